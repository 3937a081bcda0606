package co.garrebex.fluttv.service.vizio

import android.content.Context

/** The text of an asset file, or null when it can't be read. */
fun loadJSONFromAsset(fileName: String, context: Context): String? =
    runCatching { context.assets.open(fileName).bufferedReader().use { it.readText() } }.getOrNull()
