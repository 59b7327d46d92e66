// Stand-in: the R8 name of lifecycle's ViewModelKt (h = viewModelScope), as SwitchedTask kind 22 calls it.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object J_2 {
    @JvmStatic
    fun h(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
