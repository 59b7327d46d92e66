/*
 * Keeps recent log lines in a StateFlow and, once initialize is called, appends them to a file
 * with size-based rotation into one backup. Each log call adds its line to pending under the
 * mutex. flush then moves pending into the trimmed buffer and the file, either at once at 50 lines
 * or from a single 120 ms delayed job.
 */
package app.log

import java.io.File
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Bounded in-memory log buffer, optionally mirrored to a file, with batched
 * [entriesFlow] updates. */
class LogStore(
    private val maxEntries: Int = 1000,
    private val maxFileBytes: Long = 512L * 1024,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
) {
    /**
     * Replaced with a new list on every change, so collectors always get a fresh snapshot.
     */
    private val _entries = MutableStateFlow<List<LogLine>>(emptyList())
    val entriesFlow: StateFlow<List<LogLine>> = _entries.asStateFlow()
    private val mutex = Mutex()

    /**
     * Written by initialize on the caller's thread but read by flush on scope threads.
     */
    @Volatile
    private var file: File? = null
    @Volatile
    private var backupFile: File? = null

    /**
     * pending and flushJob are only touched while holding mutex.
     */
    private val pending = mutableListOf<LogLine>()
    private var flushJob: Job? = null

    /** Mirrors new entries to [file], rotating into [backupFile], and seeds the buffer from [file]. */
    fun initialize(file: File, backupFile: File) {
        this.file = file
        this.backupFile = backupFile
        // Runs asynchronously, and loadFile prepends, so lines logged meanwhile stay after the
        // seeded ones.
        scope.launch { loadFile(file) }
    }

    fun log(source: LogSource, message: String) = log(source, LogLevel.INFO, message)

    fun log(source: LogSource, level: LogLevel = LogLevel.INFO, message: String) {
        val line = LogLine.create(source, level, message)
        scope.launch {
            mutex.withLock {
                pending.add(line)
                // The 50th queued line flushes immediately, while a smaller batch waits for the
                // delayed job.
                if (pending.size >= 50) {
                    flush()
                } else {
                    // Only one timer runs at a time, and later lines join its batch.
                    if (flushJob?.isActive != true) {
                        flushJob = scope.launch {
                            delay(120)
                            mutex.withLock { flush() }
                        }
                    }
                }
            }
        }
    }

    /** Only called from within [mutex]. */
    private fun flush() {
        if (pending.isEmpty()) {
            flushJob = null
            return
        }
        val batch = pending.toList()
        val current = _entries.value + batch
        // For example, 990 held plus a 20-line batch gives 1010, and the oldest 10 are dropped.
        _entries.value = if (current.size > maxEntries) current.takeLast(maxEntries) else current
        pending.clear()
        // Clearing this lets the next log call schedule a fresh timer.
        flushJob = null

        file?.let { f ->
            runCatching {
                // Rotation happens before the write, so the new batch lands in the freshly created
                // file.
                if (f.length() >= maxFileBytes) {
                    backupFile?.let { backup ->
                        runCatching { backup.delete() }
                        runCatching { f.renameTo(backup) }
                        runCatching { f.createNewFile() }
                    }
                }
                // The trailing newline makes the next append start on its own line.
                val text = batch.joinToString(separator = "\n", postfix = "\n") { it.format() }
                FileOutputStream(f, true).use { it.write(text.toByteArray(StandardCharsets.UTF_8)) }
            }
        }
    }

    /** Seeds the buffer with the last non-blank lines of [file]. */
    private suspend fun loadFile(file: File) {
        if (!file.exists()) return
        val tail = runCatching { file.readText() }.getOrNull()?.takeIf { it.isNotBlank() } ?: return
        val seeded = tail.lines().filter { it.isNotBlank() }.takeLast(200)
            .map { LogLine(source = LogSource.SYSTEM, level = LogLevel.INFO, message = it) }
        if (seeded.isEmpty()) return
        mutex.withLock { _entries.value = (seeded + _entries.value).takeLast(maxEntries) }
    }

    suspend fun readRecent(limit: Int): String =
        takeLast(limit).joinToString("\n") { it.format() }

    /**
     * Includes pending lines, so callers also see lines logged within the last flush delay.
     */
    suspend fun takeLast(limit: Int): List<LogLine> = mutex.withLock { (_entries.value + pending).takeLast(limit) }

    fun clear() {
        scope.launch {
            mutex.withLock {
                // Queued lines are discarded rather than written.
                flushJob?.cancel()
                flushJob = null
                pending.clear()
                _entries.value = emptyList()
                runCatching { file?.writeText("") }
                runCatching { backupFile?.delete() }
            }
        }
    }

    companion object {
        fun info(store: LogStore, source: LogSource, message: String) = store.log(source, LogLevel.INFO, message)
    }
}
