/*
 * Builds the casting home screen and connects five media bottom sheets (local audio, local video,
 * local image, online image, IPTV) to one cast view model. Each sheet is driven only by its own
 * open flag. SheetOpenEffects turns flag changes into show or hide and resets the flag when the
 * sheet leaves the screen. BarMediaEffect copies the current media of a closed sheet's view model
 * into the cast view model. During a cast the Scaffold's bottom bar shows CastingBar, and a tap on
 * it first passes checkLimitUsage, then posts a reopen action and sets the matching flag.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.data.ads.preventShowAppOpenAd
import co.garrebex.remote.firetv.data.cast.CastType
import co.garrebex.remote.firetv.data.cast.FunctionData
import co.garrebex.remote.firetv.data.global.AppPremiumManager
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.data.model.media.MediaType
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.cast.main.dialogpermisson.PermissionDialog
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastAction
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastViewModel
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalAction
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalScreen
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalAction
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalScreen
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalAction
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalScreen
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineAction
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineScreen
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVAction
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVScreen
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.theme.ColorBackgroundScreen
import kotlinx.coroutines.flow.StateFlow

private const val TAG = "CastScreen"

/**
 * Because installDialogVisible comes from the caller rather than a local remember, its true value
 * survives this screen leaving composition, and the install prompt is not raised again while the
 * caller keeps it. allowBannerAd receives the media type of whichever sheet is visible, or null.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CastScreen(
    navController: NavHostController,
    viewModel: CastViewModel,
    installDialogVisible: MutableState<Boolean>,
    allowBannerAd: (MediaType?) -> Unit,
    openFileBottomSheet: () -> Unit,
    videoLocalViewModel: VideoLocalViewModel = hiltViewModel(),
    audioLocalViewModel: AudioLocalViewModel = hiltViewModel(),
    imageLocalViewModel: ImageLocalViewModel = hiltViewModel(),
    castImageOnlineViewModel: CastImageOnlineViewModel = hiltViewModel(),
    iptvViewModel: IPTVViewModel = hiltViewModel(),

    limitAdViewModel: LimitAdViewModel = hiltViewModel(),

    limitUsageViewModel: LimitUsageViewModel = hiltViewModel(),
    manager: AppPremiumManager = hiltViewModel(),
) {
    val context = LocalContext.current
    // Kept as a State rather than a delegated value because it is handed to CastScreenContent as
    // is and read through .value in the effects and the bottom bar.
    val uiCastState = viewModel.viewState.collectAsState()
    val storekitState by manager.storekitStateFlow.collectAsStateWithLifecycle()
    // Passed on as a State, so whoever holds it reads the premium flag current at the time of
    // reading rather than the value of this composition.
    val isPremium = rememberUpdatedState(storekitState.isPremium)
    // Records which function last asked for a media permission; the permission launcher's result
    // reads it to decide which sheet to open, and only IMAGE, MUSIC and VIDEO open one there.
    val castType = remember {
        mutableStateOf(CastType.IMAGE)
    }
    // The local flag of the sheets: true while a sheet shows its own player.
    val screenCast = remember {
        mutableStateOf(false)
    }
    val openAudio = remember { mutableStateOf(false) }
    val openVideo = remember { mutableStateOf(false) }
    val openImage = remember { mutableStateOf(false) }
    val openImageOnline = remember { mutableStateOf(false) }
    val openIPTV = remember { mutableStateOf(false) }
    // Local visibility of the install prompt, set by the effect below and cleared when the prompt
    // is confirmed.
    var isShowConfirmInstall by remember {
        mutableStateOf(false)
    }

    // A sheet accepts every state change, so a swipe or scrim tap can dismiss it
    val modalAudioBottom = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )
    val modalVideoLocalBottom = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )
    val modalImageLocalBottom = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )
    val modalImageOnlineBottom = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )
    val modalIPTVBottom = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )

    // Set when the media permission is denied; PermissionDialog receives the state itself rather
    // than its value.
    val isShowPermissionDialog = remember { mutableStateOf(false) }
    val listCast = createListCast()

    // Only an explicit false counts as "not installed"; null leaves the prompt closed. The prompt
    // is also skipped once installDialogVisible is set, which happens when the dialog is
    // confirmed.
    LaunchedEffect(uiCastState.value.isFireTVRemoteInstall) {
        if (uiCastState.value.isFireTVRemoteInstall == false && !installDialogVisible.value) {
            isShowConfirmInstall = true
        }
    }

    // The open flags drive the sheets: true calls show() and false calls hide(). Code elsewhere
    // opens a sheet only by setting its flag, never by calling show() directly. When a sheet
    // hides, whether by swipe, scrim tap or hide(), its flag is reset so the next open is a real
    // false-to-true change. Each sheet also reports its media type to allowBannerAd while visible,
    // or null when hidden.
    SheetOpenEffects(openAudio, modalAudioBottom, MediaType.AUDIO, allowBannerAd)
    SheetOpenEffects(openVideo, modalVideoLocalBottom, MediaType.VIDEO, allowBannerAd)
    SheetOpenEffects(openImage, modalImageLocalBottom, MediaType.IMAGE, allowBannerAd)
    SheetOpenEffects(openIPTV, modalIPTVBottom, MediaType.IPTV, allowBannerAd)
    SheetOpenEffects(openImageOnline, modalImageOnlineBottom, MediaType.IMAGE_ONLINE, allowBannerAd)
    BarMediaEffect(openAudio, audioLocalViewModel.viewState, viewModel) { Triple(it.audioCurrent, it.enableNext, it.enablePrevious) }
    BarMediaEffect(openVideo, videoLocalViewModel.viewState, viewModel) { Triple(it.videoCurrent, it.enableNext, it.enablePrevious) }
    BarMediaEffect(openImage, imageLocalViewModel.viewState, viewModel) { Triple(it.imageCurrent, it.enableNext, it.enablePrevious) }
    BarMediaEffect(openIPTV, iptvViewModel.viewState, viewModel) { Triple(it.iptv, it.enableNext, it.enablePrevious) }
    BarMediaEffect(openImageOnline, castImageOnlineViewModel.viewState, viewModel) { Triple(it.imageCurrent, it.enableNext, it.enablePrevious) }

    // When isLimitCast is true, casting is over the usage limit and bar taps lead to the
    // subscription screen instead of reopening a sheet.
    val limitUsageState by limitUsageViewModel.viewState.collectAsStateWithLifecycle()
    val isLimitCast by rememberUpdatedState(limitUsageState.isLimitCast)

    // Example: castType is MUSIC and the user grants the permission, so openAudio becomes true and
    // SheetOpenEffects shows modalAudioBottom. On denial no sheet opens and the permission dialog
    // appears instead. Any other cast type opens nothing even when granted.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                when (castType.value) {
                    CastType.IMAGE -> openImage.value = true
                    CastType.MUSIC -> openAudio.value = true
                    CastType.VIDEO -> openVideo.value = true
                    else -> {}
                }
            } else {
                isShowPermissionDialog.value = true
            }
        })

    // CastScreenContent gets every sheet state, open flag and view model, and returns the body
    // that the Scaffold invokes below with its inner padding.
    val content = CastScreenContent(
        screenCast, navController, modalAudioBottom, audioLocalViewModel, imageLocalViewModel,
        videoLocalViewModel, iptvViewModel, castImageOnlineViewModel, viewModel, uiCastState,
        modalVideoLocalBottom, modalImageLocalBottom, modalImageOnlineBottom, modalIPTVBottom,
        listCast, limitAdViewModel, context, permissionLauncher, openFileBottomSheet, isPremium,
        castType, openImage, openVideo, openAudio, openIPTV, openImageOnline
    )
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorBackgroundScreen),
        bottomBar = {
            // The bar shows while a cast is active and no sheet shows its own player.
            if (uiCastState.value.isCast && !screenCast.value) {
                // The trailing lambda receives a media type from the bar and is reached only
                // through checkLimitUsage.
                CastingBar(
                    uiCastState.value, navController, isLimitCast,
                    CastingModels(viewModel, audioLocalViewModel, videoLocalViewModel, imageLocalViewModel, iptvViewModel, castImageOnlineViewModel, limitUsageViewModel)
                ) { mediaType ->
                    checkLimitUsage(isLimitCast, navController) {
                        // Each branch posts the reopen action to its view model before setting the
                        // flag, and the flag change then makes SheetOpenEffects call show().
                        // Example: a tap on an IPTV cast under the limit posts ReOpenCastIPTV,
                        // sets openIPTV, and the IPTV sheet slides up.
                        when (mediaType) {
                            MediaType.AUDIO -> {
                                audioLocalViewModel.postAction(AudioLocalAction.ReOpenCastAudio)
                                openAudio.value = true
                            }
                            MediaType.VIDEO -> {
                                videoLocalViewModel.postAction(VideoLocalAction.ReOpenCastVideo)
                                openVideo.value = true
                            }
                            MediaType.IMAGE -> {
                                imageLocalViewModel.postAction(ImageLocalAction.ReOpenCastImage)
                                openImage.value = true
                            }
                            MediaType.IPTV -> {
                                iptvViewModel.postAction(IPTVAction.ReOpenCastIPTV)
                                openIPTV.value = true
                            }
                            MediaType.IMAGE_ONLINE -> {
                                castImageOnlineViewModel.postAction(CastImageOnlineAction.ReOpenCastImageOnline)
                                openImageOnline.value = true
                            }
                        }
                    }
                }
            }
        },
        backgroundColor = ColorBackgroundScreen
    ) { innerPaddingValue ->
        content(innerPaddingValue)
    }

    // The dialog's confirm action leaves the app for this app's system settings page, where the
    // permission can be granted by hand.
    if (isShowPermissionDialog.value) {
        PermissionDialog(isShowPermissionDialog) {
            openSetting(context)
        }
    }

    // Confirming clears the local flag and also sets installDialogVisible, which the effect above
    // checks, so a later change of isFireTVRemoteInstall to false does not bring the prompt back.
    if (isShowConfirmInstall) {
        ConfirmDialog {
            isShowConfirmInstall = false
            installDialogVisible.value = true
        }
    }
}

/**
 * Trace: the flag turns true, the first effect shows the sheet, isVisible becomes true and the
 * second effect reports the media type. A swipe hides it, isVisible turns false, the flag is reset
 * and null is reported. That flag change reruns the first effect, whose hide() meets an already
 * hidden sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SheetOpenEffects(
    open: MutableState<Boolean>,
    sheetState: ModalBottomSheetState,
    mediaType: MediaType,
    allowBannerAd: (MediaType?) -> Unit
) {
    LaunchedEffect(open.value) {
        // A sheet that opens again still has the anchors of its last layout (it left the screen when it closed) and
        // starts to open before it is laid out again; its content is empty while hidden, so that layout turns the open
        // back. Once laid out, it opens.
        if (open.value) sheetState.show() else sheetState.hide()
        if (open.value && !sheetState.isVisible) sheetState.show()
    }
    // This effect also runs on first composition with the sheet hidden, so each of the five sheets
    // reports null once at start.
    LaunchedEffect(sheetState.isVisible) {
        if (!sheetState.isVisible) {
            open.value = false
        }
        allowBannerAd(if (sheetState.isVisible) mediaType else null)
    }
}

/**
 * A closed sheet passes nothing up, and the casting bar's next and previous change its view model's current media exactly
 * then: this passes each new media, with its next/previous flags, to the bar as the open sheet's own callback does.
 */
