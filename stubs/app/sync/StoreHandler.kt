// Stand-in: an R8-merged lambda class over a TextDragObserver (kind picks the callback), as ChainedLoadJob builds it.
package app.sync

class StoreHandler(val kind: Int, val store: LoadStore)
