// Stand-in: the R8 name of Compose ui's Modifier.Node, the base of the nodes an element creates.
package h0;

public abstract class o_2 {
    public o_2() {
    }
}
