// Stand-in: the R8 name of the scroll scope holder Compose foundation's scrollBy lambda reads (a: the nested scroll dispatch, k its source); compile-level only.
package q;

public abstract class v1_2 {
    public Dispatch a;

    /** Dispatches a scroll offset from [source] and returns the part consumed. */
    public abstract static class Dispatch {
        public Object k;

        public abstract long c(Object source, long offset, int type);
    }
}
