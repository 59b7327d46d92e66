// Stand-in: Compose runtime's Recomposer.State, as ActionLambda names it.
package runtime

enum class LoopState { ShutDown, ShuttingDown }
