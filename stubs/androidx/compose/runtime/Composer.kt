// Stand-in: Compose runtime (composer interface, annotations and the intrinsics the compiler plugin calls).
package androidx.compose.runtime

/** What the plugin-generated code and the stand-in composables call on the composer. */
interface Composer {
    val applier: Any?
    val inserting: Boolean
    val skipping: Boolean
    val defaultsInvalid: Boolean
    val compoundKeyHash: Int
    val compositeKeyHashCode: Long
    val currentCompositionLocalMap: CompositionLocalMap
    val currentMarker: Int

    fun startRestartGroup(key: Int): Composer
    fun endRestartGroup(): ScopeUpdateScope?
    fun startReplaceGroup(key: Int)
    fun endReplaceGroup()
    fun startReplaceableGroup(key: Int)
    fun endReplaceableGroup()
    fun startMovableGroup(key: Int, dataKey: Any?)
    fun endMovableGroup()
    fun startDefaults()
    fun endDefaults()
    fun endToMarker(marker: Int)
    fun joinKey(left: Any?, right: Any?): Any
    fun shouldExecute(parametersChanged: Boolean, flags: Int): Boolean
    fun skipToGroupEnd()

    fun changed(value: Any?): Boolean
    fun changed(value: Boolean): Boolean
    fun changed(value: Char): Boolean
    fun changed(value: Byte): Boolean
    fun changed(value: Short): Boolean
    fun changed(value: Int): Boolean
    fun changed(value: Long): Boolean
    fun changed(value: Float): Boolean
    fun changed(value: Double): Boolean
    fun changedInstance(value: Any?): Boolean
    fun rememberedValue(): Any?
    fun updateRememberedValue(value: Any?)

    fun startNode()
    fun startReusableNode()
    fun <T> createNode(factory: () -> T)
    fun useNode()
    fun endNode()
    fun <V, T> apply(value: V, block: T.(V) -> Unit)
    fun <T> consume(key: CompositionLocal<T>): T

    companion object {
        /** The value of a remembered slot that holds nothing yet. */
        val Empty: Any = object : runtime.EmptySlot {
            override fun toString() = "Empty"
        }
    }
}

fun interface ScopeUpdateScope {
    fun updateScope(block: (Composer, Int) -> Unit)
}

object ComposeVersion {
    const val version: Int = 12000
}

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FILE, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER)
annotation class ComposableTarget(val applier: String)

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FILE, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER)
annotation class ComposableOpenTarget(val index: Int)

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.TYPE)
annotation class ComposableInferredTarget(val scheme: String)

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class ComposableTargetMarker(val description: String = "")

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class ReadOnlyComposable

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class NonRestartableComposable

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class NonSkippableComposable

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class ExplicitGroupsComposable

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.TYPE)
annotation class DisallowComposableCalls

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class StableMarker

@StableMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY)
annotation class Stable

@StableMarker
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Immutable

/**
 * Always false in this stub. In Compose it is true while an installed composition tracer is
 * recording, and generated code then calls traceEventStart and traceEventEnd.
 */
fun isTraceInProgress(): Boolean = false

/**
 * Does nothing in this stub, unlike Compose, which forwards the event to the installed composition
 * tracer, if there is one.
 */
fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) {}

fun traceEventEnd() {}

/**
 * Does nothing in this stub, unlike Compose, which records the string in the slot table for
 * tooling when source information is being collected.
 */
fun sourceInformation(composer: Composer, sourceInformation: String) {}

/**
 * Does nothing in this stub, and neither does the matching end marker. Compose opens a marker
 * group that carries this source information when it is collecting it.
 */
fun sourceInformationMarkerStart(composer: Composer, key: Int, sourceInformation: String) {}

fun sourceInformationMarkerEnd(composer: Composer) {}

/** A restarted call passes every parameter as "uncertain" and keeps only the force bit. */
fun updateChangedFlags(flags: Int): Int = flags and 0b1

val currentComposer: Composer
    @ReadOnlyComposable
    @Composable
    get() = throw NotImplementedError("Implemented as an intrinsic")

val currentCompositeKeyHash: Int
    @Composable
    get() = currentComposer.compoundKeyHash

@Composable
inline fun <T> remember(crossinline calculation: @DisallowComposableCalls () -> T): T {
    val composer = currentComposer
    val value = composer.rememberedValue()
    if (value !== Composer.Empty) {
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
    return calculation().also { composer.updateRememberedValue(it) }
}

@Composable
inline fun <T> remember(key1: Any?, crossinline calculation: @DisallowComposableCalls () -> T): T {
    val composer = currentComposer
    val invalid = composer.changed(key1)
    val value = composer.rememberedValue()
    if (!invalid && value !== Composer.Empty) {
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
    return calculation().also { composer.updateRememberedValue(it) }
}

@Composable
inline fun <T> remember(key1: Any?, key2: Any?, crossinline calculation: @DisallowComposableCalls () -> T): T {
    val composer = currentComposer
    val invalid = composer.changed(key1) or composer.changed(key2)
    val value = composer.rememberedValue()
    if (!invalid && value !== Composer.Empty) {
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
    return calculation().also { composer.updateRememberedValue(it) }
}

@Composable
inline fun <T> remember(key1: Any?, key2: Any?, key3: Any?, crossinline calculation: @DisallowComposableCalls () -> T): T {
    val composer = currentComposer
    val invalid = composer.changed(key1) or composer.changed(key2) or composer.changed(key3)
    return composer.cache(invalid) { calculation() }
}

@Composable
inline fun <T> remember(vararg keys: Any?, crossinline calculation: @DisallowComposableCalls () -> T): T {
    val composer = currentComposer
    var invalid = false
    for (key in keys) invalid = composer.changed(key) or invalid
    return composer.cache(invalid) { calculation() }
}

@Composable
inline fun <T> key(vararg keys: Any?, block: @Composable () -> T): T = block()

/** What the plugin's lambda memoization calls: the remembered value, recomputed when [invalid]. */
inline fun <T> Composer.cache(invalid: Boolean, block: @DisallowComposableCalls () -> T): T {
    val value = rememberedValue()
    if (!invalid && value !== Composer.Empty) {
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
    return block().also { updateRememberedValue(it) }
}
