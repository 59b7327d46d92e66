/*
 * Collects elements for a serial descriptor in parallel lists that share one index.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor

internal class SerialDescriptorBuilder(val serialName: String) {
    val elementNames = ArrayList<String>()
    val elementNameSet = HashSet<String>()
    val elementDescriptors = ArrayList<SerialDescriptor>()
    val elementAnnotations = ArrayList<List<Annotation>>()
    val elementOptionals = ArrayList<Boolean>()

    fun addElement(name: String, descriptor: SerialDescriptor) {
        // The duplicate check runs before any list grows, so a rejected name leaves all lists the
        // same length.
        if (!elementNameSet.add(name)) throw IllegalArgumentException("Element with name '$name' is already registered in $serialName")
        elementNames.add(name)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(emptyList())
        elementOptionals.add(false)
    }
}
