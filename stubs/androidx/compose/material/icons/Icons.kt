// Stand-in: Compose material icons holder (icons are named ImageVector values).
package androidx.compose.material.icons

object Icons {
    object Filled

    object AutoMirrored {
        object Filled
    }
}
