// Stand-in: the R8 name of foundation-layout's OffsetNode (r, s: x and y in dp; v: rtl aware).
package u;

public final class S_2 {
    public float r;
    public float s;
    public boolean v;
}
