// Stand-in: kotlinx-coroutines' outlined asCompletableFuture completion lambda, as SwitchLambda imports it (compile-level).
package kotlinx.coroutines.future

import java.util.concurrent.CompletableFuture

/**
 * Always throws in this stub, unlike kotlinx-coroutines, whose handler completes the future with
 * the deferred's result or cause.
 */
fun onDeferredCompleted(future: CompletableFuture<*>, cause: Throwable?): Any? = throw UnsupportedOperationException("compile-level stand-in")
