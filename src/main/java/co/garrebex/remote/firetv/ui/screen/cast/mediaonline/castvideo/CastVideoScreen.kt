/*
 * Renders the video casting UI inside a modal bottom sheet and has two modes, chosen by the view
 * model's isCast flag: a two-column grid of videos with a volume button, or an embedded WebView
 * browser with back, forward and a button that opens a second sheet listing videos to cast. State
 * flows in from CastVideoViewModel and LimitUsageViewModel. LaunchedEffect blocks keyed on single
 * state fields turn changes into callbacks to the host (onScreenCast, onEnableNextPrevious) and
 * into auto-advance. Each tap that starts a cast first checks the cast limit flag: it opens the
 * subscription screen when the flag is set, otherwise it posts CastPress and then the cast action.
 * TrackVideo supplies a seek slider in milliseconds, and backScreen leaves whichever mode is
 * active.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.analysis.MLAnalysis
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.base.BaseBottomSheet
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.browser.CastVideoBottomSheet
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume.VolumeControlDialog
import co.garrebex.remote.firetv.ui.screen.remote.view.DeviceNotSupportDialog
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.getColor111
import co.garrebex.remote.firetv.ui.theme.getColor465
import co.garrebex.remote.firetv.ui.theme.getColorActionPrimarySelected
import co.garrebex.remote.firetv.ui.theme.getColorWhite
import co.garrebex.remote.firetv.util.LoadImageFromUrl
import co.garrebex.remote.firetv.util.compose.clickableSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The caller owns the sheet state, so it decides when the whole screen is visible. isCasting only
 * disables the list button in browser mode, and the limit view model comes from Hilt unless one is
 * passed in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CastVideoScreen(
    navController: NavController,
    videoOnlineViewModel: CastVideoViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    onScreenCast: (isCast: Boolean) -> Unit,
    onEnableNextPrevious: (video: LocalMedia?, next: Boolean, previous: Boolean) -> Unit,
    onCloseDialog: () -> Unit,
    isCasting: Boolean = false,
    model: LimitUsageViewModel = hiltViewModel()
) {
    val TAG = "CastVideoScreen"
    // Kept as a State object rather than delegated, so click handlers and effects read
    // viewState.value when they run and see the newest state, not a copy taken at composition.
    val viewState = videoOnlineViewModel.viewState.collectAsStateWithLifecycle()
    val limitState by model.viewState.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()

    val showDialogNotSupport = remember { mutableStateOf(false) }
    val showVolumeDialog = remember { mutableStateOf(false) }
    // The flag from the view model is copied into local state that shows the dialog; dismissing it
    // posts CloseDialog back.
    LaunchedEffect(viewState.value.isShowDialogSupport) {
        showDialogNotSupport.value = viewState.value.isShowDialogSupport
    }
    // Read only inside the WebView factory, which runs when the AndroidView is first created. A
    // later urlCurrent change updates this value but is not loaded into a WebView that already
    // exists.
    val tempUrl = remember { mutableStateOf("") }
    val urlCurrent = viewState.value.urlCurrent
    LaunchedEffect(urlCurrent) {
        tempUrl.value = viewState.value.urlCurrent
    }

    val isBuy = viewState.value.isPremium
    val isBuyRemember = remember(isBuy) { mutableStateOf(isBuy) }

    val viewLimit = limitState.isLimitCast
    // remember keyed on the flag builds a new state holder each time isLimitCast changes, so the
    // holder always starts from the current limit value.
    val viewLimitRemember = remember(viewLimit) { mutableStateOf(viewLimit) }

    val scope = rememberCoroutineScope()
    // progress runs from 0f to 1f for the loading bar, and visible is true from page start until
    // page finish. webView keeps the created view for the back and forward buttons, and onTextUrl
    // holds the URL shown in the top bar.
    var progress by remember { mutableFloatStateOf(0f) }
    var visible by remember { mutableStateOf(true) }
    val webView = remember { mutableStateOf<WebView?>(null) }
    val onTextUrl = remember { mutableStateOf("") }

    val currentMedia =
        viewState.value.mediaCurrent
    // Runs again whenever the current media changes and passes the host that media together with
    // the next and previous flags, so the host can enable its own controls.
    LaunchedEffect(currentMedia) {
        viewState.value.run {
            onEnableNextPrevious(mediaCurrent, enableNext, enablePrevious)
        }
    }
    val mediaStateInfo =
        viewState.value.mediaStateInfo
    // Keyed on isFinish, so it runs only when that value changes. For example, false to true
    // triggers it, while repeated true values do not. It advances only when the media has
    // finished, autoplay is on and a next item exists.
    LaunchedEffect(mediaStateInfo?.isFinish) {
        Timber.tag(TAG).d("Finish : ${viewState.value.mediaStateInfo?.isFinish}, autoPlay: ${viewState.value.isAutoPlay}, isNext: ${viewState.value.enableNext}")
        // Auto play the next video once the current one has finished
        if (viewState.value.mediaStateInfo?.isFinish == true && viewState.value.isAutoPlay && viewState.value.enableNext) {
            // When the cast limit is reached, the next video is not played and the subscription
            // screen opens with the casting player as the source.
            if (viewLimitRemember.value) {
                navController.cusNavigateWithArg(
                    ScreenName.SubscriptionScreen,
                    isSingle = true,
                    arg = SubscriptionArg("VIDEO_CASTING", "CASTING_PLAYER"),
                )
            } else {
                // The usage is recorded before NextMedia is posted, so the advance counts toward
                // the cast limit.
                model.postAction(LimitUsageAction.CastPress)
                videoOnlineViewModel.postAction(CastVideoAction.NextMedia)
            }
        }
    }
    val isCast =
        viewState.value.isCast
    // Tells the host each time cast mode flips, so it can react outside this screen.
    LaunchedEffect(isCast) {
        onScreenCast(viewState.value.isCast)
    }
    LaunchedEffect(currentMedia) {
        viewState.value.run {
            onEnableNextPrevious(mediaCurrent, enableNext, enablePrevious)
        }
    }
    // A separate sheet for the video list. It starts hidden, is shown by the list button and is
    // hidden again after a pick.
    val castModalSheet = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // The trailing lambda passed to BaseBottomSheet calls backScreen with the cast flag as it is
    // when the lambda runs.
    BaseBottomSheet(modalBottomSheetState, sheetContent = {
        if (modalBottomSheetState.isVisible) {
            if (viewState.value.isCast) {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            IconButton(onClick = {
                                backScreen(scope, viewState.value.isCast, videoOnlineViewModel, onCloseDialog, modalBottomSheetState)
                            }) {
                                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null, tint = getColorWhite())
                            }
                        }
                    },
                    backgroundColor = getColor111()
                ) { padding ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.End
                        ) {
                            IconButton(onClick = { showVolumeDialog.value = true }) {
                                Icon(imageVector = Icons.Default.Settings, contentDescription = null, tint = getColorWhite())
                            }
                        }
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // The index is sent with the media so the view model gets the item's
                            // position in listVideo, not just the item.
                            itemsIndexed(viewState.value.listVideo) { index, media ->
                                ItemVideoInfo(viewState.value.mediaCurrent, media) { localMedia ->
                                    if (viewLimitRemember.value) {
                                        navController.cusNavigateWithArg(ScreenName.SubscriptionScreen,
                                            isSingle = true,
                                            arg = SubscriptionArg(
                                                screenName = "VIDEO_CASTING",
                                                sourceName = "CASTING_PLAYER"
                                            )
                                        )
                                    } else {
                                        model.postAction(LimitUsageAction.CastPress)
                                        videoOnlineViewModel.postAction(
                                            CastVideoAction.ShowCastMedia(
                                                true,
                                                localMedia,
                                                index
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Browser mode: a WebView with a URL title, a loading bar and navigation controls.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                IconButton(onClick = {
                                    backScreen(scope, viewState.value.isCast, videoOnlineViewModel, onCloseDialog, modalBottomSheetState)
                                }) {
                                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null, tint = getColorWhite())
                                }
                                // weight(1f) lets the URL fill the row width left after the back
                                // icon, and maxLines = 1 keeps long URLs on a single line.
                                Text(
                                    text = onTextUrl.value,
                                    color = getColorWhite(),
                                    maxLines = 1,
                                    modifier = Modifier.weight(1f)
                                )
                            }
                            // The bar is shown only between onPageStarted and onPageFinished.
                            if (visible) {
                                LinearProgressIndicator(progress = progress, modifier = Modifier.fillMaxWidth())
                            }
                        }
                    },
                    bottomBar = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // The safe call makes this a no-op until the factory has stored the
                            // WebView.
                            IconButton(onClick = { webView.value?.goBack() }) {
                                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null, tint = getColorWhite())
                            }
                            IconButton(onClick = { webView.value?.goForward() }) {
                                Icon(imageVector = Icons.Default.ArrowForward, contentDescription = null, tint = getColorWhite())
                            }
                            // Disabled while the host reports casting or when there are no videos.
                            // For example, an empty listVideo keeps the button disabled.
                            IconButton(
                                enabled = !isCasting && viewState.value.listVideo.isNotEmpty(),
                                onClick = { scope.launch { castModalSheet.show() } }
                            ) {
                                Icon(imageVector = Icons.Default.List, contentDescription = null, tint = getColorWhite())
                            }
                        }
                    },
                    backgroundColor = getColor111()
                ) { padding ->
                    AndroidView(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding),
                        factory = { context ->
                            WebView(context).apply {
                                // onPageStarted shows the loading bar and puts the new URL in the
                                // title, using an empty string when the URL is null.
                                webViewClient = object : WebViewClient() {
                                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                        visible = true
                                        onTextUrl.value = url ?: ""
                                    }

                                    override fun onPageFinished(view: WebView?, url: String?) {
                                        visible = false
                                    }
                                }
                                webChromeClient = object : WebChromeClient() {
                                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                                        // Converts the WebView's 0 to 100 progress into the
                                        // indicator's 0f to 1f range. For example, 45 becomes
                                        // 0.45f.
                                        progress = newProgress / 100f
                                    }
                                }
                                // With an empty URL nothing is loaded and the WebView stays blank.
                                if (tempUrl.value.isNotEmpty()) {
                                    loadUrl(tempUrl.value)
                                }
                                // The reference is stored only after the clients are set and the
                                // first load has started.
                                webView.value = this
                            }
                        },
                        onRelease = { it.destroy() }
                    )
                }
            }
        }
    }) {
        backScreen(scope, viewState.value.isCast, videoOnlineViewModel, onCloseDialog, modalBottomSheetState)
    }
    // Placed outside BaseBottomSheet so the list sheet has its own state. It receives the same
    // listVideo the grid uses.
    CastVideoBottomSheet(
        castModalSheet,
        castList = viewState.value.listVideo,
        onLocalMedia = { localMedia, position ->
            if (viewLimitRemember.value) {
                navController.cusNavigateWithArg(ScreenName.SubscriptionScreen,
                    isSingle = true,
                    arg = SubscriptionArg(
                        screenName = "VIDEO_CASTING",
                        sourceName = "CASTING_PLAYER"
                    )
                )
            } else {
                model.postAction(LimitUsageAction.CastPress)
                // hide() runs in a launched coroutine, so ShowCastMedia is posted without waiting
                // for the sheet animation to end.
                scope.launch { castModalSheet.hide() }
                videoOnlineViewModel.postAction(
                    CastVideoAction.ShowCastMedia(
                        true,
                        localMedia,
                        position
                    )
                )
            }
        }
    )
    // The local flag is changed only by the effect that copies isShowDialogSupport, so the dialog
    // goes away once the view model clears that flag after CloseDialog.
    if (showDialogNotSupport.value) DeviceNotSupportDialog(
        onClose = {
            videoOnlineViewModel.postAction(CastVideoAction.CloseDialog)
        })
    // Opened by the settings button in cast mode and closed by its own dismiss callback.
    if (showVolumeDialog.value) {
        VolumeControlDialog(onDismiss = { showVolumeDialog.value = false })
    }
}

/**
 * Draws one square grid tile (aspectRatio 1f) with a thumbnail and duration, and adds a border
 * when the tile's video URL equals the current media's URL. The comparison treats two nulls as
 * equal, so a tile without a URL is bordered when the current media is null or also has no URL.
 * Clicks go through clickableSingle and pass the tile's media to onItemClick.
 */
