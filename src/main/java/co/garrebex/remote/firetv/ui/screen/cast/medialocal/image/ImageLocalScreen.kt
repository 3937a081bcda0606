/*
 * Drives the local photo sheet from ImageLocalViewModel's state. Effects report cast status and
 * the current photo upward, load photos on the first visible open with permission, and stop the
 * slideshow when casting ends. isCast picks between the library (toolbar, album browser) and the
 * player (preview, controls, album name and grid). Next and tapping a grid photo go through
 * castGated against the usage limit. The toolbar back and the system back both end in backScreen.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.analysis.MLAnalysis
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.cast.main.view.checkPermissionMedia
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.view.ToolBarCast
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.view.ToolBarMedia
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.ViewSpace
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color505
import co.garrebex.remote.firetv.ui.theme.ColorC1D
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The local photo sheet: the album browser, or while casting the photo on the TV with the
 * slideshow, previous and next controls above the album's photos.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ImageLocalScreen(
    modalBottomSheetState: ModalBottomSheetState,
    navController: NavHostController,
    imageLocalViewModel: ImageLocalViewModel,
    isShowMediaCast: Boolean,
    onCloseDialog: () -> Unit,
    onEnableNextPrevious: (LocalMedia?, Boolean, Boolean) -> Unit,
    onScreenCast: (Boolean) -> Unit,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel()
) {
    // Read during composition so effects and click lambdas can pass it into actions later.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Each emission of the view model's state recomposes the sheet. The effects below key on
    // single fields of it.
    val viewState by imageLocalViewModel.viewState.collectAsState()
    val limitUsageState by limitUsageViewModel.viewState.collectAsState()
    // Remembered, so the fetch happens once per entry of this composable into composition, not on
    // every sheet opening.
    val firstOpen = remember { mutableStateOf(false) }
    // The slideshow runs in the view model until it is paused here.
    val isAutoPlayOn = remember { mutableStateOf(false) }

    // Runs on first composition and on every change of isCast, so the parent always holds the
    // current flag.
    LaunchedEffect(viewState.isCast) {
        onScreenCast(viewState.isCast)
        // If casting ended while the slideshow flag was on, the flag is reset and a pause is
        // posted, so the view model's slideshow stops with the player.
        if (!viewState.isCast && isAutoPlayOn.value) {
            isAutoPlayOn.value = false
            imageLocalViewModel.postAction(ImageLocalAction.PauseMedia(context))
        }
    }

    // Keyed only on imageCurrent. A change in enableNext or enablePrevious alone is not reported
    // until the photo changes.
    LaunchedEffect(viewState.imageCurrent) {
        onEnableNextPrevious(viewState.imageCurrent, viewState.enableNext, viewState.enablePrevious)
    }

    // The photos are read the first time the sheet shows with the permission granted.
    LaunchedEffect(modalBottomSheetState.isVisible) {
        if (modalBottomSheetState.isVisible && !firstOpen.value) {
            // API 33 and up ask for READ_MEDIA_IMAGES; older versions ask for
            // READ_EXTERNAL_STORAGE.
            val permission = if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES" else "android.permission.READ_EXTERNAL_STORAGE"
            // firstOpen is set only inside the callback. Until that callback runs, each new
            // showing of the sheet checks again.
            checkPermissionMedia(permission, context, null) {
                imageLocalViewModel.postAction(ImageLocalAction.FetchGetImages(context))
                firstOpen.value = true
            }
        }
    }

    // Over the cast limit the subscription screen opens instead of the action.
    val castGated: (() -> Unit) -> Unit = { action ->
        if (limitUsageState.isLimitCast) {
            // The subscription screen opens with this sheet's source names, and the gated action
            // is not run.
            navController.cusNavigateWithArg(
                ScreenName.SubscriptionScreen,
                true,
                arg = SubscriptionArg("IMAGE_CASTING", "CASTING_PLAYER")
            )
        } else {
            // CastPress is posted first, then the gated action runs.
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            action()
        }
    }

    // Sheet content is composed only while visible, so the Scaffold and the grids leave
    // composition when the sheet hides.
    ModalBottomSheetLayout(
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                // The 64 dp bottom padding leaves room for the casting bar when isShowMediaCast is
                // true.
                Scaffold(
                    modifier = Modifier
                        .padding(bottom = if (isShowMediaCast) 64.dp else 0.dp)
                        .fillMaxSize()
                        .background(Color505),
                    topBar = {
                        if (viewState.isCast) {
                            // Passes isCast true, so this back leaves the player and keeps the
                            // sheet open.
                            ToolBarCast(null, stringResource(R.string.cast_image)) {
                                backScreen(scope, true, imageLocalViewModel, onCloseDialog, modalBottomSheetState)
                            }
                        } else {
                            // The title toggles the album list. Back here passes isCast false,
                            // which closes the sheet.
                            ToolBarMedia(
                                null,
                                viewState.albumCurrent?.name,
                                viewState.isShowAlbum,
                                { imageLocalViewModel.postAction(ImageLocalAction.ShowListAlbum(!viewState.isShowAlbum)) },
                                { backScreen(scope, false, imageLocalViewModel, onCloseDialog, modalBottomSheetState) }
                            )
                        }
                    },
                    backgroundColor = Color505
                ) { paddingValues ->
                    Box(modifier = Modifier.padding(paddingValues)) {
                        // Library mode goes to UIImageLocal, which is given the limit view model
                        // along with the state.
                        if (!viewState.isCast) {
                            UIImageLocal(viewState.isShowAlbum, viewState, imageLocalViewModel, context, navController, limitUsageViewModel)
                        } else {
                            Column(modifier = Modifier.fillMaxSize()) {
                                // 1.78 is about 16:9. ContentScale.Fit keeps the whole photo
                                // inside that box over the ColorC1D background.
                                AsyncImage(
                                    model = viewState.imageCurrent?.contentUri,
                                    contentDescription = viewState.imageCurrent?.title,
                                    contentScale = ContentScale.Fit,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(1.78f)
                                        .background(ColorC1D)
                                )
                                // onAutoPlay and onPlay do the same thing: flip the local flag,
                                // then post PlayMedia or PauseMedia to match its new value. Photos
                                // have no TV playback state, so info is built from that flag.
                                // Previous is not gated; Next goes through castGated.
                                UIActionImageCast(
                                    onAutoPlay = {
                                        isAutoPlayOn.value = !isAutoPlayOn.value
                                        imageLocalViewModel.postAction(
                                            if (isAutoPlayOn.value) ImageLocalAction.PlayMedia(context) else ImageLocalAction.PauseMedia(context)
                                        )
                                    },
                                    onPrevious = { imageLocalViewModel.postAction(ImageLocalAction.PreviousMedia(context)) },
                                    onPlay = {
                                        isAutoPlayOn.value = !isAutoPlayOn.value
                                        imageLocalViewModel.postAction(
                                            if (isAutoPlayOn.value) ImageLocalAction.PlayMedia(context) else ImageLocalAction.PauseMedia(context)
                                        )
                                    },
                                    onNext = { castGated { imageLocalViewModel.postAction(ImageLocalAction.NextMedia(context)) } },
                                    enablePrevious = viewState.enablePrevious,
                                    enableNext = viewState.enableNext,
                                    isAutoPlay = true,
                                    isAutoPlayOn = isAutoPlayOn.value,
                                    info = co.garrebex.fluttv.community.Community.StateInfo(isPlaying = isAutoPlayOn.value)
                                )
                                // Tapping the album name always opens the album list; it does not
                                // toggle it.
                                NameInfoAlbum(viewState.albumCurrent) {
                                    imageLocalViewModel.postAction(ImageLocalAction.ShowListAlbum(true))
                                }
                                if (viewState.isShowAlbum) {
                                    UIImageAlbum(viewState, imageLocalViewModel)
                                } else {
                                    // A null photo list shows an empty grid.
                                    val images = viewState.images.orEmpty()
                                    // Grid keys are content URIs. Lazy grid keys must be unique,
                                    // so two entries with the same URI are not allowed.
                                    LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxSize()) {
                                        items(images.size, key = { images[it].contentUri.toString() }) { index ->
                                            ItemImage(item = images[index], selectedMedia = viewState.imageCurrent) {
                                                castGated {
                                                    // Casting from the grid passes the tapped photo
                                                    // together with its index in the grid.
                                                    imageLocalViewModel.postAction(ImageLocalAction.ShowCastImage(true, it, context, index))
                                                }
                                            }
                                        }
                                        // A full-width 180 dp spacer spans all three columns after
                                        // the last row.
                                        item(span = { GridItemSpan(maxLineSpan) }) { ViewSpace(180.dp) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        },
        sheetState = modalBottomSheetState,
        sheetBackgroundColor = Color505
    ) {
        // Back is intercepted only while the sheet is visible. It reads the current isCast, so the
        // first back leaves the player and a second closes the sheet.
        BackHandler(enabled = modalBottomSheetState.isVisible) {
            backScreen(scope, viewState.isCast, imageLocalViewModel, onCloseDialog, modalBottomSheetState)
        }
    }
}

/**
 * The current album's name with an arrow; a tap opens the album list.
 */
