package ping

/** The name the status card uses for [app.connectivity.PingResult]. */
typealias PingResult = app.connectivity.PingResult
