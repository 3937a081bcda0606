package co.garrebex.mlsearchkit.mlsearch

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

import java.util.HashMap

/**
 * Null for null, arrays or primitives; otherwise a new mutable map of top-level entries.
 */
fun parseJsonElementToHashMap(jsonElement: JsonElement?): HashMap<String, JsonElement?>? {
    return if (jsonElement is JsonObject) {
        val hashMap = HashMap<String, JsonElement?>()
        for ((key, value) in jsonElement) {
            hashMap[key] = value
        }
        hashMap
    } else {
        null
    }
}
