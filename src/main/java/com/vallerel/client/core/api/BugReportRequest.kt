/*
 * Serialized with its property names as the JSON keys: subject and body.
 */
package com.vallerel.client.core.api

import kotlinx.serialization.Serializable

@Serializable
data class BugReportRequest(val subject: String, val body: String)
