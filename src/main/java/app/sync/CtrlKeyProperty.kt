/*
 * A property reference that reads whether Ctrl was held, taken from the native key event inside a
 * KeyEventWrapper. The companion's init builds one instance bound to KeyEvents and keeps no
 * reference to it.
 */
package app.sync

import key.KeyEventWrapper
import key.KeyEvents
import kotlin.jvm.internal.PropertyReference1Impl

class CtrlKeyProperty(c: Class<*>, s: String, s1: String) : PropertyReference1Impl(c, s, s1, 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as KeyEventWrapper).nativeEvent.isCtrlPressed
    }

    companion object {
        const val INDEX: Int = 0

        init {
            CtrlKeyProperty(KeyEvents::class.java, "isCtrlPressed", "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z")
        }
    }
}
