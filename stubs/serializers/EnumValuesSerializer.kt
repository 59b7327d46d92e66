// Stand-in: kotlinx-serialization's EnumSerializer and its EnumDescriptor, as SwitchedTask kind 13 names them.
package serializers

class EnumValuesSerializer(@JvmField val values: Array<out Enum<*>>, @JvmField val overriddenDescriptor: ElementDescriptor?)

open class ElementDescriptor(@JvmField val serialName: String) {
    @JvmField val elementNames = ArrayList<String>()

    /**
     * isOptional is dropped, unlike kotlinx-serialization's generated descriptor, which records
     * whether each element is optional.
     */
    fun addElement(name: String, isOptional: Boolean) {
        elementNames.add(name)
    }
}

class EnumElementDescriptor(serialName: String, @JvmField val elementsCount: Int) : ElementDescriptor(serialName)
