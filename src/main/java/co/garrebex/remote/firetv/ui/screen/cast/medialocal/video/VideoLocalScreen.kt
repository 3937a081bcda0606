/*
 * Builds the Compose bottom sheet that lists local videos as frame thumbnails and hosts the cast
 * player for the chosen video. VideoLocalScreen collects state from VideoLocalViewModel and
 * LimitUsageViewModel and runs several keyed side effects. These fetch videos after the permission
 * check the first time the sheet opens, report the current video and its next/previous flags to
 * the caller, and auto-advance when playback finishes or open the subscription screen once the
 * cast limit is hit. backScreen is the shared exit path for the system back button and both
 * toolbars. The grid's Coil ImageLoader uses the memory and disk caches built by the two helpers
 * at the end.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video

import app.analysis.MLAnalysis
import android.content.Context
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.cast.main.view.checkPermissionMedia
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.view.ToolBarCast
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.view.ToolBarMedia
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume.VolumeControlDialog
import co.garrebex.remote.firetv.ui.screen.remote.view.DeviceNotSupportDialog
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.theme.Color505
import co.garrebex.remote.firetv.ui.theme.ColorC1D
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders the videos in a fixed four-column grid and highlights the one whose contentUri matches
 * the current selection. A tap first updates the local selection so the highlight moves at once,
 * then passes the item and its grid index to onVideo.
 */
@Composable
fun UiVideoBottomCast(
    list: List<LocalMedia>?,
    media: LocalMedia?,
    onVideo: (LocalMedia, Int) -> Unit,
    stateGrid: LazyGridState,
    onCallback: (ImageBitmap?, LocalMedia) -> Unit
) {
    val context = LocalContext.current
    // Keyed on media, so the local selection resets whenever the caller passes a different media
    // value, and between such changes it follows the user's taps.
    val selectedMedia = remember(media) { mutableStateOf(media) }
    // Image loader able to decode video frames as thumbnails
    val imageLoader = remember {
        // Remembered without keys, so one loader and its caches serve every recomposition of this
        // grid for as long as it stays in the composition.
        ImageLoader.Builder(context)
            .components { add(VideoFrameDecoder.Factory()) }
            .memoryCache { newMemoryCache(context) }
            .diskCache { newDiskCache(context) }
            .build()
    }
    Column(
        modifier = Modifier
            .background(
                ColorC1D,
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // A null or empty list draws nothing inside the rounded panel, with no placeholder text.
        if (!list.isNullOrEmpty()) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxSize(),
                state = stateGrid,
                contentPadding = PaddingValues(8.dp)
            ) {
                // Items are keyed by their contentUri string, and lazy grids require unique keys,
                // so the list must not hold two entries with the same URI.
                items(
                    count = list.size,
                    key = { i -> list[i].contentUri.toString() }) { index ->
                    val item = list[index]
                    // A click selects the item before onVideo; a loaded thumbnail is handed to
                    // onCallback with its item.
                    ItemVideo(
                        item = item,
                        isSelected = selectedMedia.value?.contentUri == item.contentUri,
                        onVideo = {
                            selectedMedia.value = it
                            onVideo(it, index)
                        },
                        imageLoader = imageLoader,
                        onThumbnailLoaded = { onCallback(it, item) }
                    )
                }
                // Spanning maxLineSpan puts the spacer on a row of its own, adding 73 dp of scroll
                // room after the last row of thumbnails.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Spacer(modifier = Modifier.height(73.dp))
                }
            }
        }
    }
}

