/*
 * Watches the activity's view hierarchy for the platform splash view. Once that view appears, it
 * detaches the hierarchy listener so it reacts only once.
 */
package splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.vallerel.client.app.MainActivity
import common.SplashHost

class SplashViewListener(
    private val host: SplashHost,
    private val activity: MainActivity,
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(view: View, child: View?) {
        // Other added children are ignored, and the listener stays attached until a
        // SplashScreenView arrives.
        if (child is SplashScreenView) {
            val insets = WindowInsets.Builder().build()
            val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            // The outcome of this inset check is not kept.
            if (insets === child.rootView.computeSystemWindowInsets(insets, rect)) {
                rect.isEmpty
            }
            val parent = activity.window.decorView as ViewGroup
            // Clearing the decor view's listener means later child additions there are no longer
            // reported.
            parent.setOnHierarchyChangeListener(null)
        }
    }

    /**
     * Removals need no handling.
     */
    override fun onChildViewRemoved(view: View?, child: View?) {}
}
