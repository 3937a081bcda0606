package co.garrebex.remote.firetv.data.remoteConfig

import a9.b_2
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A missing key leaves its flag null, which differs from an explicit false.
 */
@Serializable
@Keep
data class OpenSettings(
    @b_2("resume_app")
    val background: Boolean? = null,
    @b_2("launch_app")
    val launchApp: Boolean? = null
)
