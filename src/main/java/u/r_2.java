/*
 * Returns a ColumnMeasurePolicy for an arrangement and alignment: the shared instance a for the
 * default pair, otherwise the value held by the composer, rebuilt only when an argument is flagged
 * changed or the held value is T.l_2.a.
 */
package u;

public abstract class r_2 {
    public static final ColumnMeasurePolicy a = new ColumnMeasurePolicy(i_2.c, h0.c_2.o);

    public static final ColumnMeasurePolicy a(h_2 verticalArrangement, h0.f_2 horizontalAlignment, T.r_2 composer, int changed) {
        // The default arrangement and alignment share one policy instance
        if (verticalArrangement.equals(i_2.c) && horizontalAlignment.equals(h0.c_2.o)) {
            composer.W(-1446604504);
            composer.p(false);
            return a;
        }
        composer.W(-1446550657);
        // Bits masked by 0xe concern verticalArrangement and bits masked by 0x70
        // horizontalAlignment; for example changed 4 sets the flag through (changed & 6) == 4.
        int changedBits = ((changed & 0xe ^ 6) > 4 && composer.f(verticalArrangement) || (changed & 6) == 4 ? 1 : 0)
                | (((changed & 0x70 ^ 0x30) <= 32 || !composer.f(horizontalAlignment)) && (changed & 0x30) != 32 ? 0 : 1);
        Object value = composer.L();
        if (changedBits != 0 || value == T.l_2.a) {
            value = new ColumnMeasurePolicy(verticalArrangement, horizontalAlignment);
            composer.g0(value);
        }
        ColumnMeasurePolicy policy = (ColumnMeasurePolicy) value;
        composer.p(false);
        return policy;
    }
}
