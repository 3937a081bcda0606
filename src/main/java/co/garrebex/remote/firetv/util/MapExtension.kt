/*
 * Converts plain Kotlin maps, lists and arrays into kotlinx.serialization JSON trees by recursing
 * through toJsonElement, and keeps map entries in the source iteration order.
 */
package co.garrebex.remote.firetv.util

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Entries whose key is not a String are dropped, so mapOf(1 to "a") becomes an empty JsonObject.
 */
fun Map<*, *>.toJsonObject() = JsonObject(LinkedHashMap<String, JsonElement>().also { json ->
    forEach { (key, value) ->
        if (key is String) {
            json[key] = value.toJsonElement()
        }
    }
})

/**
 * Nested values are converted element by element, so a List of Maps becomes a JsonArray of
 * JsonObjects.
 */
fun List<*>.toJsonArray() = JsonArray(ArrayList<JsonElement>().also { array ->
    forEach { value ->
        array.add(value.toJsonElement())
    }
})

fun Array<out Any?>.toJsonArray() = JsonArray(ArrayList<JsonElement>().also { array ->
    forEach { value ->
        array.add(value.toJsonElement())
    }
})

/**
 * Unknown types, including null, become JsonNull instead of throwing.
 */
fun Any?.toJsonElement(): JsonElement = when (this) {
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    is Array<*> -> toJsonArray()
    is List<*> -> toJsonArray()
    is Map<*, *> -> toJsonObject()
    is JsonElement -> this
    else -> JsonNull
}
