/*
 * Power curve that clamps negatives to 0: kind 0 raises to 1/gamma, any other kind to gamma; with
 * gamma 2, kind 0 maps 0.25 to 0.5.
 */
package transform;

public final class PowerCurve implements DoubleMapping {
    public final int kind;
    public final double gamma;

    public PowerCurve(double d, int i) {
        this.kind = i;
        this.gamma = d;
    }

    @Override // transform.DoubleMapping
    public final double apply(double d) {
        switch (this.kind) {
            case 0:
                return Math.pow(d < 0.0d ? 0.0d : d, 1.0d / this.gamma);
            default:
                return Math.pow(d < 0.0d ? 0.0d : d, this.gamma);
        }
    }
}
