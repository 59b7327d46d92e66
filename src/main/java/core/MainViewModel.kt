package core

/** The name the drawer launchers use for [app.account.AccountViewModel]. */
typealias MainViewModel = app.account.AccountViewModel

/** The connect options [connect] takes; the tunnel has none beyond the route. */
val MainViewModel.connectOptions: Unit get() = Unit

/** Connects through [routeKey]: it becomes the preferred region, then the tunnel connects. */
suspend fun MainViewModel.connect(routeKey: String, routeLabel: String, autoConnect: Boolean, options: Unit) {
    // put only queues the write and returns before the value is stored.
    container.clientSettings.put(app.settings.SettingKey.PREFERRED_REGION, routeKey)
    container.facade.launchConnect(autoConnect)
}