@Composable
private fun <S> BarMediaEffect(
    open: MutableState<Boolean>,
    viewState: StateFlow<S>,
    castViewModel: CastViewModel,
    current: (S) -> Triple<LocalMedia?, Boolean, Boolean>
) {
    // The view model's state is read on every recomposition, but only the media decides whether to
    // post. A change of just the next or previous flag with the same media posts nothing.
    val (media, isNext, isPrevious) = current(viewState.collectAsState().value)
    LaunchedEffect(media) {
        // While the sheet is open nothing is posted here, and a null media never clears the bar.
        if (!open.value && media != null) castViewModel.postAction(CastAction.ShowCastAction(media, isNext, isPrevious))
    }
}

/**
 * Lays the functions out in two fixed columns. Keys come from the index, so they follow positions
 * rather than items, and a click hands back the FunctionData at that index.
 */
@Composable
internal fun GridFunction(
    list: List<FunctionData>,
    onItemClick: (FunctionData) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        items(list.size, key = { it.toString() }) { index ->
            ItemCastFunction(list[index]) {
                onItemClick(list[index])
            }
        }
    }
}

/**
 * When isLimit is true the action never runs and the subscription screen opens with a
 * SubscriptionArg naming the cast home and casting player. Otherwise the action runs at once,
 * inside this call.
 */
