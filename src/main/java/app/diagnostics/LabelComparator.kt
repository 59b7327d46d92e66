package app.diagnostics

/** Orders app entries by label, ignoring case. */
class LabelComparator : Comparator<AppEntry> {
    /**
     * Both labels are lowercased before comparing, so "alpha" and "Beta" sort as if they were the
     * same case.
     */
    override fun compare(appEntry1: AppEntry, appEntry2: AppEntry): Int =
        appEntry1.label.lowercase().compareTo(appEntry2.label.lowercase())
}
