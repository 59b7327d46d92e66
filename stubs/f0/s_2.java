// Stand-in: the R8 name of Compose runtime's SnapshotApplyResult and of its "not supported" helper (l).
package f0;

public class s_2 {
    /** Throws: the operation is not supported by this snapshot. */
    public static void l() {
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }
}
