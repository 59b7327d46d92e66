// Stand-in: an int counter (AtomicInteger-like), as SwitchedTask kind 9 reads it.
package counting

fun interface Counter {
    fun get(): Int
}
