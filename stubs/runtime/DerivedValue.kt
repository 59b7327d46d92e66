// Stand-in: Compose runtime's DerivedSnapshotState, as LayoutLambda names it.
package runtime

interface DerivedValue
