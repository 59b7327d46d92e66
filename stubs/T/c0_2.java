// Stand-in: the R8 name of the snapshot system's pending-changes state object (SnapshotKt's first static); a type only here.
package T;

public final class c0_2 {
}
