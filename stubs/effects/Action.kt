// Stand-in: a captured () -> Unit, as SwitchLambda names it.
package effects

interface Action {
    fun invoke()
}
