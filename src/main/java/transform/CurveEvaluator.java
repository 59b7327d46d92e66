package transform;

import kotlin.ranges.RangesKt;

public final class CurveEvaluator implements DoubleMapping {
    public final int kind;
    public final ToneCurve curve;

    public CurveEvaluator(ToneCurve toneCurve, int i) {
        this.kind = i;
        this.curve = toneCurve;
    }

    @Override // transform.DoubleMapping
    public final double apply(double d) {
        // Kind 0 applies the forward curve and then RangesKt.coerceIn with low and high. Any
        // other kind normalizes first and then applies the inverse.
        switch (this.kind) {
            case 0:
                ToneCurve toneCurve = this.curve;
                return RangesKt.coerceIn(toneCurve.forward.apply(d), toneCurve.low, toneCurve.high);
            default:
                ToneCurve toneCurve2 = this.curve;
                return toneCurve2.inverse.apply(RangesKt.coerceIn(d, toneCurve2.low, toneCurve2.high));
        }
    }
}
