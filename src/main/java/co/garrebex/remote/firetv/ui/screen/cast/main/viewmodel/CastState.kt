/*
 * Bundles playback, device connection and per-section ad flags into one immutable value, so a
 * change is made by copying an instance with altered fields rather than by mutating it.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel

import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.firetv.data.model.media.LocalMedia

/**
 * A default instance has every offAds flag true and isFireTVRemoteInstall null, which keeps the
 * install status distinct from an explicit false.
 */
data class CastState(
    val isLoading: Boolean = false,
    val isCast: Boolean = false,
    val mediaCurrent: LocalMedia? = null,
    val isNext: Boolean = false,
    val isPrevious: Boolean = false,

    val mediaStateInfo: Community.StateInfo? = null,
    val isConnected: Boolean = false,
    val deviceConnected: Device? = null,
    val deviceDnlaConnected: Device? = null,

    val offAdsMiro: Boolean = true,
    val offAdsImage: Boolean = true,
    val offAdsVideo: Boolean = true,
    val offAdsMusic: Boolean = true,
    val offAdsBrowser: Boolean = true,
    val isFireTVRemoteInstall: Boolean? = null,
)
