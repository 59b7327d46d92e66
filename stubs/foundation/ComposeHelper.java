// Stand-in: an R8-outlined hash step for a boolean field, as decompiled code names it.
package foundation;

public final class ComposeHelper {
    private ComposeHelper() {
    }

    public static int combineBoolean(int accumulated, int multiplier, boolean value) {
        return (accumulated + Boolean.hashCode(value)) * multiplier;
    }
}
