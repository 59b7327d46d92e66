/*
 * Returns the parent of the given view parent, possibly null.
 */
package view

import android.view.ViewParent

object ViewParentGetParentRef: (ViewParent) -> ViewParent? {
    override fun invoke(viewParent: ViewParent): ViewParent? {
        return viewParent.parent
    }
}
