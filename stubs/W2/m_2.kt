// Stand-in: the R8 name of Kotlin's StringsKt (c1 is String.take(n), the count first).
package W2

object m_2 {
    @JvmStatic fun c1(n: Int, text: String): String = text.take(n)
}
