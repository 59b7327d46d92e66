// Stand-in: a Compose lookup by index (a captured (Int) -> Any?), as ActionLambda names it.
package lookup

interface IndexedLookup {
    fun lookup(index: Int): Any?
}
