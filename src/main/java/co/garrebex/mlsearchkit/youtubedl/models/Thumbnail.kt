/*
 * Serializable image entry; missing fields decode as a null URL and zero size.
 */
package co.garrebex.mlsearchkit.youtubedl.models

import kotlinx.serialization.Serializable

@Serializable
data class Thumbnail(
    val url: String? = null,
    val height: Int = 0,
    val width: Int = 0
)
