// Stand-in: Compose ui-graphics' colorspace DoubleFunction (a transfer function), as the decompiled transform/ names it.
package transform;

public interface DoubleMapping {
    double apply(double value);
}
