/*
 * A SerialDescriptor whose per-element data is copied out of a SerialDescriptorBuilder into arrays
 * at construction, so each element's name, descriptor, annotations and optional flag share one
 * index. getElementIndex looks names up in a name-to-index map, and the name set is exposed as
 * cachedNames. The descriptor itself is never nullable or inline and has no annotations.
 */
package app.serialization

import app.serialization.internal.CachedNames
import app.serialization.internal.descriptorToString
import app.serialization.internal.toDescriptorArray
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.CompositeDecoder.Companion.UNKNOWN_NAME

internal class PluginGeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    private val elementCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: SerialDescriptorBuilder,
) : SerialDescriptor, CachedNames {

    private val elementNameSet = builder.elementNames.toHashSet()
    private val elementNames = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<SerialDescriptor> = toDescriptorArray(builder.elementDescriptors)
    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
    private val elementOptionals = builder.elementOptionals.toBooleanArray()
    /**
     * If a name repeated, the later index would win, but the builder rejects duplicates.
     */
    private val elementIndices: Map<String, Int> = elementNames.withIndex().associate { (index, name) -> name to index }
    private val typeParameterDescriptors: Array<SerialDescriptor> = toDescriptorArray(typeParameters)
    /**
     * Uses only serialName and the type parameters, which equals also compares, so equal
     * descriptors hash alike; lazy computes the value once, on the first hashCode call.
     */
    private val hashCodeLazy = lazy { 31 * serialName.hashCode() + typeParameterDescriptors.contentHashCode() }

    override val cachedNames: Set<String>
        get() = elementNameSet

    override val isNullable: Boolean
        get() = false

    override val annotations: List<Annotation>
        get() = emptyList()

    override val isInline: Boolean
        get() = false

    override val elementsCount: Int
        get() = elementCount

    override fun getElementName(index: Int): String = elementNames[index]

    /**
     * An unknown name returns UNKNOWN_NAME rather than throwing.
     */
    override fun getElementIndex(name: String): Int = elementIndices[name] ?: UNKNOWN_NAME

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun isElementOptional(index: Int): Boolean = elementOptionals[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PluginGeneratedSerialDescriptor &&
            other.serialName == serialName &&
            typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) &&
            other.elementsCount == elementsCount &&
            (0 until elementsCount).all { getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName && getElementDescriptor(it).kind == other.getElementDescriptor(it).kind }
    }

    override fun hashCode(): Int = hashCodeLazy.value

    override fun toString(): String = descriptorToString(this)
}
