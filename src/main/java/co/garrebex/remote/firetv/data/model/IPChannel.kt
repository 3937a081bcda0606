/*
 * Pairs a channel name with its URL, and @Keep stops code shrinking from removing it.
 */
package co.garrebex.remote.firetv.data.model

import androidx.annotation.Keep

@Keep
data class IPChannel(
    val name: String,
    val url: String
)
