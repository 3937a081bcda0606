package co.garrebex.remote.firetv.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The Activity this context belongs to, found through its ContextWrapper chain; throws for a
 * context that no Activity wraps (the application's own).
 */
fun Context.getActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No activity wraps $this")
}