/**
 * Hosts the video sheet and wires view-model state to side effects, the toolbars, the cast player
 * and the volume and not-supported dialogs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoLocalScreen(
    modalBottomSheetState: ModalBottomSheetState,
    navController: NavHostController,
    videoLocalViewModel: VideoLocalViewModel,
    isShowMediaCast: Boolean,
    onCloseDialog: () -> Unit,
    onEnableNextPrevious: (LocalMedia?, Boolean, Boolean) -> Unit,
    onScreenCast: (Boolean) -> Unit,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val uiVideoLocalState by videoLocalViewModel.viewState.collectAsState()
    val limitUsageState by limitUsageViewModel.viewState.collectAsState()
    val stateGrid = rememberLazyGridState()
    // The rememberUpdatedState wrappers let effects and lambdas read the newest values without
    // being restarted when those values change.
    val isShowAlbum by rememberUpdatedState(uiVideoLocalState.isShowAlbum)
    val isCast by rememberUpdatedState(uiVideoLocalState.isCast)
    val albumCurrent by rememberUpdatedState(uiVideoLocalState.albumCurrent)
    val openVolumeControl = remember { mutableStateOf(false) }
    var showDialogNotSupport by remember { mutableStateOf(false) }
    // Missing seeking info is shown as 0 ms position and 0 ms duration.
    val seekingPosition by rememberUpdatedState(uiVideoLocalState.mediaSeekingInfo?.position ?: 0L)
    val seekingDuration by rememberUpdatedState(
        uiVideoLocalState.mediaSeekingInfo?.totalMilliSeconds ?: 0L
    )
    // Copies the view-model flag into local state so the dialog can be dismissed locally. Because
    // the effect reruns only when the flag changes, the dialog reappears only after the flag
    // changes again.
    LaunchedEffect(uiVideoLocalState.isShowDialogSupport) {
        showDialogNotSupport = uiVideoLocalState.isShowDialogSupport
    }
    // Set only inside the callback given to checkPermissionMedia, so if that callback does not
    // run, the fetch is tried again the next time the sheet becomes visible.
    var firstOpen by remember { mutableStateOf(false) }
    // Keyed on videoCurrent alone, so a change to enableNext or enablePrevious without a new
    // current video is not reported to the caller.
    LaunchedEffect(uiVideoLocalState.videoCurrent) {
        onEnableNextPrevious(
            uiVideoLocalState.videoCurrent, uiVideoLocalState.enableNext,
            uiVideoLocalState.enablePrevious
        )
    }
    val limitCast by rememberUpdatedState(limitUsageState.isLimitCast)
    // Auto-play the next video when the current one finishes
    LaunchedEffect(uiVideoLocalState.mediaStateInfo?.isFinish) {
        // The effect runs when isFinish changes, and it advances only if playback finished,
        // auto-play is on and a next video exists. If isFinish stays true from one video to the
        // next, nothing fires.
        if (uiVideoLocalState.mediaStateInfo?.isFinish == true && uiVideoLocalState.isAutoPlay &&
            uiVideoLocalState.enableNext
        ) {
            // When the cast limit is reached, the subscription screen opens with the casting
            // source tags instead of playing the next video.
            if (limitCast) {
                navController.cusNavigateWithArg(
                    ScreenName.SubscriptionScreen,
                    true,
                    arg = SubscriptionArg(
                        "VIDEO_CASTING",
                        "CASTING_PLAYER"
                    )
                )
            } else {
                // One cast use is recorded before the next video is requested.
                limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                videoLocalViewModel.postAction(VideoLocalAction.NextMedia(context))
            }
        }
    }
    LaunchedEffect(uiVideoLocalState.isCast) {
        onScreenCast(uiVideoLocalState.isCast)
    }
    // Waits 300 ms and then jumps the grid to indexVideo. If videoCurrent changes within that
    // window, the effect restarts and the pending scroll is cancelled.
    LaunchedEffect(uiVideoLocalState.videoCurrent) {
        if (uiVideoLocalState.indexVideo == null) return@LaunchedEffect
        delay(300)
        stateGrid.scrollToItem(uiVideoLocalState.indexVideo!!)
    }
    // Load the videos the first time the sheet becomes visible
    LaunchedEffect(modalBottomSheetState.isVisible) {
        if (modalBottomSheetState.isVisible && !firstOpen) {
            // On API 33 and above video access needs READ_MEDIA_VIDEO, and below that
            // READ_EXTERNAL_STORAGE is requested instead.
            val permission =
                if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_VIDEO" else "android.permission.READ_EXTERNAL_STORAGE"
            checkPermissionMedia(permission, context, null) {
                videoLocalViewModel.postAction(
                    VideoLocalAction.FetchGetVideos(
                        context
                    )
                )
                firstOpen = true
            }
        }
    }

    // Sheet content is composed only while the sheet is visible, so the Scaffold and player leave
    // composition when it hides. The 64 dp bottom padding keeps content clear of the media-cast
    // bar when that bar is shown.
    ModalBottomSheetLayout(
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                Scaffold(
                    modifier = Modifier
                        .padding(bottom = if (isShowMediaCast) 64.dp else 0.dp)
                        .fillMaxSize()
                        .background(Color505, RectangleShape),
                    topBar = {
                        ViewTopVideo(
                            isCast,
                            videoLocalViewModel,
                            isShowAlbum,
                            albumCurrent,
                            onCloseDialog,
                            modalBottomSheetState
                        )
                    },
                    bottomBar = {}
                ) { paddingValues ->
                    VideoCastPlayer(
                        videoLocalViewModel, context, isCast, isShowAlbum, uiVideoLocalState,
                        limitCast, navController, limitUsageViewModel, seekingPosition,
                        seekingDuration, openVolumeControl, stateGrid, paddingValues
                    )
                }
            }
        },
        sheetState = modalBottomSheetState
    ) {
        // Back presses are intercepted only while the sheet is visible and follow the same
        // backScreen path as the toolbar back buttons.
        BackHandler(enabled = modalBottomSheetState.isVisible) {
            backScreen(
                scope = coroutineScope,
                isCast = isCast,
                videoLocalViewModel = videoLocalViewModel,
                onCloseDialog = onCloseDialog,
                modalBottomSheetState = modalBottomSheetState
            )
        }
    }
    // The volume dialog sits outside the sheet and is opened through the openVolumeControl state
    // handed to VideoCastPlayer.
    if (openVolumeControl.value) {
        VolumeControlDialog(onDismiss = { openVolumeControl.value = false })
    }
    if (showDialogNotSupport) {
        // Dismissing notifies the view model first and then hides the dialog locally.
        DeviceNotSupportDialog {
            videoLocalViewModel.postAction(VideoLocalAction.CloseDialog)
            showDialogNotSupport = false
        }
    }
}

/**
 * Shows the media toolbar, with the album name and an album-list toggle that posts the inverse of
 * isShowAlbum, when not casting, and a cast toolbar titled from resources otherwise. Each passes
 * its own fixed isCast value to backScreen.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ViewTopVideo(
    isCast: Boolean,
    model: VideoLocalViewModel,
    isShowAlbum: Boolean,
    album: Album?,
    onCloseDialog: () -> Unit,
    modalBottomSheetState: ModalBottomSheetState
) {
    val scope = rememberCoroutineScope()
    if (!isCast) {
        ToolBarMedia(
            null,
            album?.name,
            isShowAlbum,
            { model.postAction(VideoLocalAction.ShowListAlbum(!isShowAlbum)) },
            { backScreen(scope, false, model, onCloseDialog, modalBottomSheetState) }
        )
    } else {
        ToolBarCast(
            null,
            stringResource(id = R.string.cast_video),
            { backScreen(scope, true, model, onCloseDialog, modalBottomSheetState) }
        )
    }
}

/**
 * In cast mode back logs the casting screen and posts ShowCastVideo(false, null, null, null) while
 * leaving the sheet open, so the user returns to the library. Otherwise it logs the library
 * screen, calls onCloseDialog and then hides the sheet in a coroutine, because hide suspends while
 * the sheet animates. onCloseDialog therefore runs before the hide animation starts.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun backScreen(
    scope: CoroutineScope,
    isCast: Boolean,
    videoLocalViewModel: VideoLocalViewModel,
    onCloseDialog: () -> Unit,
    modalBottomSheetState: ModalBottomSheetState
) {
    if (isCast) {
        MLAnalysis.logScreenView("VIDEO_CASTING", "VIDEO_CASTING")
        videoLocalViewModel.postAction(VideoLocalAction.ShowCastVideo(false, null, null, null))
    } else {
        MLAnalysis.logScreenView("VIDEO_LIBRARY", "VIDEO_LIBRARY")
        onCloseDialog()
        scope.launch {
            modalBottomSheetState.hide()
        }
    }
}

/**
 * Caps the in-memory thumbnail cache at a quarter of the memory Coil measures as available to the
 * app, for example up to 64 MB when 256 MB is available.
 */
private fun newMemoryCache(context: Context): MemoryCache {
    return MemoryCache.Builder(context)
        .maxSizePercent(0.25)
        .build()
}

/**
 * Thumbnails persist in an image_cache folder under the app cache directory, sized by Coil at 3
 * percent of that directory's storage volume.
 */
private fun newDiskCache(context: Context): DiskCache {
    return DiskCache.Builder()
        .directory(File(context.cacheDir, "image_cache"))
        .maxSizePercent(0.03)
        .build()
}
