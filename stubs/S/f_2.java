// Stand-in: the R8 name of material3's ColorSchemeKeyTokens as the top app bar reads them (slot: the ColorScheme constructor index).
package S;

public final class f_2 {
    /** Container: surface. */
    public static final f_2 a = new f_2(15);
    /** Navigation icon: onSurface. */
    public static final f_2 b = new f_2(16);
    /** Scrolled container: surface. */
    public static final f_2 c = new f_2(15);
    /** Subtitle: onSurfaceVariant. */
    public static final f_2 d = new f_2(18);
    /** Title: onSurface. */
    public static final f_2 e = new f_2(16);
    /** Actions: onSurfaceVariant. */
    public static final f_2 f = new f_2(18);

    public final int slot;

    private f_2(int slot) {
        this.slot = slot;
    }
}
