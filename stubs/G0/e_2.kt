// Stand-in: the R8 name of Compose ui's ComposeUiNode companion: the layout node constructor and its setters, on the stand-in nodes.
package G0

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.Node

object e_2 {
    /** Constructor: a layout node; the measure policy set on it names its role. */
    @JvmField val b: z_2 = object : z_2 {
        override fun invoke() = Node("Box")
    }

    /** SetModifier, the last setter the callers apply. */
    @JvmField val c = d_2 { node, modifier -> node.reset(node.role, modifier as Modifier) }

    /** SetResolvedCompositionLocals (the stand-in nodes keep no locals). */
    @JvmField val d = d_2 { _, _ -> }

    /** SetMeasurePolicy: a column or row policy makes a column or row, any other a box. */
    @JvmField val e = d_2 { node, policy ->
        node.role = when (policy) {
            is u.ColumnMeasurePolicy -> "Column"
            is u.a0_2 -> "Row"
            else -> "Box"
        }
    }

    /** SetCompositeKeyHash (the stand-in nodes keep no key). */
    @JvmField val f = d_2 { _, _ -> }

    /** The one-argument node block applied after the key. */
    @JvmField val g = c_2 { }
}
