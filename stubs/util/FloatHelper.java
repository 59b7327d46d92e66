// Stand-in: R8-outlined helpers of data classes with float fields (a hash step, and toString's last float).
package util;

public final class FloatHelper {
    private FloatHelper() {
    }

    public static int combineHash(float value, int accumulated, int multiplier) {
        return (Float.hashCode(value) + accumulated) * multiplier;
    }

    public static String appendFloatAndClose(StringBuilder sb, float value, char close) {
        return StringHelpers.finish(sb, value, close);
    }
}
