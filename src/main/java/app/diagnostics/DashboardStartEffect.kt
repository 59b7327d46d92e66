/*
 * Asks the view model once, on first composition, to refresh its connectivity policy.
 */
package app.diagnostics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.account.AccountViewModel

@Composable
fun DashboardStartEffect(
    vm: AccountViewModel
) {
    LaunchedEffect(Unit) {
        vm.refreshConnectivityPolicy()
    }
}
