// Stand-in: Compose ui's LayoutNodeSubcompositionsState, as SwitchLambda names it.
package layout

interface SubcomposeState
