/*
 * convertMapToJson turns loose map values into kotlinx JsonElements. Strings, numbers, booleans
 * and existing JsonElements pass through, and any other value, such as a list or nested map,
 * becomes JSON null. trackEvent wraps MLAnalysis.track with that conversion and logs any exception
 * instead of throwing, so a tracking failure never reaches the caller.
 */
@file:JvmName("AnalyticHelperKt")

package co.garrebex.remote.firetv.data.adjust.analytics

import app.analysis.MLAnalysis
import app.analytics.AnalyticRequest
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import timber.log.Timber

fun convertMapToJson(map: Map<String, Any?>?): Map<String, JsonElement>? {
    if (map == null) {
        return null
    }
    return try {
        map.mapValues { value ->
            when (val v = value.value) {
                null -> JsonNull
                is String -> JsonPrimitive(v)
                is Number -> JsonPrimitive(v)
                is Boolean -> JsonPrimitive(v)
                is JsonElement -> v
                else -> JsonNull
            }
        }
    } catch (e: Exception) {
        Timber.tag("AnalyticHelper").e(e.stackTraceToString())
        emptyMap()
    }
}

fun MLAnalysis.trackEvent(
    name: String,
    data: Map<String, Any?>? = null,
) {
    try {
        // Calls MLAnalysis directly instead of using the receiver, so the function is invoked as
        // MLAnalysis.trackEvent.
        MLAnalysis.track(
            AnalyticRequest(eventName = name, data = convertMapToJson(data)?.toMutableMap())
        )
    } catch (e: Exception) {
        Timber.tag("AnalyticHelper").e(e.stackTraceToString())
    }
}
