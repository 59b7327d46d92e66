package app.account

import kotlinx.coroutines.flow.FlowCollector

/** The name SessionFlowMapper and its frames use for [PreferenceMapper]. */
class DiagnosticsBuilder(downstream: FlowCollector<Any?>, kind: Int) : PreferenceMapper(downstream, kind)
