// Stand-in: Compose foundation's LazyLayoutPrefetchState, as SwitchLambda names it.
package layout

interface PrefetchState
