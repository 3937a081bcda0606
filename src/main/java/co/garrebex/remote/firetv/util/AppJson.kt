/*
 * Holds the paths of bundled JSON assets under one folder and decodes any of them into a type
 * chosen by the caller.
 */
package co.garrebex.remote.firetv.util

import android.content.Context
import co.garrebex.remote.firetv.data.Utils.JsonUtils
import kotlinx.serialization.decodeFromString

object AppJson {
    private const val path = "jsons/"

    const val multiLanguage = path + "multi_language.json"

    const val introSubscription = path + "intro_subscription_items.json"

    const val subscription = path + "subscription_items.json"

    /**
     * Reified T lets kotlinx.serialization resolve the serializer at the call site. A missing
     * asset throws from the read, and JSON that does not fit T throws from decoding.
     */
    inline fun <reified T> getModel(context: Context, assetPath: String): T {
        val jsonString = context.readTextFromAsset(assetPath)
        return JsonUtils.jsonBuilder.decodeFromString<T>(jsonString)
    }
}
