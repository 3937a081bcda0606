package com.garrebex.mlanalysis.utils

import com.google.gson.GsonBuilder
import com.google.gson.d_2
import com.google.gson.e_2
import com.google.gson.f
import com.google.gson.g_2
import com.google.gson.i
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.l_2
import com.google.gson.m_2
import com.google.gson.n_2

import es.s_2

import java.lang.reflect.Type

import wj.a_2

object JsonUtils {
    init {
        s_2.a {
            c = true
            b = false
        }

        val gson = GsonBuilder().registerTypeAdapter(Any::class.java, AnyTypeAdapter()).create()
    }

    fun parseJson(jsonString: String): Map<*, *> {
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()
        // The anonymous subclass keeps the Map<String, Any> type argument, which erasure would
        // otherwise drop.
        val type = object : a_2<Map<String, Any>>() {}.type
        return gson.fromJson(jsonString, type)
    }

    class AnyTypeAdapter : n_2<Any>, f<Any> {

        override fun deserialize(
            json: g_2?,
            type: Type?,
            context: e_2?
        ): Any {
            // Only primitives and arrays are handled; any other element, including objects,
            // throws.
            return when {
                json is l_2 -> {
                    json.d().run {
                        // The branch depends on the runtime type of the primitive's held value.
                        when (b) {
                            is Boolean -> f()
                            is Number -> g()
                            else -> i()
                        }
                    }
                }

                json is d_2 -> {
                    val list = mutableListOf<Any>()
                    // Each element is handled recursively, so nested arrays become nested lists.
                    json.c().forEach { jsonElement ->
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
            context: m_2?
        ): g_2 {
            // serialize through the Gson instance that owns the context
            return context?.let { (it as TreeTypeAdapter.a_2).`this$0`.c.toJsonTree(src) } ?: i.b
        }
    }
}
