package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.data.model.media.LocalMedia

/**
 * State of the cast-video screen: the videos found while browsing, the one on the TV and its
 * position in listVideo, and what the TV reports of its playback.
 */
data class CastVideoState(
    val mediaStateInfo: Community.StateInfo? = null,
    val mediaSeekingInfo: Community.SeekingInfo? = null,
    val listVideo: List<LocalMedia> = listOf(),
    val urlCurrent: String = "https://www.youtube.com/",
    val mediaCurrent: LocalMedia? = null,
    val indexMedia: Int? = null,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
    val isCast: Boolean = false,
    val isAutoPlay: Boolean = false,
    val isPremium: Boolean = false,
    val isShowDialogSupport: Boolean = false
)