@Composable
private fun ItemVideoInfo(
    currentMedia: LocalMedia?, media: LocalMedia, onItemClick: (LocalMedia) -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .aspectRatio(1f)
            .then(if (media.videoInfo?.url == currentMedia?.videoInfo?.url) Modifier.border(
                width = 2.dp,
                shape = RoundedCornerShape(2.dp),
                color = getColorActionPrimarySelected()
            ) else Modifier)
            .clickableSingle {
                onItemClick(media)
            }) {
        // A missing thumbnail is passed on as an empty string.
        LoadImageFromUrl(
            url = media.videoInfo?.thumbnail ?: "",
            modifier = Modifier.fillMaxSize()
        )
        // The duration is drawn over the bottom center of the thumbnail as 12sp white caption
        // text.
        Text(
            text = formatTimeSeconds(media.duration),
            style = AppTextStyle.typography.caption.copy(
                fontSize = 12.sp,
                color = getColorWhite()
            ),
            modifier = Modifier
                .padding(8.dp)
                .align(
                    Alignment.BottomCenter
                )
        )
    }
}

/**
 * A seek slider whose values are milliseconds stored as floats. The range is 0f up to
 * durationMilli, but it falls back to 0f..0f when stateInfo is null, the media has finished or the
 * duration is null. Each drag reports a SeekingInfo to the caller, and a new trackPositionMilli
 * moves the thumb back to the reported position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.TrackVideo(
    durationMilli: Long?,
    trackPositionMilli: Long?,
    stateInfo: Community.StateInfo?,
    onTrackChange: (Community.SeekingInfo) -> Unit
) {
    // The starting position uses the same rule as the range: it starts at 0f unless playback state
    // exists, has not finished and a position is known.
    val sliderPositionState = remember {
        mutableFloatStateOf(
            if (stateInfo != null && stateInfo.isFinish != true && trackPositionMilli != null) trackPositionMilli.toFloat() else 0f
        )
    }
    val interactionSource = remember { MutableInteractionSource() }
    val colorPrimarySelected = getColorActionPrimarySelected()

    val sliderColor = SliderDefaults.colors(
        activeTickColor = colorPrimarySelected,
        activeTrackColor = colorPrimarySelected,
        thumbColor = colorPrimarySelected,
        inactiveTrackColor = getColor465(),
        inactiveTickColor = getColor465()
    )
    // Each new reported position replaces the slider value, and a null position resets it to 0f.
    // Unlike the initial value, this does not check isFinish.
    LaunchedEffect(trackPositionMilli) {
        sliderPositionState.floatValue = trackPositionMilli?.toFloat() ?: 0f
    }

    // onValueChange sends the seek on every drag step and then updates the local value, so the
    // thumb follows the finger before the next position report arrives. For example, dragging to
    // 30000f sends SeekingInfo(durationMilli, 30000L).
    Slider(
        value = sliderPositionState.floatValue,
        modifier = Modifier
            .height(16.dp)
            .align(Alignment.BottomStart),
        onValueChange = {
            val seekingValue = Community.SeekingInfo(durationMilli, it.toLong())
            onTrackChange(seekingValue)
            sliderPositionState.floatValue = it
        },
        interactionSource = interactionSource,
        thumb = {
            SliderDefaults.Thumb(
                interactionSource = interactionSource,
                colors = sliderColor,
                thumbSize = DpSize(12.dp, 12.dp),
                modifier = Modifier.align(Alignment.CenterStart)
            )
        },
        track = {
            SliderDefaults.Track(
                colors = sliderColor,
                sliderState = it,
            )
        },
        valueRange = 0f..(if (stateInfo != null && stateInfo.isFinish != true && durationMilli != null) durationMilli.toFloat() else 0f)
    )
}

// Leaves the player while casting, otherwise closes the browser sheet.
@OptIn(ExperimentalMaterialApi::class)
fun backScreen(scope: CoroutineScope, isCast: Boolean, model: CastVideoViewModel, onClose: () -> Unit, sheet: ModalBottomSheetState) {
    // In cast mode it logs the browser screen view and posts ShowCastMedia with false and no media
    // or index. The sheet is not hidden here.
    if (isCast) {
        MLAnalysis.logScreenView("CASTING_BROWSER", "CASTING_BROWSER")
        model.postAction(CastVideoAction.ShowCastMedia(false, null, null))
    } else {
        // In browser mode it logs the screen view, then calls the host's close callback before the
        // sheet starts hiding.
        MLAnalysis.logScreenView("BROWSER_CASTING", "BROWSER_CASTING")
        onClose()
        // hide() is a suspend call, so it runs in the caller's coroutine scope and backScreen
        // returns before the animation finishes.
        scope.launch {
            sheet.hide()
        }
    }
}
