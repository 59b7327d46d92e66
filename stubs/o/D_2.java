// Stand-in: an R8-outlined Compose node step: the key-hash update, then the node's one-argument block.
package o;

public final class D_2 {
    private D_2() {
    }

    public static void f(int keyHash, T.r_2 composer, G0.d_2 setKeyHash, T.r_2 sameComposer, G0.c_2 block) {
        T.s_2.l(composer, keyHash, setKeyHash);
        T.s_2.p(sameComposer, block);
    }
}
