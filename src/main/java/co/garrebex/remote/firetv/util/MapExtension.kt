package co.garrebex.remote.firetv.util

import Ld.e_2
import Ld.m_2
import Ld.n_2
import Ld.w_2
import Ld.z_2

/**
 * Entries whose key is not a String are dropped; insertion order is kept.
 */
fun Map<*, *>.toJsonObject() = z_2(LinkedHashMap<String, m_2>().also { json ->
    forEach { (key, value) ->
        if (key is String) {
            json[key] = value.toJsonElement()
        }
    }
})

fun List<*>.toJsonArray() = e_2(ArrayList<m_2>().also { array ->
    forEach { value ->
        array.add(value.toJsonElement())
    }
})

fun Array<out Any?>.toJsonArray() = e_2(ArrayList<m_2>().also { array ->
    forEach { value ->
        array.add(value.toJsonElement())
    }
})

/**
 * Unknown types, including null, become w_2 instead of throwing.
 */
fun Any?.toJsonElement(): m_2 = when (this) {
    is Number -> n_2.b(this)
    is Boolean -> n_2.a(this)
    is String -> n_2.c(this)
    is Array<*> -> toJsonArray()
    is List<*> -> toJsonArray()
    is Map<*, *> -> toJsonObject()
    is m_2 -> this
    else -> w_2
}
