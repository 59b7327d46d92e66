// Stand-in: the R8 name of Compose foundation's RowMeasurePolicy (its arrangement and alignment; the stand-in lays nothing out).
package u;

public final class a0_2 {
    public final q_2 a;
    public final h0.g_2 b;

    public a0_2(q_2 arrangement, h0.g_2 alignment) {
        this.a = arrangement;
        this.b = alignment;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a0_2 && ((a0_2) o).a.equals(a) && ((a0_2) o).b.equals(b);
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 31 + b.hashCode();
    }
}
