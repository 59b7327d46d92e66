// Stand-in: the R8 name of material3's DrawerState.
package Q

typealias G_2 = androidx.compose.material3.DrawerState
