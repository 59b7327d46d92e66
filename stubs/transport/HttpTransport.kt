// Stand-in: the type a ktor OkHttp-engine completion lambda captures (the engine's call), as ActionLambda names it.
package transport

interface HttpTransport
