package app.traffic

import androidx.compose.runtime.MutableState
import app.tunnel.TrafficStats

/** What the traffic card shows: the latest sample, and the download and upload rates of the last samples, oldest first. */
class TrafficState(
    val stats: TrafficStats,
    val downloadRates: MutableState<LongArray>,
    val uploadRates: MutableState<LongArray>,
)
