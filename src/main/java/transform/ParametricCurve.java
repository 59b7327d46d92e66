/*
 * Maps one double through one of eight curve formulas chosen by kind, all driven by the same
 * CurveParameters. Kinds 0, 1, 4 and 5 delegate to TransferFunctions, kinds 2 and 3 compute a
 * piecewise power-and-linear curve here, and kind 6 and the default branch invert them; any kind
 * outside 0 to 6 takes the default branch.
 */
package transform;

public final class ParametricCurve implements DoubleMapping {
    public final int kind;
    public final CurveParameters parameters;

    public ParametricCurve(CurveParameters curveParameters, int i) {
        this.kind = i;
        this.parameters = curveParameters;
    }

    @Override // transform.DoubleMapping
    public final double apply(double d) {
        CurveParameters curveParameters = this.parameters;
        switch (this.kind) {
            case 0:
                return TransferFunctions.forwardCurve(curveParameters, d);
            case 1:
                return TransferFunctions.forwardAltCurve(curveParameters, d);
            case 2:
                // Power segment from the threshold on, linear segment below it.
                return d >= curveParameters.threshold ? Math.pow((curveParameters.scale * d) + curveParameters.offset, curveParameters.gamma) : curveParameters.linearSlope * d;
            case 3: {
                // As case 2, with an offset added to each segment.
                double scale = curveParameters.scale;
                double result;
                if (d >= curveParameters.threshold) {
                    result = Math.pow((scale * d) + curveParameters.offset, curveParameters.gamma) + curveParameters.powerOffset;
                } else {
                    double linear = curveParameters.linearSlope * d;
                    result = curveParameters.linearOffset + linear;
                }
                return result;
            }
            case 4:
                return TransferFunctions.inverseCurve(curveParameters, d);
            case 5:
                return TransferFunctions.inverseAltCurve(curveParameters, d);
            case 6: {
                // Inverse of case 2.
                double threshold = curveParameters.threshold;
                double linearSlope = curveParameters.linearSlope;
                // The linear segment maps threshold to threshold * linearSlope, so the inverse
                // switches there. Example with threshold 0.1 and linearSlope 2: d 0.1 is below 0.2
                // and gives 0.05.
                return d >= threshold * linearSlope ? (Math.pow(d, 1.0d / curveParameters.gamma) - curveParameters.offset) / curveParameters.scale : d / linearSlope;
            }
            default: {
                // Inverse of case 3.
                double scale = curveParameters.scale;
                double threshold = curveParameters.threshold;
                double linearSlope = curveParameters.linearSlope;
                // Math.pow returns NaN when d - powerOffset is negative and 1/gamma is not an
                // integer.
                return d >= threshold * linearSlope ? (Math.pow(d - curveParameters.powerOffset, 1.0d / curveParameters.gamma) - curveParameters.offset) / scale : (d - curveParameters.linearOffset) / linearSlope;
            }
        }
    }
}