@Composable
fun NameInfoAlbum(album: Album?, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableSingle(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null album means all photos, shown with the all_photo string.
        Text(
            text = album?.name ?: stringResource(R.string.all_photo),
            maxLines = 1,
            style = AppTextStyle.typography.subtitle1.copy(color = ColorWhite, fontSize = 16.sp)
        )
        Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = "show_album", tint = ColorWhite)
    }
}

/**
 * While casting, back only leaves the player; otherwise it closes the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun backScreen(
    scope: CoroutineScope,
    isCast: Boolean,
    imageLocalViewModel: ImageLocalViewModel,
    onCloseDialog: () -> Unit,
    modalBottomSheetState: ModalBottomSheetState
) {
    // Leaving the player logs IMAGE_CASTING and posts ShowCastImage with isCast false and every
    // other field null.
    if (isCast) {
        MLAnalysis.logScreenView("IMAGE_CASTING", "IMAGE_CASTING")
        imageLocalViewModel.postAction(ImageLocalAction.ShowCastImage(false, null, null, null))
    } else {
        MLAnalysis.logScreenView("IMAGE_LIBRARY", "IMAGE_LIBRARY")
        // onCloseDialog runs first. hide() suspends during the animation, so it is launched in the
        // caller's scope.
        onCloseDialog()
        scope.launch { modalBottomSheetState.hide() }
    }
}
