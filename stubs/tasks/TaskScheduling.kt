// Stand-in: OkHttp's TaskQueue.execute (its static $default form), running the block at once.
package tasks

object TaskScheduling {
    @JvmStatic
    fun execute(queue: Any, name: String, delayNanos: Long, block: () -> Any?, mask: Int) {
        // Runs the block at once on the calling thread and ignores queue, delay and mask, unlike
        // OkHttp, which schedules it on the queue.
        block()
    }
}
