// Stand-in: the value an R8-merged dispose lambda captures, as SwitchLambda names it.
package support

interface EffectTarget
