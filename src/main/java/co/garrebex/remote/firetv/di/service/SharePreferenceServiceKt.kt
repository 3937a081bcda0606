/*
 * Parses a JSON object string into a Map with Gson; getRemoteConfig uses it.
 */
package co.garrebex.remote.firetv.di.service

import com.google.gson.Gson

import com.google.gson.reflect.TypeToken

fun jsonToMap(jsonString: String): Map<String, Any> {
    val listType = object : TypeToken<Map<String, Any>>() {}.type
    return Gson().fromJson(jsonString, listType)
}
