package app.diagnostics

import kotlinx.coroutines.CoroutineScope
import material.NavigationPanelState

/** Closes the drawer, as the launchers start it before they navigate or act. */
internal class DrawerCloseJob(private val drawer: NavigationPanelState) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the close is delegated to FlushJob on the same drawer.
     */
    override suspend fun invoke(scope: CoroutineScope) = FlushJob(drawer).invoke()
}

/**
 * Every panel launcher shares this one job, so each closes the drawer the same way.
 */
internal typealias ServersPanelJob = DrawerCloseJob
internal typealias DiagnosticsPanelJob = DrawerCloseJob
internal typealias LogsPanelJob = DrawerCloseJob
internal typealias SettingsPanelJob = DrawerCloseJob
internal typealias ModelActionPanelJob = DrawerCloseJob
internal typealias DialogActionPanelJob = DrawerCloseJob
