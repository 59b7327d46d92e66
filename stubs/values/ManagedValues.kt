// Stand-in: Compose runtime-retain's ManagedRetainedValuesStore (disposed, entered), as TypedHolder names it.
package values

class ManagedValues {
    val disposed: Boolean = false
    var entered: Boolean = false

    fun enter() {}
}
