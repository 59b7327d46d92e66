// Stand-in: Compose runtime composable lambdas (the objects the compiler plugin wraps composable lambdas in).
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class StabilityInferred(val parameters: Int)

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class FunctionKeyMeta(val key: Int, val startOffset: Int, val endOffset: Int)

/** Calls the lowered lambda inside a group of its own key, with as many parameters as it was written with. */
@Suppress("UNCHECKED_CAST")
class ComposableLambda(private val key: Int, internal var block: Any) :
    b0.f_2,
    Function2<Composer, Int, Any?>,
    Function3<Any?, Composer, Int, Any?>,
    Function4<Any?, Any?, Composer, Int, Any?>,
    Function5<Any?, Any?, Any?, Composer, Int, Any?> {

    /**
     * Opens a replace group. Compose's lambda opens a restart group instead, so that a state
     * change can rerun just the lambda.
     */
    private inline fun call(c: Composer, body: () -> Any?): Any? {
        c.startReplaceGroup(key)
        return body().also { c.endReplaceGroup() }
    }

    override fun invoke(c: Composer, changed: Int): Any? =
        call(c) { (block as (Composer, Int) -> Any?)(c, changed) }

    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? =
        call(c) { (block as (Any?, Composer, Int) -> Any?)(p1, c, changed) }

    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? =
        call(c) { (block as (Any?, Any?, Composer, Int) -> Any?)(p1, p2, c, changed) }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Composer, changed: Int): Any? =
        call(c) { (block as (Any?, Any?, Any?, Composer, Int) -> Any?)(p1, p2, p3, c, changed) }
}

/**
 * The tracked flag is ignored here. In Compose, a tracked lambda invalidates the scopes that
 * called it when its block is replaced.
 */
fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda = ComposableLambda(key, block)

@Composable
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    remember { ComposableLambda(key, block) }.also { it.block = block }

fun composableLambda(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambda {
    val value = composer.rememberedValue()
    if (value is ComposableLambda) return value.also { it.block = block }
    return ComposableLambda(key, block).also { composer.updateRememberedValue(it) }
}
