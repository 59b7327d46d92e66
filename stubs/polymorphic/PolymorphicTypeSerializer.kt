// Stand-in: kotlinx-serialization's PolymorphicSerializer (its base class), as ActionLambda names it.
package polymorphic

import kotlin.reflect.KClass

interface PolymorphicTypeSerializer {
    val baseClass: KClass<*>
}
