// Stand-in: the closeable a ktor-utils completion lambda closes, as SwitchLambda names it.
package core

interface Resource : java.io.Closeable
