// Stand-in: Compose foundation's LegacyTextFieldState as ActionLambda reads it (focus, value text, layout coordinates).
package selection

interface TextFieldState {
    val layoutState: LayoutState?

    fun hasFocus(): Boolean

    fun value(): Value

    interface Value {
        val annotatedString: Text
    }

    interface Text {
        val text: String
    }

    interface LayoutState {
        fun coordinates(): Any?
    }
}
