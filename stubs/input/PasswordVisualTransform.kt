// Stand-in: Compose UI's PasswordVisualTransformation under the invented name decompiled UI code uses.
package input

import androidx.compose.ui.text.input.PasswordVisualTransformation

class PasswordVisualTransform : PasswordVisualTransformation()
