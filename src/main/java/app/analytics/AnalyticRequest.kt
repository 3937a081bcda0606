/*
 * Turns an analytics event's JSON-valued parameters into an Android Bundle. toBundle walks the map
 * once and picks a Bundle put method from each element's JSON kind. For primitives and arrays it
 * uses the narrowest type the content parses as. Objects and mixed arrays become JSON text.
 */
package app.analytics

import android.os.Bundle
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import timber.log.Timber

/**
 * 统计事件
 */
data class AnalyticRequest(val eventName: String, val data: Map<String, JsonElement?>?) {

    /**
     * A null data map gives an empty Bundle, and null entries are skipped, so the Bundle can hold
     * fewer keys than the map.
     */
    fun toBundle(): Bundle {
        val b = Bundle()
        data?.let {
            it.forEach { entry ->
                val key = entry.key
                val value = entry.value
                Timber.tag("AnalyticRequest").d("%s = %s", key, value)
                if (value == null) {
                    // 跳过空值
                    return@forEach
                }
                when (value) {
                    is JsonPrimitive -> {
                        // 如果能先转换成字符串
                        if (value.isString) {
                            // Quoted JSON strings stay strings even when their text is numeric, so
                            // "42" is stored as a String.
                            b.putString(key, value.content)
                        }
                        // 检查是否为布尔类型
                        else if (value.booleanOrNull != null) {
                            b.putBoolean(key, value.booleanOrNull!!)
                        }
                        // 检查是否为整数类型
                        else if (value.intOrNull != null) {
                            b.putInt(key, value.intOrNull!!)
                        }
                        // 检查是否为长整数类型
                        else if ((try { value.long } catch (e: NumberFormatException) { null }) != null) {
                            b.putLong(key, (try { value.long } catch (e: NumberFormatException) { null })!!)
                        }
                        // 检查是否为双精度浮点数类型
                        else if (value.content.toDoubleOrNull() != null) {
                            b.putDouble(key, value.content.toDoubleOrNull()!!)
                        }
                        // 检查是否为单精度浮点数类型
                        else if (value.floatOrNull != null) {
                            b.putFloat(key, value.floatOrNull!!)
                        }
                        // 默认情况下将其视为字符串
                        else {
                            b.putString(key, value.content)
                        }
                    }
                    is JsonObject -> {
                        // Nested objects are flattened to their JSON text.
                        b.putString(key, value.toString())
                    }
                    is JsonArray -> {
                        try {
                            val jsonArray = value
                            // 先处理特殊类型
                            var processed = false
                            // The array type is the first check that every element passes, tried
                            // in order: all strings, then all ints, then all numeric content.
                            if (jsonArray.isNotEmpty()) {
                                if (jsonArray.all { it is JsonPrimitive && it.isString }) {
                                    // 支持 List<String>
                                    val arr = jsonArray.map { it.jsonPrimitive.content }
                                    b.putStringArray(key, arr.toTypedArray())
                                    processed = true
                                } else if (jsonArray.all { it is JsonPrimitive && it.intOrNull != null }) {
                                    // 支持 IntArray
                                    b.putIntArray(key, jsonArray.map { it.jsonPrimitive.intOrNull!! }.toIntArray())
                                    processed = true
                                } else if (jsonArray.all { it is JsonPrimitive && it.content.toDoubleOrNull() != null }) {
                                    // 支持 DoubleArray
                                    val values = jsonArray.map { it.jsonPrimitive.content.toDoubleOrNull()!! }
                                    val arr = DoubleArray(values.size)
                                    values.forEachIndexed { index, d -> arr[index] = d }
                                    b.putDoubleArray(key, arr)
                                    processed = true
                                } else {
                                    // 混合类型存为字符串
                                    b.putString(key, value.toString())
                                    processed = true
                                }
                            }
                            // Only an empty array reaches this, so it is stored as an empty String
                            // array.
                            if (!processed) {
                                // 空数组存为字符串数组
                                val arr = jsonArray.map { it.jsonPrimitive.content }
                                b.putStringArray(key, arr.toTypedArray())
                            }
                        } catch (e: Exception) {
                            // If any conversion throws, the array is logged and stored as its JSON
                            // text instead.
                            Timber.tag("AnalyticRequest").w(e, "array %s kept as a string", key)
                            b.putString(key, value.toString())
                        }
                    }
                }
            }
        }
        return b
    }

}
