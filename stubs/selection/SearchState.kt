// Stand-in: foundation text's TextFieldSelectionState (handle position inputs) as SwitchedTask kind 7 reads it.
package selection

import androidx.compose.runtime.State
import input.RequestItem
import offset.PackedOffset

class SearchState(
    private val handle: PackedOffset?,
    private val text: FieldText?,
    private val selection: RequestItem,
    @JvmField val currentFocus: State<Any?>,
    @JvmField val fieldState: FieldState?,
    @JvmField val mapping: OffsetMapping,
) {
    fun key(): PackedOffset? = handle

    fun query(): FieldText? = text

    fun value(): RequestItem = selection
}

class FieldText(@JvmField val requests: CharSequence)

class FieldDelegate(@JvmField val text: FieldText?)

class FieldState(@JvmField val delegate: FieldDelegate, private val layout: LayoutSnapshot?) {
    fun layoutResult(): LayoutSnapshot? = layout
}

fun interface OffsetMapping {
    fun toDisplay(offset: Int): Int
}

interface LayoutSnapshot {
    val result: TextLayout

    fun translate(offset: Long): Long
}

interface TextLayout {
    val paragraphs: Paragraphs

    fun lineLeft(line: Int): Float

    fun lineRight(line: Int): Float
}

interface Paragraphs {
    fun lineOf(offset: Int): Int

    fun lineTop(line: Int): Float

    fun lineBottom(line: Int): Float
}
