package co.garrebex.remote.firetv.di.service

import com.google.gson.Gson

import d9.a_2

/**
 * Gson throws on malformed JSON, and numbers in the result are Double.
 */
fun jsonToMap(jsonString: String): Map<String, Any> {
    val listType = object : a_2<Map<String, Any>>() {}.type
    return Gson().fromJson(jsonString, listType)
}
