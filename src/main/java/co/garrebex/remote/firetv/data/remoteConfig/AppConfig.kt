/*
 * Holds app remote config flags for Gson or kotlinx.serialization; enableBrand stays true when its
 * key is absent.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AppConfig(
    @SerializedName("enableBrand") val enableBrand: Boolean = true
)
