/*
 * Holds a titled stream entry with its logo, tvg id and group, and only url can change.
 */
package co.garrebex.remote.firetv.data.model

import androidx.annotation.Keep

@Keep
data class IPTV(
    val title: String,
    var url: String,
    val tvgId: String,
    val tvgLogo: String,
    val groupTitle: String
)
