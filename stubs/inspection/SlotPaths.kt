// Stand-in: Compose runtime tooling's path from a group to the root, as SwitchedTask kind 12 calls it.
package inspection

import tooling.SlotReader

object SlotPaths {
    /** The groups from [group] out to the table's root, innermost first. */
    @JvmStatic
    fun pathTo(reader: SlotReader, group: Int, slot: Int?): List<Any?> = listOfNotNull(slot, group)
}
