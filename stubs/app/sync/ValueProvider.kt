// Stand-in: a captured Compose value factory (a () -> Any?), as ActionLambda names it.
package app.sync

interface ValueProvider {
    fun invoke(): Any?
}
