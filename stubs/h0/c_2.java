// Stand-in: the R8 name of Compose ui's Alignment companion (o is Start).
package h0;

public final class c_2 {
    public static final f_2 o = new f_2(-1f);

    private c_2() {
    }
}
