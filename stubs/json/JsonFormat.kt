// Stand-in: kotlinx-serialization-json's Json and its JsonNames annotation, as SwitchedTask kind 17 names them.
package json

open class JsonFormat

@Target(AnnotationTarget.PROPERTY)
annotation class AlternativeNames(vararg val names: String)
