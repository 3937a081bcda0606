/*
 * Holds a title and description pair decoded from remote-config JSON.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The Gson key names match the property names, so Gson and kotlinx.serialization read the same
 * keys.
 */
@Keep
@Serializable
data class RemoteContentIntroSubs(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String?
)
