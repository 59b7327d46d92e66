// Stand-in: the settings holder whose Json the unused HttpClientSetup reads (named nowhere else; notes take it for ApiClient), handing on ApiClient's Json.
package app.api.client

import kotlinx.serialization.json.Json

class SyncSettings(val json: Json = ApiClient.defaultJson)
