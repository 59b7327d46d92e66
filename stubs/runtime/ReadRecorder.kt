// Stand-in: a Compose snapshot read observer, as ActionLambda names it.
package runtime

interface ReadRecorder {
    fun recordRead(value: Any?)
}
