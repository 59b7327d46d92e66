// Stand-in: the R8 name of lifecycle's ViewModelProvider.Factory as the decompiled factory implements it (create).
package androidx.lifecycle

interface Q_2 {
    fun create(modelClass: Class<*>): ViewModel
}
