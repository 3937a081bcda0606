/*
 * Serializable record pairing an icon resource id, a locale code and a display name.
 */
package co.garrebex.remote.firetv.ui.screen.language.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LanguageModel(
    val icon: Int,
    val locale: String,
    val displayName: String,
)
