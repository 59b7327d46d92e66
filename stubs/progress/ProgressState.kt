// Stand-in: an animated position read as a FloatState, as SwitchedTask kind 8 reads it.
package progress

import runtime.FloatState

class ProgressState(@JvmField val position: FloatState)
