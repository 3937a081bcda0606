/*
 * Draws the body of the video sheet. With no cast, it shows only the local browser; while casting,
 * it shows the player controls, the album name, and either the album list or the video grid. State
 * arrives through VideoLocalState, and every user action leaves as a VideoLocalAction posted to
 * the view model. Moving to a next or chosen video is first checked against limitCast: over the
 * limit it opens the subscription screen, otherwise it records a cast press with the usage view
 * model and then posts the media action.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.NameInfoAlbum
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.UIVideoCast
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg

/**
 * The body of the video sheet: the local browser, or while casting the player, the album name and
 * the video grid.
 */
@Composable
internal fun VideoCastPlayer(
    videoLocalViewModel: VideoLocalViewModel,
    context: Context,
    isCast: Boolean,
    isShowAlbum: Boolean,
    uiVideoLocalState: VideoLocalState,
    limitCast: Boolean,
    navController: NavHostController,
    limitUsageViewModel: LimitUsageViewModel,
    seekingPosition: Long,
    seekingDuration: Long,
    openVolumeControl: MutableState<Boolean>,
    stateGrid: LazyGridState,
    it: PaddingValues,
) {
    // The enclosing padding applies to both branches and to the trailing spacer.
    Column(
        modifier = Modifier.padding(it)
    ) {
        // Without a cast, only the local browser and the spacer are shown.
        if (!isCast) {
            UIVideoLocal(
                isShowAlbum,
                uiVideoLocalState,
                videoLocalViewModel,
                context
            )
        } else {
            Column(
                modifier = Modifier.fillMaxSize().padding(top = 12.dp)
            ) {
                // The player shows only once a video is being cast; with no current video, only
                // the album name and the grid or album list appear.
                if (uiVideoLocalState.videoCurrent != null) {
                    // Play state kept here, refreshed from the cast state before each toggle
                    val stateInfo = remember {
                        mutableStateOf(Community.StateInfo(isPlaying = false))
                    }
                    // Holds the current video's thumbnail as of the latest composition, so a
                    // bitmap stored later through UpdateVideo replaces the one first shown.
                    val thumbnail by rememberUpdatedState(uiVideoLocalState.videoCurrent?.thumbnailBitmap)
                    UIVideoCast(
                        bitmap = thumbnail,
                        uriThumbnail = uiVideoLocalState.videoCurrent?.contentUri,
                        stateInfo = uiVideoLocalState.mediaStateInfo,
                        currentPosition = seekingPosition,
                        totalDuration = seekingDuration,
                        onPlay = {
                            val mediaStateInfo = uiVideoLocalState.mediaStateInfo
                            if (mediaStateInfo != null) {
                                // With no cast state yet, a play tap does nothing.
                                stateInfo.value = mediaStateInfo
                                val playing = stateInfo.value.isPlaying
                                // A null isPlaying sends nothing. Otherwise the flag is flipped,
                                // for example true becomes false, and the same action is sent
                                // whichever way it turns.
                                if (playing != null) {
                                    stateInfo.value = stateInfo.value.copy(isPlaying = !playing)
                                    FireTVApiService.sendAction(MLFTVAction("https://%S:8080/v1/media?action=play"))
                                }
                            }
                        },
                        onAutoPlay = {
                            videoLocalViewModel.postAction(
                                VideoLocalAction.AutoPlayAction(!uiVideoLocalState.isAutoPlay)
                            )
                        },
                        onNext = {
                            // Over the cast limit: offer the subscription instead
                            if (limitCast) {
                                // The arguments true and SubscriptionArg("VIDEO_CASTING",
                                // "CASTING_PLAYER") are the same ones the grid's gate uses below.
                                navController.cusNavigateWithArg(
                                    ScreenName.SubscriptionScreen,
                                    true,
                                    arg = SubscriptionArg("VIDEO_CASTING", "CASTING_PLAYER")
                                )
                            } else {
                                // The press is recorded before the next video is requested. Going
                                // back (onPrevious) is neither gated nor counted.
                                limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                videoLocalViewModel.postAction(VideoLocalAction.NextMedia(context))
                            }
                        },
                        onPrevious = {
                            videoLocalViewModel.postAction(VideoLocalAction.PreviousMedia(context))
                        },
                        enablePrevious = uiVideoLocalState.enablePrevious,
                        enableNext = uiVideoLocalState.enableNext,
                        isAutoPlayOn = uiVideoLocalState.isAutoPlay,
                        onVolume = { openVolumeControl.value = true },
                        onTrackChange = { seekingInfo ->
                            videoLocalViewModel.postAction(VideoLocalAction.ChangeSeek(seekingInfo))
                        }
                    )
                }
                // Tapping the album name asks the view model to show the album list. While
                // isShowAlbum is true, the Box below shows that list in place of the grid.
                NameInfoAlbum(uiVideoLocalState.albumCurrent) {
                    videoLocalViewModel.postAction(VideoLocalAction.ShowListAlbum(true))
                }
                Box {
                    if (isShowAlbum) {
                        UIVideoAlbum(
                            uiVideoLocalState,
                            videoLocalViewModel
                        )
                    } else {
                        // Picking a video goes through the same limit gate as onNext. If the cast
                        // is allowed, it posts ShowCastVideo with the video, its index and the
                        // context.
                        UiVideoBottomCast(
                            uiVideoLocalState.videos,
                            uiVideoLocalState.videoCurrent,
                            { video, index ->
                                // Over the cast limit: offer the subscription instead
                                if (limitCast) {
                                    navController.cusNavigateWithArg(
                                        ScreenName.SubscriptionScreen,
                                        true,
                                        arg = SubscriptionArg("VIDEO_CASTING", "CASTING_PLAYER")
                                    )
                                } else {
                                    limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                    videoLocalViewModel.postAction(
                                        VideoLocalAction.ShowCastVideo(true, video, index, context)
                                    )
                                }
                            },
                            stateGrid,
                            { thumbnailBitmap, media ->
                                if (thumbnailBitmap != null && media != null) {
                                    // A thumbnail is stored back only when both the bitmap and the
                                    // media are present. For example, a null bitmap from a failed
                                    // load is dropped.
                                    videoLocalViewModel.postAction(VideoLocalAction.UpdateVideo(media, thumbnailBitmap))
                                }
                            }
                        )
                    }
                }
            }
        }
        // Fixed 180 dp space at the end of the column, shown after either branch.
        ViewSpace(180.dp)
    }
}
