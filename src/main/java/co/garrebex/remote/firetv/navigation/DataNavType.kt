/*
 * Lets a navigation argument of type T travel as JSON: put writes the value with Gson as a string
 * under its key, get reads that string back and parses it, and parseValue parses the text taken
 * from a route.
 */
package co.garrebex.remote.firetv.navigation

import android.os.Bundle

import com.google.gson.Gson

import androidx.navigation.NavType

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * NavType used for pass data in the navigation.
 */
class DataNavType<T> : NavType<T>(isNullableAllowed = true) {

    private val gson = Gson()

    /**
     * Used only by parseValue; get does the same parse with a fresh Gson instance.
     */
    private fun from(string: String, type: Type): T {
        return gson.fromJson(string, type)
    }

    override fun get(bundle: Bundle, key: String): T {
        return object : TypeToken<T>() {}.type.let { type ->
            Gson().fromJson(bundle.getString(key), type)
        }
    }

    override fun parseValue(value: String): T {
        return object : TypeToken<T>() {}.type.let {
            from(value, it)
        }
    }

    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putString(key, Gson().toJson(value))
    }
}
