// Stand-in: an R8-merged lambda class wrapping a StoreCallback (kind picks the body), as ChainedLoadJob builds it.
package app.sync

class CallbackAdapter(val kind: Int, val callback: StoreCallback)
