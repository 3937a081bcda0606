/*
 * Sealed set of updates carrying screen data: channel and media lists, IPTV and cast flags,
 * playback state, and the current media with its index.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.data.model.IPChannel
import co.garrebex.remote.firetv.data.model.media.LocalMedia

sealed class IPTVEvent {
    data class UpdateIPChannel(val listIPChannel: List<IPChannel>): IPTVEvent()
    data class UpdateIPTVs(val listIpTV: List<LocalMedia>) : IPTVEvent()
    data class UpdateISIPTV(val isIPTV: Boolean) : IPTVEvent()
    data class UpdateIsCast(val isCast: Boolean) : IPTVEvent()
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : IPTVEvent()
    /**
     * Item and index are separate nullable fields, so either may be absent on its own.
     */
    data class UpdateIPTVCurrent(val iptv: LocalMedia?, val indexIPTV: Int?) : IPTVEvent()
}
