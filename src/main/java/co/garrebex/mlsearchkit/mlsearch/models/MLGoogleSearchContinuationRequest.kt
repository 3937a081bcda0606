/*
 * Immutable data holder for a request URL, joined parameter string, optional JSON parameters, type
 * and token.
 */
package co.garrebex.mlsearchkit.mlsearch.models

import kotlinx.serialization.json.JsonElement

import java.util.HashMap

/**
 * Only joinParams can be reassigned after construction; type, jsonParams and token default to null
 * when omitted.
 */
data class MLGoogleSearchContinuationRequest(
    val type: MLGoogleSearchType? = null,
    val requestURL: String,
    var joinParams: String,
    val jsonParams: HashMap<String, JsonElement?>? = null,
    val token: String? = null
)
