// Stand-in: Compose ui-graphics' colorspace.TransferParameters (the seven curve parameters), as the decompiled transform/ names it.
package transform;

/**
 * Unlike Compose's data class TransferParameters, this stub has no value-based equals or hashCode.
 */
public class CurveParameters {
    public final double threshold;
    public final double scale;
    public final double offset;
    public final double gamma;
    public final double linearSlope;
    public final double powerOffset;
    public final double linearOffset;

    public CurveParameters(double threshold, double scale, double offset, double gamma,
                           double linearSlope, double powerOffset, double linearOffset) {
        this.threshold = threshold;
        this.scale = scale;
        this.offset = offset;
        this.gamma = gamma;
        this.linearSlope = linearSlope;
        this.powerOffset = powerOffset;
        this.linearOffset = linearOffset;
    }
}
