// Stand-in: the R8 name of a foundation node holding a cancellable job (r; b cancels it).
package x;

public final class d_2 {
    public Job r;

    public interface Job {
        void b();
    }
}
