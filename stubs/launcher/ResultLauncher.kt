// Stand-in: the activity-result launcher holder whose pending request SwitchLambda completes.
package launcher

interface ResultLauncher {
    var pendingResult: Any?
}
