// Stand-in: the R8 name of Compose runtime's SnapshotIdSet (h is the empty set); a value only here.
package f0;

public final class l_2 {
    public static final l_2 h = new l_2();

    private l_2() {
    }
}
