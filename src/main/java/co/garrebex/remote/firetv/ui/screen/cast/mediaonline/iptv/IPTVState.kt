package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.data.model.IPChannel
import co.garrebex.remote.firetv.data.model.media.LocalMedia

/**
 * isIPTV is true once a playlist is chosen: the screen then lists its channels instead of the
 * playlists.
 */
data class IPTVState(
    val listIPChannel: List<IPChannel> = emptyList(),
    val isIPTV: Boolean = false,
    val isCast: Boolean = false,
    val listIPTV: List<LocalMedia>? = null,
    val mediaStateInfo: Community.StateInfo? = null,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
    val iptv: LocalMedia? = null,
    val indexIPTV: Int? = null,
)
