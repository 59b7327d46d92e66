/*
 * Fold step building a comma-separated string without a leading separator.
 */
package app.state

val STATE_JOINER: (String, FloatHolder) -> String = { joined, element ->
    if (joined.isEmpty()) {
        element.toString()
    } else {
        "$joined, $element"
    }
}
