/*
 * Provides Context helpers for sharing the app's store link, opening a mail composer and building
 * a device-and-version block for support mail. Also holds a runner that swallows exceptions and a
 * path lookup over kotlinx JSON trees. Each intent launch catches every Exception and only prints
 * it, so when no app handles the intent the failure is only logged.
 */
package co.garrebex.remote.firetv.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

fun shareApp(context: Context) {
    try {
        // The store link is built from the running package name.
        val appPackageName = context.packageName
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                "Check out the App at: https://play.google.com/store/apps/details?id=" + appPackageName
            )
            type = "text/plain"
        }
        context.startActivity(sendIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.contactUS(emailSupport: String, subject: String, body: String) {
    try {
        startActivity(Intent(Intent.ACTION_SENDTO).apply {
            // With ACTION_SENDTO, mailto: data limits the handlers to email apps; the address goes
            // into EXTRA_EMAIL as an array, as that extra expects.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailSupport))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        })
    } catch (e: Exception) {
        e.printStackTrace()
    }

}


@Throws(PackageManager.NameNotFoundException::class)
fun generateEmailTemplate(context: Context): String {
    // Throws NameNotFoundException only when the package lookup fails.
    val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 128)
    val deviceType = Build.DEVICE
    val versionName = pInfo.versionName
    // longVersionCode exists from API 28; older releases use the Int versionCode, so the value
    // printed is a Long or an Int depending on the device.
    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        pInfo.longVersionCode
    } else {
        pInfo.versionCode
    }
    val model = Build.MODEL
    val deviceBrand = Build.BRAND
    val deviceManufacturer = Build.MANUFACTURER
    val osVersion = Build.VERSION.SDK_INT

    // trimIndent drops the blank first and last lines and the common indentation, so the text
    // starts with "Device Type:" and the whitespace-only line before the closing quotes leaves a
    // trailing newline.
    val emailTemplate = """
        Device Type: $deviceType,
        App Version: $versionName,
        Build Version: $versionCode,
        Device Model: $model,
        OS version: $osVersion,
        Brand: $deviceBrand,
        Manufacturer: $deviceManufacturer,
        
    """.trimIndent()

    return emailTemplate
}

/**
 * Catches only Exception after printing it, so Errors still propagate to the caller.
 */
fun safeCall(action: () -> Unit) {
    try {
        action.invoke()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Consumes one key per level, even inside arrays. Example: paths ["a","b"] on
 * {"a":[{"x":1},{"b":2}]} goes into the array under a, picks {"b":2} as the first object holding
 * b, and returns 2. Returns null when a key is missing or a primitive is reached before the paths
 * run out.
 */
fun JsonElement.getSpecificJsonByPath(paths: List<String>): JsonElement? {
    if (paths.isEmpty()) return this
    return when (this) {
        is JsonObject -> {
            this[paths.first()]?.getSpecificJsonByPath(
                paths.subList(
                    1,
                    paths.size
                )
            )
        }
        is JsonArray -> {
            // In an array, only the first element whose jsonObject view holds the key is followed;
            // later matches are ignored.
            this.firstOrNull {
                (it as? JsonObject)?.containsKey(paths.first()) == true
            }?.let {
                it.jsonObject[paths.first()]
            }?.getSpecificJsonByPath(
                paths.subList(
                    1,
                    paths.size
                )
            )
        }
        else -> null
    }
}
