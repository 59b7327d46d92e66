// Stand-in: the parts of Compose ui-graphics' colorspace.Rgb (its transfer functions and range) that the decompiled CurveEvaluator reads.
package transform;

public class ToneCurve {
    public final DoubleMapping forward;
    public final DoubleMapping inverse;
    public final double low;
    public final double high;

    public ToneCurve(DoubleMapping forward, DoubleMapping inverse, double low, double high) {
        this.forward = forward;
        this.inverse = inverse;
        this.low = low;
        this.high = high;
    }
}
