/*
 * Reads a whole asset file as UTF-8 text, and use closes the reader even when reading throws.
 */
@file:JvmName("AppJsonKt")

package co.garrebex.remote.firetv.util

import android.content.Context
import java.io.BufferedReader

fun Context.readTextFromAsset(fileName: String): String {
    return assets.open(fileName).bufferedReader().use(BufferedReader::readText)
}
