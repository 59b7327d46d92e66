// Stand-in: Compose ui-unit's LayoutDirection, as decompiled code names it.
package ui.unit

/**
 * Only Ltr here, whereas Compose also has Rtl.
 */
enum class LayoutDirection { Ltr }
