// Stand-in: Compose UI text input types (keyboard type, visual transformations), as plain values.
package androidx.compose.ui.text.input

enum class KeyboardType { Text, Email, Password, Number, Uri }

enum class ImeAction { Default, Done, Go, Next, Search, Send }

interface VisualTransformation {
    companion object {
        val None: VisualTransformation = object : VisualTransformation {}
    }
}

open class PasswordVisualTransformation : VisualTransformation
