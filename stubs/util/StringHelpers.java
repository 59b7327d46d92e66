// Stand-in: R8-outlined helpers (a data class hash step) as decompiled code calls them.
package util;

public final class StringHelpers {
    private StringHelpers() {
    }

    public static int combineHash(long value, int accumulated, int multiplier) {
        return (accumulated + Long.hashCode(value)) * multiplier;
    }
}
