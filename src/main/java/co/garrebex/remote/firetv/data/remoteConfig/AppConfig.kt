package co.garrebex.remote.firetv.data.remoteConfig

import a9.b_2
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * enableBrand stays true unless the config explicitly sets it to false.
 */
@Serializable
@Keep
data class AppConfig(
    @b_2("enableBrand") val enableBrand: Boolean = true
)
