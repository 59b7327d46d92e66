// Stand-in: the R8 name of Compose ui-unit's IntOffset, boxed (a: x in the high 32 bits, y in the low).
package d1;

public final class j_2 {
    public final long a;

    public j_2(long a) {
        this.a = a;
    }
}
