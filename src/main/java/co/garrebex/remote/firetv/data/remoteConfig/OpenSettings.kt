/*
 * Holds two optional boolean flags from remote config JSON; a missing key leaves null, and
 * property background is read from key resume_app.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class OpenSettings(
    @SerializedName("resume_app")
    val background: Boolean? = null,
    @SerializedName("launch_app")
    val launchApp: Boolean? = null
)
