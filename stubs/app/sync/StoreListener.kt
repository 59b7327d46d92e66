// Stand-in: an R8-merged lambda class over a TextDragObserver (kind picks the callback), as ChainedLoadJob builds it.
package app.sync

class StoreListener(val store: LoadStore, val kind: Int)
