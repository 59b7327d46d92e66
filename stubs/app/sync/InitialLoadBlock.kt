// Stand-in: the press block of Compose foundation's detectPreDragGesturesWithObserver, as InitialLoadJob builds it.
package app.sync

import kotlin.coroutines.Continuation

class InitialLoadBlock(val store: LoadStore, val continuation: Continuation<*>?)
