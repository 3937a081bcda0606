/*
 * Follows a list of keys down a JSON tree, returning the element reached or null when a step
 * fails; the plain function just forwards to the extension.
 */
@file:JvmName("ExtensionKt")

package co.garrebex.mlsearchkit.utils

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

fun JsonElement.getSpecificJsonByPath(
    paths: List<String>
): JsonElement? {
    if (paths.isEmpty()) {
        return this
    }

    return when (this) {
        is JsonObject -> this[paths.first()]?.getSpecificJsonByPath(paths.subList(1, paths.size))
        is JsonArray -> this.firstOrNull { (it as? JsonObject)?.contains(paths.first()) == true }?.jsonObject?.get(paths.first())?.getSpecificJsonByPath(paths.subList(1, paths.size))
        else -> null
    }
}

/**
 * The same walk as the extension, in the call form MLGoogleSearch uses.
 */
@JvmName("getSpecificJsonByPathOf")
fun getSpecificJsonByPath(jsonElement: JsonElement, keys: List<String>): JsonElement? =
    jsonElement.getSpecificJsonByPath(keys)
