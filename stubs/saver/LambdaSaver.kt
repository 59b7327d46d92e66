// Stand-in: an invented name of Compose runtime-saveable's Saver(save, restore).
package saver

class LambdaSaver<Original, Saveable : Any>(save: (Original) -> Saveable?, restore: (Saveable) -> Original?) {
    private val saveBlock = save
    private val restoreBlock = restore

    /**
     * Takes no SaverScope, unlike Compose's Saver, whose save runs in a scope that can check
     * canBeSaved.
     */
    fun save(value: Original): Saveable? = saveBlock(value)

    fun restore(value: Saveable): Original? = restoreBlock(value)
}
