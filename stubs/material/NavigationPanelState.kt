// Stand-in: the invented name the drawer launchers use for material3's DrawerState.
package material

typealias NavigationPanelState = androidx.compose.material3.DrawerState
