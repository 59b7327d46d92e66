// Stand-in: emoji2's EmojiProcessor callback (filter a span, its result), as TypedHolder implements it.
package support

interface Filter {
    fun filter(source: CharSequence, start: Int, end: Int, dest: FilterState): Boolean

    fun getResult(): Any
}
