package settings

/** A stored layout choice; no layout modes are offered yet. */
enum class LayoutMode(val value: String)
