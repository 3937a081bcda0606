package co.garrebex.remote.firetv.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity a context belongs to, unwrapping context wrappers; null for the application context. */
fun findActivity(context: Context): Activity? {
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
