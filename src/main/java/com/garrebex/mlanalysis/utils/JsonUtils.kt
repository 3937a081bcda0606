/*
 * Turns JSON text into Gson-built maps and provides a Gson adapter that converts primitives and
 * arrays into plain Kotlin values. parseJson builds a new Gson on every call, with HTML escaping
 * off, and reads the text as a map with string keys. AnyTypeAdapter recurses through arrays
 * element by element, and its serialize step defers to the calling Gson context.
 */
package com.garrebex.mlanalysis.utils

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

import kotlinx.serialization.json.Json

import java.lang.reflect.Type

object JsonUtils {
    init {
        Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }

        val gson = GsonBuilder().registerTypeAdapter(Any::class.java, AnyTypeAdapter()).create()
    }

    fun parseJson(jsonString: String): Map<*, *> {
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()
        // The anonymous TypeToken subclass keeps the generic Map<String, Any> type, which a plain
        // class literal would lose to erasure.
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return gson.fromJson(jsonString, type)
    }

    class AnyTypeAdapter : JsonSerializer<Any>, JsonDeserializer<Any> {

        override fun deserialize(
            json: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
        ): Any {
            // Objects, JSON null and a null element all fall to the else branch and throw.
            return when {
                json is JsonPrimitive -> {
                    json.asJsonPrimitive.run {
                        when {
                            isBoolean -> asBoolean
                            // Numbers stay as a Number rather than a fixed Int or Double.
                            isNumber -> asNumber
                            else -> asString
                        }
                    }
                }

                json is JsonArray -> {
                    val list = mutableListOf<Any>()
                    json.forEach { jsonElement ->
                        list.add(deserialize(jsonElement, jsonElement.javaClass, context))
                    }
                    list
                }

                else -> throw IllegalArgumentException("Unsupported type")
            }
        }

        override fun serialize(
            src: Any?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // serialize through the Gson instance that owns the context
            return context?.serialize(src) ?: JsonNull.INSTANCE
        }
    }
}
