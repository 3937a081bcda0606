/*
 * Wires the mini player to whichever media view model is casting. The current media's type picks
 * the target of every button. Next and previous pass checkLimitUsage and post a cast press before
 * stepping. Close tells that media's view model and then clears the bar through the cast view
 * model. CastingModels bundles the view models so each helper takes a single argument.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.data.model.media.MediaType
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastAction
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastState
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastViewModel
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalAction
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalAction
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalAction
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineAction
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVAction
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel

/**
 * The view models whose media the casting bar steps, plays and closes.
 */
class CastingModels(
    val castViewModel: CastViewModel,
    val audio: AudioLocalViewModel,
    val video: VideoLocalViewModel,
    val image: ImageLocalViewModel,
    val iptv: IPTVViewModel,
    val imageOnline: CastImageOnlineViewModel,
    val limitUsage: LimitUsageViewModel,
)

/**
 * The mini player under the cast home while something is cast: previous and next go to the view
 * model of the media being cast (behind the usage limit), play/pause and close too; a tap reopens
 * that media's sheet through onOpen.
 */
@Composable
fun CastingBar(
    castState: CastState,
    navController: NavHostController,
    isLimitCast: Boolean,
    models: CastingModels,
    onOpen: (MediaType) -> Unit,
) {
    /**
     * LocalContext can only be read during composition, so it is captured here for the
     * Context-bearing actions built later inside the click lambdas.
     */
    val context = LocalContext.current
    /**
     * When nothing is cast this is null, which makes every helper below do nothing and onOpenCast
     * skip onOpen.
     */
    val mediaType = castState.mediaCurrent?.mediaType
    MediaCast(
        media = castState.mediaCurrent,
        isEnableNext = castState.isNext,
        isEnablePrevious = castState.isPrevious,
        stateInfo = castState.mediaStateInfo,
        onClose = {
            closeMedia(mediaType, models)
            models.castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
        },
        onNext = {
            checkLimitUsage(isLimitCast, navController) {
                // CastPress is posted before the step, inside the block handed to checkLimitUsage.
                models.limitUsage.postAction(LimitUsageAction.CastPress)
                nextMedia(mediaType, models, context)
            }
        },
        onPrevious = {
            checkLimitUsage(isLimitCast, navController) {
                models.limitUsage.postAction(LimitUsageAction.CastPress)
                previousMedia(mediaType, models, context)
            }
        },
        onPlay = { playPauseMedia(mediaType, castState, models, context) },
        onOpenCast = { mediaType?.let(onOpen) }
    )
}

/**
 * Audio passes isNextButton = true because this is a user press. IPTV and online image steps carry
 * no Context.
 */
private fun nextMedia(mediaType: MediaType?, models: CastingModels, context: Context) {
    when (mediaType) {
        MediaType.AUDIO -> models.audio.postAction(AudioLocalAction.NextMedia(context, true))
        MediaType.VIDEO -> models.video.postAction(VideoLocalAction.NextMedia(context))
        MediaType.IMAGE -> models.image.postAction(ImageLocalAction.NextMedia(context))
        MediaType.IPTV -> models.iptv.postAction(IPTVAction.NextMedia)
        MediaType.IMAGE_ONLINE -> models.imageOnline.postAction(CastImageOnlineAction.NextMedia)
        null -> {}
    }
}

/**
 * Mirrors nextMedia type for type. A null type does nothing.
 */
private fun previousMedia(mediaType: MediaType?, models: CastingModels, context: Context) {
    when (mediaType) {
        MediaType.AUDIO -> models.audio.postAction(AudioLocalAction.PreviousMedia(context))
        MediaType.VIDEO -> models.video.postAction(VideoLocalAction.PreviousMedia(context))
        MediaType.IMAGE -> models.image.postAction(ImageLocalAction.PreviousMedia(context))
        MediaType.IPTV -> models.iptv.postAction(IPTVAction.PreviousMedia)
        MediaType.IMAGE_ONLINE -> models.imageOnline.postAction(CastImageOnlineAction.PreviousMedia)
        null -> {}
    }
}

/**
 * Audio and IPTV toggle on the TV; a video plays when the TV reports it paused or finished, else
 * pauses. Photos have no playback.
 */
private fun playPauseMedia(mediaType: MediaType?, castState: CastState, models: CastingModels, context: Context) {
    // Example: a video with mediaStateInfo.isPlaying true gets PauseMedia. An isPlaying of false,
    // or no state at all, makes the null-safe check false, so PlayMedia is sent.
    when (mediaType) {
        MediaType.AUDIO -> models.audio.postAction(AudioLocalAction.PlayPauseMedia(context))
        MediaType.VIDEO -> models.video.postAction(
            if (castState.mediaStateInfo?.isPlaying == true) VideoLocalAction.PauseMedia(context) else VideoLocalAction.PlayMedia(context)
        )
        // PauseVideo is posted whatever the state. IMAGE, IMAGE_ONLINE and null reach else and do
        // nothing.
        MediaType.IPTV -> models.iptv.postAction(IPTVAction.PauseVideo)
        else -> {}
    }
}

/**
 * Only the media view model is told here. The onClose caller then posts ShowCastAction(null,
 * false, false) to hide the bar too.
 */
private fun closeMedia(mediaType: MediaType?, models: CastingModels) {
    when (mediaType) {
        MediaType.AUDIO -> models.audio.postAction(AudioLocalAction.CloseMedia)
        MediaType.VIDEO -> models.video.postAction(VideoLocalAction.CloseMedia)
        MediaType.IMAGE -> models.image.postAction(ImageLocalAction.CloseMedia)
        MediaType.IPTV -> models.iptv.postAction(IPTVAction.CloseMedia)
        MediaType.IMAGE_ONLINE -> models.imageOnline.postAction(CastImageOnlineAction.CloseMedia)
        null -> {}
    }
}
