// Stand-in: the R8 name of Compose ui's ModifierNodeElement: e() creates the node, f(node) updates it.
package G0;

public abstract class Y_2 {
    public Y_2() {
    }

    public abstract h0.o_2 e();

    public abstract void f(h0.o_2 node);
}
