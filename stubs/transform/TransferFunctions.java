// Stand-in: Compose ui-graphics' colorspace transfer-function helpers (the HLG/PQ-style curves); compile-level only, each returns its input unchanged.
package transform;

/**
 * Every method returns value unchanged, unlike Compose's transfer curves, which reshape it.
 */
public final class TransferFunctions {
    private TransferFunctions() {
    }

    public static double forwardCurve(CurveParameters parameters, double value) {
        return value;
    }

    public static double forwardAltCurve(CurveParameters parameters, double value) {
        return value;
    }

    public static double inverseCurve(CurveParameters parameters, double value) {
        return value;
    }

    public static double inverseAltCurve(CurveParameters parameters, double value) {
        return value;
    }
}
