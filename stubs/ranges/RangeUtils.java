// Stand-in: the stdlib's coerceIn(Double, Double, Double), under the name the decompiled transform/ uses.
package ranges;

public final class RangeUtils {
    private RangeUtils() {
    }

    public static double normalize(double value, double min, double max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
