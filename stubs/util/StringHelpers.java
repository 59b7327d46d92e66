// Stand-in: R8-outlined helpers (a data class hash step) as decompiled code calls them.
package util;

public final class StringHelpers {
    private StringHelpers() {
    }

    /** Appends a float and a closing char and returns the text (WhitePoint.toString). */
    public static String finish(StringBuilder sb, float value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static int combineHash(long value, int accumulated, int multiplier) {
        return (accumulated + Long.hashCode(value)) * multiplier;
    }
}
