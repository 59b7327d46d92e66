// Stand-in: an R8 name of a Compose MutableState type (the state a container writes its measured size to; the real type is unknown).
package M

import androidx.compose.runtime.MutableState

interface l0_2 : MutableState<Any?>
