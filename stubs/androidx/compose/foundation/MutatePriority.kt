// Stand-in: Compose foundation's MutatePriority (who may take over a scroll); one scroller at a time here.
package androidx.compose.foundation

enum class MutatePriority {
    /**
     * Only Default exists here; the library also has UserInput and PreventUserInput.
     */
    Default,
}
