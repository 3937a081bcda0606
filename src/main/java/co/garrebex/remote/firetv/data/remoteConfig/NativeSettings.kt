package co.garrebex.remote.firetv.data.remoteConfig

import a9.b_2
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Both flags default to null, so a missing key decodes as null rather than false.
 */
@Serializable
@Keep
data class NativeSettings(
    @b_2("language_screen") val languageScreen: Boolean? = null,
    @b_2("discover_screen") val discoverScreen: Boolean? = null
)
