// Stand-in: Compose foundation's TextDragObserver, as the decompiled app.sync gesture jobs name it.
package app.sync

interface LoadStore