fun checkLimitUsage(
    isLimit: Boolean,
    navController: NavHostController,
    action: () -> Unit
) {
    if (isLimit) {
        navController.cusNavigateWithArg(ScreenName.SubscriptionScreen , arg = SubscriptionArg("CAST_HOME", "CASTING_PLAYER"))
    } else {
        action.invoke()
    }
}

/**
 * Posts ClearCast to view models other than the one for mediaType, never to that one. AUDIO, IMAGE
 * and VIDEO each clear only the other two local types, so AUDIO leaves IPTV and online image
 * untouched. IPTV and IMAGE_ONLINE clear all four others, and the IPTV view model is reached only
 * from IMAGE_ONLINE.
 */
internal fun clearCast(
    mediaType: MediaType,
    audioLocalViewModel: AudioLocalViewModel,
    imageLocalViewModel: ImageLocalViewModel,
    videoLocalViewModel: VideoLocalViewModel,
    iptvViewModel: IPTVViewModel,
    castImageOnlineViewModel: CastImageOnlineViewModel
) {
    when (mediaType) {
        MediaType.AUDIO -> {
            imageLocalViewModel.postAction(ImageLocalAction.ClearCast)
            videoLocalViewModel.postAction(VideoLocalAction.ClearCast)
        }

        MediaType.IMAGE -> {
            audioLocalViewModel.postAction(AudioLocalAction.ClearCast)
            videoLocalViewModel.postAction(VideoLocalAction.ClearCast)
        }

        MediaType.VIDEO -> {
            imageLocalViewModel.postAction(ImageLocalAction.ClearCast)
            audioLocalViewModel.postAction(AudioLocalAction.ClearCast)
        }

        MediaType.IPTV -> {
            imageLocalViewModel.postAction(ImageLocalAction.ClearCast)
            audioLocalViewModel.postAction(AudioLocalAction.ClearCast)
            videoLocalViewModel.postAction(VideoLocalAction.ClearCast)
            castImageOnlineViewModel.postAction(CastImageOnlineAction.ClearCast)
        }

        MediaType.IMAGE_ONLINE -> {
            imageLocalViewModel.postAction(ImageLocalAction.ClearCast)
            audioLocalViewModel.postAction(AudioLocalAction.ClearCast)
            videoLocalViewModel.postAction(VideoLocalAction.ClearCast)
            iptvViewModel.postAction(IPTVAction.ClearCast)
        }
    }
}

/**
 * A granted permission calls onGranted at once. Otherwise the request is launched, and its answer
 * goes to the launcher's own callback, not to onGranted. With a null launcher and no permission,
 * nothing happens.
 */
fun checkPermissionMedia(
    permission: String,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>?,
    onGranted: () -> Unit
) {
    if (ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        onGranted()
    } else {
        permissionLauncher?.launch(permission)
    }
}

/**
 * Requires context to be an Activity, otherwise the cast throws ClassCastException;
 * preventShowAppOpenAd is called before leaving the app.
 */
private fun openSetting(context: Context) {
    preventShowAppOpenAd()
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // A package URI with this app's package name makes the details settings screen open for this
    // app rather than a list of apps.
    val uri = Uri.fromParts("package", (context as Activity).packageName, null)
    intent.data = uri
    context.startActivity(intent)
}
