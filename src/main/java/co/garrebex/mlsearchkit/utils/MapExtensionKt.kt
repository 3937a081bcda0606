/*
 * Converts plain Kotlin values, arrays, lists and maps into kotlinx JSON elements, recursing
 * through nested containers via toJsonElement.
 */
@file:JvmName("MapExtensionKt")

package co.garrebex.mlsearchkit.utils

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun Array<*>.toJsonArray(): JsonArray {
    return JsonArray(map { it.toJsonElement() })
}

fun List<Any?>.toJsonArray(): JsonArray {
    return JsonArray(map { it.toJsonElement() })
}

fun Any?.toJsonElement(): JsonElement {
    // Existing JSON elements pass through unchanged; anything unrecognised, including null and
    // other objects, becomes JsonNull rather than failing.
    return when (this) {
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        is Array<*> -> this.toJsonArray()
        is List<*> -> this.toJsonArray()
        is Map<*, *> -> this.toJsonObject()
        is JsonElement -> this
        else -> JsonNull
    }
}

fun Map<*, *>.toJsonObject(): JsonObject {
    return JsonObject(
        mapNotNull {
            // Entries whose key is not a String are dropped, so {1: "x", "a": 2} becomes {"a": 2}.
            if (it.key is String) {
                (it.key as String) to it.value.toJsonElement()
            } else null
        }.toMap()
    )
}
