package com.vallerel.client.core.api

import kotlinx.serialization.Serializable

/** No field is read; an empty object decodes. */
@Serializable
data class BugReportResponse(val id: String? = null)
