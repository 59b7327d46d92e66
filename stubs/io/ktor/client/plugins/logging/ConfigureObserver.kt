// Stand-in: ktor-client-logging's outlined response-observer setup lambda, as SwitchLambda imports it (compile-level).
package io.ktor.client.plugins.logging

import io.ktor.client.plugins.observer.ResponseObserverConfig

fun configureObserver(level: LogLevel, config: ResponseObserverConfig): Any? = throw UnsupportedOperationException("compile-level stand-in")
