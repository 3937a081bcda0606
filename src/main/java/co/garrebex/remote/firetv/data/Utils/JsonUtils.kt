/*
 * JSON helpers that bridge two libraries: kotlinx.serialization decodes typed objects leniently,
 * and Gson turns JSON text into loose String-to-Any maps. parseJsonObjectToMap chains both: it
 * encodes a @Serializable value with the default Json, then reads that text back through Gson into
 * a mutable map. parseJsonToMap builds a fresh Gson, so AnyTypeAdapter, which is registered only
 * on the gson field, plays no part in it.
 */
package co.garrebex.remote.firetv.data.Utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.lang.reflect.Type

object JsonUtils {

    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Any::class.java, AnyTypeAdapter()).create()

    @OptIn(ExperimentalSerializationApi::class)
    val jsonBuilder: Json = Json {
        // Keys in the input that have no matching property are skipped instead of failing the
        // decode.
        ignoreUnknownKeys = true
        // Null properties are left out when encoding, and a missing nullable field decodes as
        // null.
        explicitNulls = false
    }

    inline fun <reified N : Any> parseJsonToObject(jsonString: String): N? {
        return jsonBuilder.decodeFromString<N?>(jsonString)
    }

    inline fun <reified T : Any> parseJsonObjectToMap(value: T): MutableMap<String, Any> {
        // Uses the default Json, not jsonBuilder, and requires T to be @Serializable. Gson then
        // reads every number back as Double, so a field holding 3 comes back as 3.0.
        val jsonString = Json.encodeToString(value)
        return parseJsonToMap(jsonString).toMutableMap()
    }

    fun parseJsonToMap(jsonString: String): Map<String, Any> {
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return Gson().fromJson(jsonString, type)
    }

    /**
     * Deserializing returns Boolean, Number or String for primitives and a list for arrays,
     * recursing into each element. JSON objects and JSON null are not JsonPrimitive, so they fall
     * to the else branch and throw.
     */
    class AnyTypeAdapter : JsonDeserializer<Any?>, JsonSerializer<Any?> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?,
        ): Any? {
            return when {
                json == null -> throw IllegalArgumentException("Unsupported type")
                json is JsonPrimitive -> when {
                    json.isBoolean -> json.asBoolean
                    json.isNumber -> json.asNumber
                    else -> json.asString
                }
                json is JsonArray -> mutableListOf<Any?>().apply {
                    json.asJsonArray.forEach {
                        // The type argument passed here is ignored, since deserialize branches
                        // only on the element itself.
                        add(deserialize(it, it.javaClass, context))
                    }
                }
                else -> throw IllegalArgumentException("Unsupported type")
            }
        }

        override fun serialize(
            src: Any?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?,
        ): JsonElement {
            // Delegates to Gson's context for the runtime value, and emits JSON null when no
            // context is given.
            return context?.serialize(src) ?: JsonNull.INSTANCE
        }
    }
}
