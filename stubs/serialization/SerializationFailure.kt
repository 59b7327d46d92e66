// Stand-in: kotlinx-serialization-json's JsonException under the name SwitchedTask kind 17 throws.
package serialization

/**
 * This is the base SerializationException, so a handler that catches only JsonException will not
 * catch it.
 */
typealias SerializationFailure = kotlinx.serialization.SerializationException
