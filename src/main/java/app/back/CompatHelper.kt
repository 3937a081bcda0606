/*
 * Wraps API 33 platform calls in static helpers for back-gesture callbacks, typed bundle reads and
 * accessibility node queries. Every method requires API 33, so callers must check the SDK level
 * first; dispatcher and callback arrive as Any and are cast, so a wrong type throws
 * ClassCastException.
 */
package app.back

import android.app.Activity
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi

import parcel.SavedParcelable

object CompatHelper {
    @JvmStatic
    @RequiresApi(33)
    fun getBackDispatcher(activity: Activity): OnBackInvokedDispatcher = activity.onBackInvokedDispatcher

    /**
     * Registers at default priority; passing the same callback object to unregisterBackCallback
     * removes it.
     */
    @JvmStatic
    @RequiresApi(33)
    fun registerBackCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            callback as OnBackInvokedCallback
        )
    }

    @JvmStatic
    @RequiresApi(33)
    fun unregisterBackCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(
            callback as OnBackInvokedCallback
        )
    }

    /**
     * Returns null when nothing is stored under key.
     */
    @JvmStatic
    @RequiresApi(33)
    fun getParcelable(bundle: Bundle, key: String): Any? {
        return bundle.getParcelable(key, SavedParcelable::class.java)
    }

    @JvmStatic
    @RequiresApi(33)
    fun getUniqueId(info: AccessibilityNodeInfo): String? = info.uniqueId

    @JvmStatic
    @RequiresApi(33)
    fun isTextSelectable(info: AccessibilityNodeInfo): Boolean = info.isTextSelectable
}
