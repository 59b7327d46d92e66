package com.vallerel.client.core.api

import kotlinx.serialization.Serializable

/** The billing portal page to open in the browser. */
@Serializable
data class BillingPortalResponse(val url: String)
