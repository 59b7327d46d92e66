// Stand-in: Compose runtime's State (value), as decompiled app.sync lambdas read it.
package runtime

interface TypedState {
    val value: Any?
}
