/*
 * Shows local audio in a modal bottom sheet. It either browses tracks and albums or runs a cast
 * player, chosen by the view model's isCast flag. State comes from AudioLocalViewModel and
 * LimitUsageViewModel, and every user choice goes back as an AudioLocalAction. Each action that
 * starts or changes a cast track checks the cast limit first: when limited it opens the
 * subscription screen, otherwise it posts CastPress and then the audio action. A second sheet, the
 * track or album list, is driven by a local flag kept in step with its sheet state in both
 * directions, and both back paths end in backScreen.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio

import app.analysis.MLAnalysis
import android.Manifest
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.cast.main.view.checkPermissionMedia
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.view.ToolBarCast
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume.VolumeControlDialog
import co.garrebex.remote.firetv.ui.screen.remote.view.DeviceNotSupportDialog
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.theme.Color505
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hosts the outer sheet plus the list sheet and the support dialog; the parent learns of cast mode
 * and track changes only through onScreenCast and onEnableNextPrevious.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AudioLocalScreen(
    navController: NavHostController,
    modalBottomSheetState: ModalBottomSheetState,
    audioLocalViewModel: AudioLocalViewModel,
    isShowMediaCast: Boolean,
    onCloseDialog: () -> Unit,
    onEnableNextPrevious: (audioCurrent: LocalMedia?, isEnableNext: Boolean, isEnablePrevious: Boolean) -> Unit,
    onScreenCast: (isCast: Boolean) -> Unit,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel()
) {
    // Both states are collected with lifecycle awareness, so they stop updating while the
    // lifecycle is below STARTED.
    val uiAudioLocalState = audioLocalViewModel.viewState.collectAsStateWithLifecycle()
    val uiLimitUsageState = limitUsageViewModel.viewState.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // Wrapped in rememberUpdatedState so long-lived effects and click lambdas read the current
    // isLimitCast, not the value captured when they were created.
    val limitCast = rememberUpdatedState(uiLimitUsageState.value.isLimitCast)
    // Guards the permission check and first fetch; it is set only inside the callback given to
    // checkPermissionMedia, so the check repeats on later openings until that callback has run.
    val firstOpen = remember {
        mutableStateOf(false)
    }
    val openVolumeControl = remember {
        mutableStateOf(false)
    }

    // Keyed on the view model flag, so a new local copy is made whenever the flag changes;
    // dismissal clears only the local copy, and it stays cleared until the flag itself changes
    // again.
    val showDialogSupport = remember(uiAudioLocalState.value.isShowDialogSupport) {
        mutableStateOf(uiAudioLocalState.value.isShowDialogSupport)
    }

    // Also fires once on first composition, so the parent always gets the starting cast mode.
    LaunchedEffect(uiAudioLocalState.value.isCast) {
        onScreenCast.invoke(uiAudioLocalState.value.isCast)
    }

    // Auto-advance to the next track when the current one finishes and repeat or shuffle is on
    LaunchedEffect(uiAudioLocalState.value.mediaStateInfo?.isFinish) {
        // The effect also restarts when isFinish drops back to false or null, so this check keeps
        // those restarts from doing anything.
        if (uiAudioLocalState.value.mediaStateInfo?.isFinish == true) {
            // Advances only when a next track exists and either repeat is not NONE or shuffle is
            // on; for example, with ReplayAudio.NONE and shuffle off, playback stops at the end of
            // the track.
            if (uiAudioLocalState.value.enableNext && (uiAudioLocalState.value.replayAudio != ReplayAudio.NONE || uiAudioLocalState.value.isShuffle)) {
                if (limitCast.value) {
                    navController.cusNavigateWithArg(
                        ScreenName.SubscriptionScreen,
                        true,
                        arg = SubscriptionArg("MUSIC_CASTING", "CASTING_PLAYER")
                    )
                } else {
                    limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                    // Differs from the manual next button only in passing false instead of true.
                    audioLocalViewModel.postAction(AudioLocalAction.NextMedia(context, false))
                }
            }
        }
    }

    // Keyed on the track alone, so a change to enableNext or enablePrevious without a track change
    // is not reported to the parent.
    LaunchedEffect(uiAudioLocalState.value.audioCurrent) {
        onEnableNextPrevious.invoke(
            uiAudioLocalState.value.audioCurrent,
            uiAudioLocalState.value.enableNext,
            uiAudioLocalState.value.enablePrevious
        )
    }

    LaunchedEffect(modalBottomSheetState.isVisible) {
        if (modalBottomSheetState.isVisible && !firstOpen.value) {
            // From API 33 (TIRAMISU) audio reading needs READ_MEDIA_AUDIO; older versions use
            // READ_EXTERNAL_STORAGE.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_AUDIO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            checkPermissionMedia(permission, context, null) {
                audioLocalViewModel.postAction(AudioLocalAction.FetchGetAudio(context))
                firstOpen.value = true
            }
        }
    }

    // Local request to show the list sheet; it is set true by taps and reset when the sheet is
    // hidden.
    val isShowMusicLocalBottomSheet = remember {
        mutableStateOf(false)
    }

    // With skipHalfExpanded set, show() goes straight to full expansion.
    val modalListMusicLocalBottom = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Lets the view model close the list sheet by setting closeListMusic.
    LaunchedEffect(uiAudioLocalState.value.closeListMusic) {
        if (uiAudioLocalState.value.closeListMusic) modalListMusicLocalBottom.hide()
    }

    // Turns the local flag into show() and hide() calls on the list sheet state.
    LaunchedEffect(isShowMusicLocalBottomSheet.value) {
        if (isShowMusicLocalBottomSheet.value) {
            modalListMusicLocalBottom.show()
        } else {
            modalListMusicLocalBottom.hide()
        }
    }

    // Reports each visibility change to the view model and clears the flag when the sheet hides,
    // including by swipe. Without the reset, a later tap would set true again, leave the value
    // unchanged and never re-run show(). It also fires once at start, posting CloseListMusic(true)
    // because the sheet starts hidden.
    LaunchedEffect(modalListMusicLocalBottom.isVisible) {
        audioLocalViewModel.postAction(AudioLocalAction.CloseListMusic(!modalListMusicLocalBottom.isVisible))
        if (!modalListMusicLocalBottom.isVisible) isShowMusicLocalBottomSheet.value = false
    }

    val scope = rememberCoroutineScope()

    // Sheet content is composed only while the outer sheet is visible, so neither the player nor
    // the library exists when it is hidden.
    ModalBottomSheetLayout(
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                // Reserves 64 dp at the bottom when isShowMediaCast is true.
                Scaffold(
                    modifier = Modifier
                        .padding(bottom = if (isShowMediaCast) 64.dp else 0.dp)
                        .fillMaxSize()
                        .background(Color505),
                    topBar = {
                        UITopAudio(
                            isCast = uiAudioLocalState.value.isCast,
                            audioLocalViewModel,
                            onCloseDialog,
                            modalBottomSheetState
                        )
                    },
                    bottomBar = {},
                    backgroundColor = Color505
                ) { paddingValues ->
                    Box(modifier = Modifier.padding(paddingValues)) {
                        // isCast decides between the player and the library view.
                        if (uiAudioLocalState.value.isCast) {
                            // The arguments are positional, so their order must match
                            // UICastAudio's parameters.
                            UICastAudio(
                                uiAudioLocalState.value.audioCurrent,
                                uiAudioLocalState.value.mediaStateInfo,
                                uiAudioLocalState.value.mediaSeekingInfo?.position,
                                uiAudioLocalState.value.enablePrevious,
                                uiAudioLocalState.value.enableNext,
                                uiAudioLocalState.value.isShuffle,
                                uiAudioLocalState.value.volumeInfo != null,
                                uiAudioLocalState.value.replayAudio,
                                {
                                    // Play and pause is not checked against the cast limit; only
                                    // next, previous and track selection are.
                                    audioLocalViewModel.postAction(AudioLocalAction.PlayPauseMedia(context))
                                },
                                {
                                    // Same limit gate as the auto-advance path: subscription
                                    // screen when limited, otherwise CastPress and then the media
                                    // action.
                                    if (limitCast.value) {
                                        navController.cusNavigateWithArg(
                                            ScreenName.SubscriptionScreen,
                                            true,
                                            arg = SubscriptionArg("MUSIC_CASTING", "CASTING_PLAYER")
                                        )
                                    } else {
                                        limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                        audioLocalViewModel.postAction(AudioLocalAction.NextMedia(context, true))
                                    }
                                },
                                {
                                    audioLocalViewModel.postAction(AudioLocalAction.ReplayAudioAction)
                                },
                                {
                                    if (limitCast.value) {
                                        navController.cusNavigateWithArg(
                                            ScreenName.SubscriptionScreen,
                                            true,
                                            arg = SubscriptionArg("MUSIC_CASTING", "CASTING_PLAYER")
                                        )
                                    } else {
                                        limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                        audioLocalViewModel.postAction(AudioLocalAction.PreviousMedia(context))
                                    }
                                },
                                {
                                    // Opens the volume dialog drawn at the end of this scaffold.
                                    openVolumeControl.value = true
                                },
                                {
                                    // Opens the list sheet through the flag watched above.
                                    isShowMusicLocalBottomSheet.value = true
                                },
                                {
                                    // Sends the negation of the shuffle state as read at tap time.
                                    audioLocalViewModel.postAction(
                                        AudioLocalAction.ShuffleAction(!uiAudioLocalState.value.isShuffle)
                                    )
                                },
                                { seeking ->
                                    audioLocalViewModel.postAction(AudioLocalAction.ChangeSeek(seeking))
                                }
                            )
                        } else {
                            UIAudioLocal(
                                uiAudioLocalState.value.allAudios,
                                uiAudioLocalState.value.albums,
                                scrollState,
                                {
                                    // When an album is selected, the full track list is restored
                                    // first, so the list sheet opens on all tracks rather than the
                                    // album's.
                                    if (uiAudioLocalState.value.albumCurrent != null) {
                                        audioLocalViewModel.postAction(AudioLocalAction.UpdateAllAudio)
                                    }
                                    audioLocalViewModel.postAction(AudioLocalAction.ShowListAlbum(false))
                                    isShowMusicLocalBottomSheet.value = true
                                },
                                {
                                    // Opens the list sheet in album mode.
                                    audioLocalViewModel.postAction(AudioLocalAction.ShowListAlbum(true))
                                    isShowMusicLocalBottomSheet.value = true
                                },
                                audioLocalViewModel,
                                { audio, index ->
                                    if (limitCast.value) {
                                        navController.cusNavigateWithArg(
                                            ScreenName.SubscriptionScreen,
                                            true,
                                            arg = SubscriptionArg("CAST_HOME", "CASTING_PLAYER")
                                        )
                                    } else {
                                        // The cast-limit check here uses the "CAST_HOME" argument
                                        // rather than "MUSIC_CASTING".
                                        limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                        audioLocalViewModel.postAction(
                                            AudioLocalAction.ShowCastAudio(true, audio, context, index)
                                        )
                                        // Clears the album selection after the cast is requested.
                                        audioLocalViewModel.postAction(AudioLocalAction.SelectAlbum(null))
                                    }
                                },
                                {
                                    // Selects the album, then opens the list sheet on its tracks,
                                    // not on the album grid.
                                    audioLocalViewModel.postAction(AudioLocalAction.SelectAlbum(it))
                                    audioLocalViewModel.postAction(AudioLocalAction.ShowListAlbum(false))
                                    isShowMusicLocalBottomSheet.value = true
                                }
                            )
                        }
                    }
                    // Drawn inside the sheet content, so the dialog exists only while the outer
                    // sheet is visible.
                    if (openVolumeControl.value) {
                        VolumeControlDialog {
                            openVolumeControl.value = false
                        }
                    }
                }
            }
        },
        sheetState = modalBottomSheetState,
        sheetBackgroundColor = Color505
    ) {
        // Enabled only while the sheet is visible, so back presses pass through to navigation when
        // it is hidden.
        BackHandler(enabled = modalBottomSheetState.isVisible) {
            backScreen(
                scope,
                uiAudioLocalState.value.isCast,
                audioLocalViewModel,
                onCloseDialog,
                modalBottomSheetState
            )
        }
    }

    // Composed only while the flag is true; the visibility effect clears the flag once the sheet
    // hides.
    if (isShowMusicLocalBottomSheet.value) {
        ListAudioBottom(
            modalListMusicLocalBottom,
            uiAudioLocalState.value.audios,
            uiAudioLocalState.value.albums,
            uiAudioLocalState.value.isShowAlbum,
            {
                // Album taps in the list only change the selection; the list stays open.
                audioLocalViewModel.postAction(AudioLocalAction.SelectAlbum(it))
            },
            { index, localMedia ->
                if (limitCast.value) {
                    navController.cusNavigateWithArg(
                        ScreenName.SubscriptionScreen,
                        true,
                        arg = SubscriptionArg("MUSIC_CASTING", "CASTING_PLAYER")
                    )
                } else {
                    limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                    // Unlike the library path, this one keeps the current album selection.
                    audioLocalViewModel.postAction(
                        AudioLocalAction.ShowCastAudio(true, localMedia, context, index)
                    )
                }
            }
        )
    }

    when {
        // Visible only until the user dismisses it or the view model flag changes.
        showDialogSupport.value -> {
            DeviceNotSupportDialog {
                audioLocalViewModel.postAction(AudioLocalAction.CloseDialog)
                showDialogSupport.value = false
            }
        }
    }
}

/**
 * Toolbar for both modes. The title reads isCast from collected state, while the back action uses
 * the isCast parameter; both come from the same view state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun UITopAudio(
    isCast: Boolean,
    model: AudioLocalViewModel,
    onCloseDialog: () -> Unit,
    modalBottomSheetState: ModalBottomSheetState
) {
    // Scope tied to the toolbar's composition, used for the suspending sheet hide in backScreen.
    val scope = rememberCoroutineScope()
    ToolBarCast(
        path = stringResource(
            id = if (model.viewState.collectAsStateWithLifecycle().value.isCast) R.string.cast_music else R.string.music
        ),
        handeBickActionMedia = {
            backScreen(
                scope = scope,
                isCast = isCast,
                audioLocalViewModel = model,
                onCloseDialog = onCloseDialog,
                modalBottomSheetState
            )
        }
    )
}


/**
 * In cast mode, going back leaves the player and returns to the library, and the sheet stays open.
 * Otherwise it notifies the parent and hides the sheet. Each branch logs its own screen view.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun backScreen(
    scope: CoroutineScope,
    isCast: Boolean,
    audioLocalViewModel: AudioLocalViewModel,
    onCloseDialog: () -> Unit,
    modalBottomSheetState: ModalBottomSheetState
) {
    if (isCast) {
        MLAnalysis.logScreenView("MUSIC_CASTING", "MUSIC_CASTING")
        // Null track, context and index go with the false flag, since nothing is being cast.
        audioLocalViewModel.postAction(
            AudioLocalAction.ShowCastAudio(false, null, null, null)
        )
    } else {
        MLAnalysis.logScreenView("MUSIC_LIBRARY", "MUSIC_LIBRARY")
        onCloseDialog.invoke()
        // hide() suspends, so it is launched; onCloseDialog has already run before the sheet
        // finishes hiding.
        scope.launch { modalBottomSheetState.hide() }
    }
}
