package app.config

import app.api.client.ApiException

/** The API refused or failed the config request; [detail] says how. */
class RefreshFailure(val detail: ApiException) : Exception(detail)
