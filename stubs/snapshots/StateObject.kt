// Stand-in: Compose runtime's snapshot StateObject, as LayoutLambda tests for it.
package snapshots

interface StateObject
