/*
 * Holds the argument keys shared by the navigation helpers and decodes a JSON argument from a back
 * stack entry.
 */
package co.garrebex.remote.firetv.navigation

import com.google.gson.Gson

import androidx.navigation.NavBackStackEntry

import com.google.gson.reflect.TypeToken

/**
 * Util for work with pass data in the navigation
 */
object DataPassNavigation {
    const val dataArg = "parametersArg"
    const val dataPop = "parametersPop"

    /**
     * Because T is reified, the TypeToken carries the real type for Gson; the result is null when
     * the argument is absent or not a string.
     */
    inline fun <reified T> fromNav(navBackStackEntry: NavBackStackEntry): T? {
        if (navBackStackEntry.arguments?.containsKey(dataArg) == true) {
            navBackStackEntry.arguments?.getString(dataArg)?.let { data ->
                val type = object : TypeToken<T>() {}.type
                return Gson().fromJson<T>(data, type)
            }
        }
        return null
    }
}
