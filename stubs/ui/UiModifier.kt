// Stand-in: Compose ui's Modifier under the name DispatchFunction3 uses.
package ui

typealias UiModifier = androidx.compose.ui.Modifier
