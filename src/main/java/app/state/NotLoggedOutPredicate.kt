/*
 * Accepts any state except a LoggedOut one.
 */
package app.state

val NOT_LOGGED_OUT: (FloatHolder) -> Boolean = { state -> state !is LoggedOut }
