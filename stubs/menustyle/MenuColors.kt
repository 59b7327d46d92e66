// Stand-in: Compose material3's MenuItemColors as the menu divider reads it (packed divider colour).
package menustyle

interface MenuColors {
    val dividerColor: Long
}
