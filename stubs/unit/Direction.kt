// Stand-in: Compose ui-unit's LayoutDirection, as decompiled library code names it.
package unit

enum class Direction { Ltr, Rtl }
