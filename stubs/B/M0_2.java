// Stand-in: an R8-merged effect-result class (kinds 5, 6: the dispose of an insets holder or a saveable entry), kept only as a value here.
package B;

public final class M0_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public M0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
