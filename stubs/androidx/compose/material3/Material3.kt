// Stand-in: Compose material3 components (text, fields, buttons, switch, icons, scaffold, top bar, drawer) as plain nodes.
package androidx.compose.material3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.test.Emit
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit

@RequiresOptIn
annotation class ExperimentalMaterial3Api

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = TextStyle.Default,
) = Emit("Text", modifier) {
    // Only the text and a color are kept; size, weight, family, spacing, maxLines and the other
    // style fields are dropped.
    this.text = text
    this.color = (if (color != Color.Unspecified) color else style.color).takeIf { it != Color.Unspecified }
}

@Composable
private fun Field(
    role: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    label: @Composable (() -> Unit)?,
    placeholder: @Composable (() -> Unit)?,
    visualTransformation: VisualTransformation,
) = Emit(role, modifier, {
    this.value = value
    this.masked = visualTransformation is PasswordVisualTransformation
    this.onValueChange = onValueChange.takeIf { enabled }
    this.enabled = enabled
}) {
    if (label != null) Emit("Label", Modifier, {}, label)
    if (placeholder != null) Emit("Placeholder", Modifier, {}, placeholder)
}

@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    singleLine: Boolean = false,
    shape: Shape? = null,
) = Field("TextField", value, onValueChange, modifier, enabled, label, placeholder, visualTransformation)

/**
 * Emits the same "TextField" node as TextField; the outline, keyboard options, singleLine and
 * shape are all dropped.
 */
@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    singleLine: Boolean = false,
    shape: Shape? = null,
) = Field("TextField", value, onValueChange, modifier, enabled, label, placeholder, visualTransformation)

@Composable
private fun ButtonNode(role: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, content: @Composable RowScope.() -> Unit) =
    Emit(role, modifier.clickable(enabled, onClick), {}) { Row(content = content) }

@Composable
fun Button(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
    ButtonNode("Button", onClick, modifier, enabled, content)

/**
 * TextButton and OutlinedButton emit the same "Button" node as Button, with none of their styling.
 */
@Composable
fun TextButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
    ButtonNode("Button", onClick, modifier, enabled, content)

@Composable
fun OutlinedButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
    ButtonNode("Button", onClick, modifier, enabled, content)

@Composable
fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) =
    Emit("IconButton", modifier.clickable(enabled, onClick), {}, content)

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    Emit("Icon", modifier) { text = contentDescription ?: imageVector.name }

/** Clicking the switch node flips it through [onCheckedChange]. */
@Composable
fun Switch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true) =
    Emit("Switch", modifier) {
        this.checked = checked
        this.onCheckedChange = onCheckedChange
        this.enabled = enabled
        onClick = onCheckedChange?.let { { it(!checked) } }
    }

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) = Emit("Scaffold", modifier, {}) {
    topBar()
    // The content always gets zero padding here, whereas material3's Scaffold passes padding that
    // makes room for the top and bottom bars.
    content(PaddingValues())
    bottomBar()
}

@ExperimentalMaterial3Api
@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) = Emit("TopAppBar", modifier, {}) {
    navigationIcon()
    title()
    Row(content = actions)
}

enum class DrawerValue { Closed, Open }

class DrawerState(initialValue: DrawerValue) {
    private val state = mutableStateOf(initialValue)
    val currentValue: DrawerValue get() = state.value
    val isOpen: Boolean get() = state.value == DrawerValue.Open
    val isClosed: Boolean get() = state.value == DrawerValue.Closed

    /**
     * Open and close set the value at once; material3 animates the drawer.
     */
    suspend fun open() {
        state.value = DrawerValue.Open
    }

    suspend fun close() {
        state.value = DrawerValue.Closed
    }

    /** The animation spec of open and close (the stand-in does not animate). */
    val transitionSpec: Any? get() = null

    /** Moves to [target] with [spec] (animateTo; the R8-era name the drawer jobs call). */
    suspend fun transitionTo(target: DrawerValue, spec: Any?) {
        state.value = target
    }
}

@Composable
fun rememberDrawerState(initialValue: DrawerValue): DrawerState = remember { DrawerState(initialValue) }

/** The drawer's content is on the screen only while the drawer is open. */
@Composable
fun ModalNavigationDrawer(
    drawerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    gesturesEnabled: Boolean = true,
    content: @Composable () -> Unit,
) = Emit("NavigationDrawer", modifier, {}) {
    if (drawerState.isOpen) Emit("Drawer", Modifier, {}, drawerContent)
    content()
}

@Composable
fun ModalDrawerSheet(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Column(modifier, content = content)
