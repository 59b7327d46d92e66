// Stand-in: Compose foundation's SelectionAdjustment, as ActionLambda names it.
package selection

enum class SelectionAdjustment { NONE }
