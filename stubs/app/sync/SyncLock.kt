// Stand-in: the R8-merged object a decompiled vector class locks on (a plain monitor here).
package app.sync

class SyncLock(val kind: Int)
