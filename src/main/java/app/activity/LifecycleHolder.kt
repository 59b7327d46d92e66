package app.activity

import androidx.lifecycle.Lifecycle

/**
 * Holds a [Lifecycle] together with a list of observers kept alongside it.
 */
class LifecycleHolder(val lifecycle: Lifecycle) {
    /**
     * Starts empty and is typed as Any, so it accepts observers of any type.
     */
    val observers: ArrayList<Any> = ArrayList()
}
