// Stand-in: the R8 name of Compose ui's Alignment companion (o is Start, m Top, n CenterVertically, d TopStart).
package h0;

public final class c_2 {
    public static final f_2 o = new f_2(-1f);
    public static final g_2 m = new g_2(-1f);
    public static final g_2 n = new g_2(0f);
    public static final androidx.compose.ui.Alignment d = androidx.compose.ui.Alignment.Companion.getTopStart();

    private c_2() {
    }
}
