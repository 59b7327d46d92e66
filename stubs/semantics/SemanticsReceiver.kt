// Stand-in: Compose ui's SemanticsPropertyReceiver (set a key), as decompiled app.sync lambdas name it.
package semantics

interface SemanticsReceiver {
    fun setProperty(key: Any?, value: Any?)
}
