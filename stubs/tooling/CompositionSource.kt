// Stand-in: Compose runtime tooling's slot table view (a composition, its table and reader) and the found slot's path, as SwitchedTask kind 12 names them.
package tooling

class CompositionSource(@JvmField val composition: SourceComposition)

interface SourceComposition {
    val slotTable: SlotTable

    fun rootPath(): List<Any?>
}

interface SlotTable {
    val groupsSize: Int

    fun openReader(): SlotReader
}

interface SlotReader {
    val groups: IntArray
    val groupsSize: Int
    val slotsSize: Int

    fun hasNode(group: Int): Boolean

    fun node(group: Int): Any?

    fun slot(group: Int, index: Int): Any?

    fun close()
}

class SlotLocation(@JvmField val group: Int, @JvmField val slot: Int?)

class SlotPath(@JvmField val entries: List<Any?>)
