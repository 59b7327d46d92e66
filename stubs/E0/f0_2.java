// Stand-in: the R8 name of Compose ui's Placeable (d is its width, e its height).
package E0;

public abstract class f0_2 {
    public int d;
    public int e;
}
