// Stand-in: a source of an initial value, as TypedHolder implements it.
package context

interface Interpolator {
    fun getInitialValue(): Float
}
