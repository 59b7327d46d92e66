// Stand-in: ui-text's ImmutableBool (a fixed state), as TypedHolder names it.
package deferred

import androidx.compose.runtime.State

class ImmediateState(override val value: Boolean) : State<Boolean>
