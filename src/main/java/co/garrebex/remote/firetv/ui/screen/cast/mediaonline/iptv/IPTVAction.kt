/*
 * Sealed set of IPTV screen actions covering playback commands, cast display toggles, channel
 * selection and back navigation, each a distinct subtype so a `when` over IPTVAction can be
 * exhaustive.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv

import co.garrebex.remote.firetv.data.model.IPChannel
import co.garrebex.remote.firetv.data.model.media.LocalMedia

sealed class IPTVAction {
    data class IPTVPlay(val iptv: LocalMedia) : IPTVAction()
    data class ShowCastIPTV(val isCast: Boolean, val iptv: LocalMedia?, val iptvIndex: Int?) : IPTVAction()
    data class ChannelIPTVChannel(val channel: IPChannel) : IPTVAction()
    data class ShowCastIPTVPosition(val indexIPTV: Int?) : IPTVAction()
    object PauseVideo : IPTVAction()
    object NextMedia : IPTVAction()
    object ClearCast : IPTVAction()
    object CloseMedia : IPTVAction()
    object ReOpenCastIPTV : IPTVAction()
    /**
     * Both flags default to null, so a plain ActionBack() stays distinguishable from one passing
     * false.
     */
    data class ActionBack(val isCast: Boolean? = null, val isIPTV: Boolean? = null) : IPTVAction()
    object PreviousMedia : IPTVAction()
}
