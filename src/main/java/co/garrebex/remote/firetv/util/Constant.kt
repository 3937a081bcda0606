/*
 * Holds one shared string constant so its value is defined in a single place.
 */
package co.garrebex.remote.firetv.util

object Constant {
    const val FIRE_TV_APPS = "firetv_apps"
}
