// Stand-in: Compose foundation's gestures Orientation, as decompiled app.sync code names it.
package gestures

/**
 * Only Horizontal here; Compose's Orientation also has Vertical.
 */
enum class Orientation { Horizontal }
