/*
 * Holds a dialog's title, button texts, background URL and a step count, all read from JSON.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson maps the snake_case keys through SerializedName, but kotlinx serialization ignores that
 * annotation and expects the property names as keys.
 */
@Serializable
@Keep
data class DialogLimit(
    @SerializedName("background_url")
    val backgroundUrl: String,
    @SerializedName("description_text_button")
    val descriptionTextButton: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("title_text_button")
    val titleTextButton: String,
    @SerializedName("steps_show_dialog")
    val stepsShowDialog: Int
)
