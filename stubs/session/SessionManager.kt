// Stand-in: the invented names the drawer jobs use for material3's DrawerState and DrawerValue.
package session

typealias SessionManager = androidx.compose.material3.DrawerState

typealias SessionState = androidx.compose.material3.DrawerValue
