// Stand-in: Compose UI Modifier and Alignment, as plain data (no layout); its R8 names h0.p_2 and h0.m_2 are its supertypes.
package androidx.compose.ui

/** An ordered list of named elements; only `clickable` has an effect (on the node it is given to). */
interface Modifier : h0.p_2 {
    val elements: List<Element>

    infix fun then(other: Modifier): Modifier = when {
        other === Modifier -> this
        this === Modifier -> other
        else -> Chain(elements + other.elements)
    }

    class Element(val name: String, val value: Any?) : Modifier {
        override val elements: List<Element> get() = listOf(this)
        override fun toString() = "$name($value)"
    }

    companion object : h0.m_2 {
        override val elements: List<Element> = emptyList()
        override fun toString() = "Modifier"
    }
}

private class Chain(override val elements: List<Modifier.Element>) : Modifier {
    override fun toString() = elements.joinToString(".")
}

/** Adds one element; what the stand-in modifiers build on. */
fun Modifier.element(name: String, value: Any? = null): Modifier = then(Modifier.Element(name, value))

interface Alignment {
    interface Horizontal
    interface Vertical

    private class Named(val name: String) : Alignment, Horizontal, Vertical {
        override fun toString() = name
    }

    companion object {
        val TopStart: Alignment = Named("TopStart")
        val Center: Alignment = Named("Center")
        val Start: Horizontal = Named("Start")
        val CenterHorizontally: Horizontal = Named("CenterHorizontally")
        val End: Horizontal = Named("End")
        val Top: Vertical = Named("Top")
        val CenterVertically: Vertical = Named("CenterVertically")
        val Bottom: Vertical = Named("Bottom")
    }
}
