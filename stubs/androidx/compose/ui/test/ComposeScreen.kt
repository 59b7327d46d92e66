// Stand-in: Compose UI test API, a small inspection API over the stand-in node tree (dump, find, click, type, idle).
package androidx.compose.ui.test

import android.os.Looper
import androidx.compose.runtime.Composition

/**
 * The screen of one composition as the user sees it: [dump] prints it, [click] and [type] play the finger,
 * [idle] lets posted work (effects, recompositions) run. Call it on the main thread.
 */
class ComposeScreen(val composition: Composition) {
    val root: Node get() = composition.applier.root as Node

    /** Runs the main looper's due tasks (under Robolectric) and pending recompositions until both are quiet. */
    fun idle(): ComposeScreen {
        repeat(50) {
            idleMainLooper()
            composition.recomposeNow()
            if (!composition.isDirty && mainLooperIdle()) return this
        }
        return this
    }

    fun dump(): String = root.dump()

    fun texts(): List<String> = root.texts()

    /** The node showing exactly [text], or else the first whose text contains it; null when none. */
    fun find(text: String): Node? =
        root.walk().firstOrNull { it.text == text } ?: root.walk().firstOrNull { it.text?.contains(text) == true }

    fun node(text: String): Node = find(text) ?: throw AssertionError("no node \"$text\" on screen:\n${dump()}")

    /** Clicks the node showing [text], or its nearest clickable ancestor (a button's label sits inside it). */
    fun click(text: String): ComposeScreen {
        var node: Node? = node(text)
        while (node != null && node.onClick == null) node = node.parent
        val target = node ?: throw AssertionError("\"$text\" is not clickable:\n${dump()}")
        if (!target.enabled) throw AssertionError("\"$text\" is disabled:\n${dump()}")
        target.onClick!!.invoke()
        return idle()
    }

    /** The text field whose label or placeholder shows [field] (or whose value is [field]). */
    fun field(field: String): Node =
        root.walk().firstOrNull { it.onValueChange != null && (it.value == field || it.texts().any { t -> t == field }) }
            ?: root.walk().firstOrNull { it.onValueChange != null && it.texts().any { t -> t.contains(field) } }
            ?: throw AssertionError("no text field \"$field\" on screen:\n${dump()}")

    /** Replaces the field's text with [text], as the field's onValueChange receives it. */
    fun type(field: String, text: String): ComposeScreen {
        field(field).onValueChange!!.invoke(text)
        return idle()
    }

    /** Idles until [text] is on screen, waiting for other threads (e.g. network) up to [timeoutMillis]. */
    fun waitFor(text: String, timeoutMillis: Long = 20_000): Node {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            find(text)?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("\"$text\" did not appear:\n${dump()}")
            Thread.sleep(20)
        }
    }

    companion object {
        /** The most recently created composition that is still active. */
        fun current(): ComposeScreen =
            ComposeScreen(Composition.active.lastOrNull() ?: throw IllegalStateException("nothing is composed"))

        private val shadowLooper by lazy {
            runCatching { Class.forName("org.robolectric.shadows.ShadowLooper") }.getOrNull()
        }

        private fun idleMainLooper() {
            if (Looper.myLooper() != Looper.getMainLooper()) return
            shadowLooper?.getMethod("idleMainLooper")?.invoke(null)
        }

        private fun mainLooperIdle(): Boolean {
            val shadow = shadowLooper ?: return true
            return shadow.getMethod("isIdle").invoke(shadow.getMethod("shadowMainLooper").invoke(null)) as Boolean
        }
    }
}
