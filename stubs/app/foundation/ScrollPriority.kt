// Stand-in: Compose foundation's MutatePriority under the invented name the logs list scrolls with.
package app.foundation

typealias ScrollPriority = androidx.compose.foundation.MutatePriority
