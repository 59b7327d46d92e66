// Stand-in: Compose ui's KeyEvent (the value class around Android's KeyEvent), as decompiled CtrlKeyProperty names it.
package key

class KeyEventWrapper(val nativeEvent: android.view.KeyEvent)
