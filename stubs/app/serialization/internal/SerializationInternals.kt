// Stand-in: kotlinx-serialization's internal CachedNames, compactArray and toStringImpl, as the decompiled app.serialization names them.
package app.serialization.internal

import kotlinx.serialization.descriptors.SerialDescriptor

interface CachedNames {
    val cachedNames: Set<String>
}

fun toDescriptorArray(descriptors: List<SerialDescriptor>?): Array<SerialDescriptor> =
    descriptors?.toTypedArray() ?: emptyArray()

fun descriptorToString(descriptor: SerialDescriptor): String =
    (0 until descriptor.elementsCount).joinToString(", ", "${descriptor.serialName}(", ")") {
        descriptor.getElementName(it) + ": " + descriptor.getElementDescriptor(it).serialName
    }
