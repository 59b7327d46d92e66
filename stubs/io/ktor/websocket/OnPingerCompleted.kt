// Stand-in: ktor-websockets' outlined pinger-completion lambda, as SwitchLambda imports it (compile-level).
package io.ktor.websocket

import kotlinx.coroutines.CompletableJob

fun onPingerCompleted(job: CompletableJob, cause: Throwable?): Any? = throw UnsupportedOperationException("compile-level stand-in")
