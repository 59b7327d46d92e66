// Stand-in: a closeable resource as decompiled code names it.
package ui

interface Closeable2 {
    fun close()
}
