// Stand-in: the R8 name of Compose foundation's ScrollingLogic (d reverses a delta if needed, h makes an Offset of it, g reads it back); compile-level only.
package q;

public abstract class y1_2 {
    public abstract float d(float delta);

    public abstract long h(float delta);

    public abstract float g(long offset);
}
