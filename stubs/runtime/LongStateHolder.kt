// Stand-in: Compose runtime's MutableLongState under the invented name decompiled code writes through setLongValue.
package runtime

import androidx.compose.runtime.LongState
import androidx.compose.runtime.mutableLongStateOf

class LongStateHolder(initial: Long) : LongState {
    private val cell = mutableLongStateOf(initial)

    override val longValue: Long get() = cell.longValue

    fun setLongValue(value: Long) {
        cell.longValue = value
    }
}
