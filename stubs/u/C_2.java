// Stand-in: the R8 name of Compose foundation-layout's insets-consuming modifier node; D0 gets the consumed WindowInsets.
package u;

public abstract class C_2 extends h0.o_2 {
    public C_2() {
    }

    public l0_2 D0(l0_2 insets) {
        return insets;
    }
}
