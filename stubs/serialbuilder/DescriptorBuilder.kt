// Stand-in: kotlinx-serialization's ClassSerialDescriptorBuilder with its R8-outlined element(name, descriptor) call, as ActionLambda names them.
package serialbuilder

import kotlinx.serialization.descriptors.SerialDescriptor

abstract class DescriptorBuilder {
    abstract fun element(elementName: String, descriptor: SerialDescriptor)

    companion object {
        fun addElement(builder: DescriptorBuilder, elementName: String, descriptor: SerialDescriptor) = builder.element(elementName, descriptor)
    }
}
