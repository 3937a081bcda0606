/*
 * Holds two optional boolean flags parsed from remote config JSON under snake_case keys; a key
 * absent from the JSON leaves its flag null.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NativeSettings(
    @SerializedName("language_screen") val languageScreen: Boolean? = null,
    @SerializedName("discover_screen") val discoverScreen: Boolean? = null
)
