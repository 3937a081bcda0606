/*
 * Draws the cast home screen, a header plus a grid of cast functions, and opens one overlay screen
 * per media source. CastScreenContent takes the screen's state holders, view models and callbacks
 * as constructor arguments, and invoke(padding) is the composable entry point. A grid press sets
 * permissionType, may post an interstitial ad action, and then either routes through
 * directionConnect or calls onDiscover when no device is connected. The open* flags are the shared
 * state between the grid and the overlays: the grid sets them, usually after a media permission
 * check, and each overlay's close callback clears its own flag. Media picked in any overlay goes
 * through clearCast and then a ShowCastAction to castViewModel.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view

import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.cast.CastType
import co.garrebex.remote.firetv.data.cast.FunctionData
import co.garrebex.remote.firetv.data.limit.ad.LimitAdAction
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.data.model.media.MediaType
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastAction
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastState
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastViewModel
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalScreen
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalScreen
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalScreen
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineScreen
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVScreen
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel
import co.garrebex.remote.firetv.ui.screen.remote.directionConnect
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorAFF
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.ui.theme.SFCompactFont
import co.garrebex.remote.firetv.util.compose.IconSubscription
import timber.log.Timber

/**
 * The class owns no state of its own; every MutableState it writes, such as screenCast,
 * permissionType and the open* flags, is passed in. Writes made here recompose whoever holds those
 * states, and the caller must keep them alive across recompositions.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class CastScreenContent(
    private val screenCast: MutableState<Boolean>,
    private val navController: NavHostController,
    private val modalAudioBottom: ModalBottomSheetState,
    private val audioLocalViewModel: AudioLocalViewModel,
    private val imageLocalViewModel: ImageLocalViewModel,
    private val videoLocalViewModel: VideoLocalViewModel,
    private val iptvViewModel: IPTVViewModel,
    private val imageOnlineViewModel: CastImageOnlineViewModel,
    private val castViewModel: CastViewModel,
    private val uiCastState: State<CastState>,
    private val modalVideoLocalBottom: ModalBottomSheetState,
    private val modalImageLocalBottom: ModalBottomSheetState,
    private val modalImageOnlineBottom: ModalBottomSheetState,
    private val modalIPTVBottom: ModalBottomSheetState,
    private val listCast: List<FunctionData>,
    private val limitAdViewModel: LimitAdViewModel,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val onDiscover: () -> Unit,
    private val isPremium: State<Boolean>,
    private val permissionType: MutableState<CastType>,
    private val openImage: MutableState<Boolean>,
    private val openVideo: MutableState<Boolean>,
    private val openAudio: MutableState<Boolean>,
    private val openIPTV: MutableState<Boolean>,
    private val openImageOnline: MutableState<Boolean>
) {
    /**
     * invoke runs as a composable on each recomposition, reading uiCastState, isPremium and the
     * open* flags. The padding argument is applied first, then a 24dp top offset, then 20dp on
     * every side.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(top = 24.dp)
                .fillMaxSize()
                .padding(20.dp)
        ) {
            // SpaceBetween pushes the title column to the start and the subscription icon, or its
            // placeholder, to the end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping either header line calls onDiscover, the same callback a grid press uses
                // when nothing is connected.
                Column(modifier = Modifier.clickable { onDiscover() }) {
                    Text(
                        text = stringResource(R.string.lb_tv_remote),
                        style = AppTextStyle.typography.h1.copy(
                            color = ColorWhite,
                            fontSize = 33.sp,
                            lineHeight = 44.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // Two spans with different colours are joined into one Text: a faded lead-in
                    // followed by an accent-coloured device name or connect prompt.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = ColorWhite.copy(alpha = 0.5f),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W600,
                                    fontFamily = SFCompactFont
                                )
                            ) {
                                // Connection state decides both spans together. Connected shows
                                // connect_to plus the device name; disconnected shows
                                // connect_to_tv plus the connect label.
                                append(
                                    if (uiCastState.value.isConnected) {
                                        stringResource(R.string.connect_to)
                                    } else {
                                        stringResource(R.string.connect_to_tv)
                                    }
                                )
                            }
                            withStyle(
                                SpanStyle(
                                    color = ColorAFF,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W600,
                                    fontFamily = SFCompactFont
                                )
                            ) {
                                // A space is prepended so the second span does not run into the
                                // first span's text.
                                append(
                                    if (uiCastState.value.isConnected) {
                                        // Falls back to the DLNA device when no regular device is connected
                                        " " + (uiCastState.value.deviceConnected?.name
                                            ?: uiCastState.value.deviceDnlaConnected?.name)
                                    } else {
                                        " " + stringResource(R.string.connect)
                                    }
                                )
                            }
                        }
                    )
                }
                // Premium users get an empty 40dp box in place of the subscription icon, so the
                // end of the row keeps a fixed-size slot.
                if (!isPremium.value) {
                    IconSubscription(navController, "CAST_HOME")
                } else {
                    Box(modifier = Modifier.size(40.dp))
                }
            }
            Spacer(modifier = Modifier.height(50.dp))
            // With an empty listCast no grid is composed, so none of the click handling below can
            // run.
            if (listCast.isNotEmpty()) {
                // The click handler is a plain callback, not a composable. It runs once per press
                // and reads uiCastState at press time, not at composition time.
                GridFunction(listCast) { functionData ->
                    permissionType.value = functionData.type
                    // At most one CastPressed action is posted per press: the branch for the
                    // pressed type fires only if its remote-config flag is true. A null
                    // interstitial config makes every comparison false, so no ad action is posted.
                    // For example, a MUSIC press with castMusicScreen true posts once; with it
                    // false or null, nothing is posted.
                    if (RemoteConfigService.adControl.interstitial?.castImageScreen == true && functionData.type == CastType.IMAGE) {
                        limitAdViewModel.postAction(LimitAdAction.CastPressed)
                    } else if (RemoteConfigService.adControl.interstitial?.castMusicScreen == true && functionData.type == CastType.MUSIC) {
                        limitAdViewModel.postAction(LimitAdAction.CastPressed)
                    } else if (RemoteConfigService.adControl.interstitial?.castVideoScreen == true && functionData.type == CastType.VIDEO) {
                        limitAdViewModel.postAction(LimitAdAction.CastPressed)
                    } else if (RemoteConfigService.adControl.interstitial?.castOnlineImage == true && functionData.type == CastType.ONLINE_IMAGE) {
                        limitAdViewModel.postAction(LimitAdAction.CastPressed)
                    } else if (RemoteConfigService.adControl.interstitial?.castIptv == true && functionData.type == CastType.IPTV) {
                        limitAdViewModel.postAction(LimitAdAction.CastPressed)
                    } else if (RemoteConfigService.adControl.interstitial?.castMirroring == true && functionData.type == CastType.SCREEN_MIRRORING) {
                        limitAdViewModel.postAction(LimitAdAction.CastPressed)
                    }
                    // The connection check comes after the ad step, so an eligible press posts
                    // CastPressed whether or not a device is connected.
                    if (uiCastState.value.isConnected) {
                        // directionConnect receives the navController, the per-type action below
                        // as a lambda, and the same "CAST_HOME" screen name the subscription icon
                        // uses.
                        directionConnect(
                            navController,
                            {
                                // Local media types go through checkPermissionMedia with a
                                // callback that sets their open flag. IPTV and online images set
                                // their flag directly with no storage permission. Mirroring
                                // navigates away instead of opening an overlay.
                                when (functionData.type) {
                                    // On API 33 and above the per-media read permission is
                                    // requested; below that, READ_EXTERNAL_STORAGE. For example,
                                    // SDK_INT 32 yields READ_EXTERNAL_STORAGE for images.
                                    CastType.IMAGE -> checkPermissionMedia(
                                        if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES" else "android.permission.READ_EXTERNAL_STORAGE",
                                        context,
                                        permissionLauncher
                                    ) { openImage.value = true }

                                    CastType.VIDEO -> checkPermissionMedia(
                                        if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_VIDEO" else "android.permission.READ_EXTERNAL_STORAGE",
                                        context,
                                        permissionLauncher
                                    ) { openVideo.value = true }

                                    // Screen mirroring is the only type that leaves this screen,
                                    // going to MiraCastScreen; it has no overlay flag.
                                    CastType.SCREEN_MIRRORING -> navController.navigate(ScreenName.MiraCastScreen.route)

                                    // Audio follows the image and video pattern, using
                                    // READ_MEDIA_AUDIO on API 33 and above.
                                    CastType.MUSIC -> checkPermissionMedia(
                                        if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_AUDIO" else "android.permission.READ_EXTERNAL_STORAGE",
                                        context,
                                        permissionLauncher
                                    ) { openAudio.value = true }

                                    CastType.IPTV -> openIPTV.value = true

                                    CastType.ONLINE_IMAGE -> openImageOnline.value = true
                                }
                            },
                            screenName = "CAST_HOME"
                        )
                    } else {
                        // With no connected device, every type, including screen mirroring, goes
                        // to discovery instead.
                        onDiscover()
                    }
                }
            }
        }
        // Each overlay is composed only while its flag is true and is dropped when its close
        // callback sets the flag back to false. Overlays are placed after the Column, so they draw
        // over the home content. More than one can be composed if several flags are true.
        if (openAudio.value) {
            // The cast-enabled argument is isCast && !screenCast, so raising screenCast through
            // the last callback disables casting in the overlay even while the device is casting.
            // Argument order differs between overlays, so check each screen's signature when
            // editing.
            AudioLocalScreen(
                navController,
                modalAudioBottom,
                audioLocalViewModel,
                uiCastState.value.isCast && !screenCast.value,
                { openAudio.value = false },
                { media: LocalMedia?, isPlay: Boolean, isLoop: Boolean ->
                    if (media != null) {
                        // clearCast receives the new media's type and all five media view models,
                        // and it runs before the cast action is posted.
                        clearCast(media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, iptvViewModel, imageOnlineViewModel)
                        // A null media path posts a stop action only if the current cast media is
                        // audio. For example, if video is playing and the audio screen reports
                        // null, mediaCurrent's type is VIDEO, nothing is posted and the video
                        // keeps casting.
                        castViewModel.postAction(CastAction.ShowCastAction(media, isPlay, isLoop))
                    } else if (uiCastState.value.mediaCurrent?.mediaType == MediaType.AUDIO) {
                        castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                    }
                    // Logs the reported media, including null, under the CastScreen tag.
                    Timber.tag("CastScreen").d(media.toString())
                },
                { screenCast.value = it }
            )
        }
        // The video overlay takes the sheet state first and the navController second, the reverse
        // of the audio overlay.
        if (openVideo.value) {
            VideoLocalScreen(
                modalVideoLocalBottom,
                navController,
                videoLocalViewModel,
                uiCastState.value.isCast && !screenCast.value,
                { openVideo.value = false },
                { media: LocalMedia?, isPlay: Boolean, isLoop: Boolean ->
                    if (media != null) {
                        // Same order as the other overlays: clearCast with the new media's type
                        // first, then the cast action carrying the play and loop flags.
                        clearCast(media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, iptvViewModel, imageOnlineViewModel)
                        castViewModel.postAction(CastAction.ShowCastAction(media, isPlay, isLoop))
                    } else if (uiCastState.value.mediaCurrent?.mediaType == MediaType.VIDEO) {
                        castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                    }
                    Timber.tag("CastScreen").d(media.toString())
                },
                {
                    // Unlike the other overlays, the video overlay logs each screenCast value
                    // before storing it.
                    Timber.tag("CastScreen").d(it.toString())
                    screenCast.value = it
                }
            )
        }
        // The image overlay opens only after the image permission callback from the grid sets
        // openImage.
        if (openImage.value) {
            ImageLocalScreen(
                modalImageLocalBottom,
                navController,
                imageLocalViewModel,
                uiCastState.value.isCast && !screenCast.value,
                { openImage.value = false },
                { media: LocalMedia?, isPlay: Boolean, isLoop: Boolean ->
                    if (media != null) {
                        clearCast(media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, iptvViewModel, imageOnlineViewModel)
                        castViewModel.postAction(CastAction.ShowCastAction(media, isPlay, isLoop))
                    } else if (uiCastState.value.mediaCurrent?.mediaType == MediaType.IMAGE) {
                        castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                    }
                    Timber.tag("CastScreen").d(media.toString())
                },
                { screenCast.value = it }
            )
        }
        if (openImageOnline.value) {
            // For the online image overlay, the screenCast setter comes before the media callback,
            // the reverse of the local overlays.
            CastImageOnlineScreen(
                imageOnlineViewModel,
                navController,
                modalImageOnlineBottom,
                uiCastState.value.isCast && !screenCast.value,
                { openImageOnline.value = false },
                { screenCast.value = it },
                { media: LocalMedia?, isPlay: Boolean, isLoop: Boolean ->
                    if (media != null) {
                        clearCast(media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, iptvViewModel, imageOnlineViewModel)
                        castViewModel.postAction(CastAction.ShowCastAction(media, isPlay, isLoop))
                    } else if (uiCastState.value.mediaCurrent?.mediaType == MediaType.IMAGE_ONLINE) {
                        castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                    }
                    Timber.tag("CastScreen").d(media.toString())
                }
            )
        }
        // The IPTV overlay is reached without any permission check, because the grid sets openIPTV
        // directly.
        if (openIPTV.value) {
            // IPTVScreen takes the navController first and the sheet state third, with screenCast
            // before the media callback as in the online image overlay.
            IPTVScreen(
                navController,
                iptvViewModel,
                modalIPTVBottom,
                uiCastState.value.isCast && !screenCast.value,
                { openIPTV.value = false },
                { screenCast.value = it },
                { media: LocalMedia?, isPlay: Boolean, isLoop: Boolean ->
                    if (media != null) {
                        clearCast(media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, iptvViewModel, imageOnlineViewModel)
                        castViewModel.postAction(CastAction.ShowCastAction(media, isPlay, isLoop))
                    } else if (uiCastState.value.mediaCurrent?.mediaType == MediaType.IPTV) {
                        castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                    }
                    Timber.tag("CastScreen").d(media.toString())
                }
            )
        }
    }
}
