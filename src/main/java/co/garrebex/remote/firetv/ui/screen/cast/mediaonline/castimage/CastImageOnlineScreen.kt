/*
 * Shows a modal bottom sheet where the user searches online images, picks them from a grid and
 * casts them. The screen collects the view model's state and reacts through effects: it resets the
 * search text on an empty result, reports the cast flag and the next/previous flags to the caller,
 * scrolls the grid to the current image while casting, and logs an analytics event. Back presses
 * go through backImageOnline, which leaves cast mode first and only closes the sheet when not
 * casting. InputImageSearch and the screen share one search-text state, and ItemImageOnline draws
 * a grid tile with a border when it is the current image.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage

import app.analytics.AnalyticRequest
import androidx.compose.animation.core.Spring
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color505
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimarySelected
import co.garrebex.remote.firetv.ui.theme.ColorDF1
import co.garrebex.remote.firetv.ui.theme.ColorPurple
import co.garrebex.remote.firetv.ui.theme.ColorTransparent
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.ImageFromUrl
import co.garrebex.remote.firetv.util.compose.clickableSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.analysis.MLAnalysis

/**
 * Hoists the grid state, search text and coroutine scope here so the effects, the header and the
 * content all work on the same instances.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CastImageOnlineScreen(
    viewModel: CastImageOnlineViewModel,
    navController: NavHostController,
    modalBottomSheetState: ModalBottomSheetState,
    isShowMediaCast: Boolean,
    onCloseDialog: () -> Unit,
    onScreenCast: (boolean: Boolean) -> Unit,
    onEnableNextPrevious: (media: LocalMedia?, enableNext: Boolean, enablePrevious: Boolean) -> Unit,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel()
) {
    // Needed because modalBottomSheetState.hide() suspends, so back handling and the header launch
    // it in this scope.
    val scope = rememberCoroutineScope()
    // Held here rather than in the content so the imageCurrent effect can scroll the grid the
    // content shows.
    val stateGrid = rememberLazyGridState()
    // Kept as a State object, not delegated, so it can be passed to the header and content and
    // read inside effects when they run.
    val imageOnlineState = viewModel.viewState.collectAsStateWithLifecycle()
    val limitUsageState by limitUsageViewModel.viewState.collectAsStateWithLifecycle()
    // Gives the grid clicks the current limit status on each recomposition.
    val limitCast = rememberUpdatedState(limitUsageState.isLimitCast)
    // Uses remember, not rememberSaveable, so the typed text survives recomposition but not
    // recreation of the activity.
    val onTextField = remember { mutableStateOf("") }

    // Keyed on the result list, so this runs on each new list; a non-empty list keeps whatever the
    // user typed.
    LaunchedEffect(imageOnlineState.value.imagesResult) {
        if (imageOnlineState.value.imagesResult.isEmpty()) {
            onTextField.value = ""
        }
    }

    // Also runs on first composition, so the caller gets the initial cast flag and not only later
    // changes.
    LaunchedEffect(imageOnlineState.value.isCast) {
        onScreenCast(imageOnlineState.value.isCast)
    }

    // The enable flags are read only when imageCurrent changes, so a change to them alone does not
    // reach the caller.
    LaunchedEffect(imageOnlineState.value.imageCurrent) {
        onEnableNextPrevious(
            imageOnlineState.value.imageCurrent,
            imageOnlineState.value.enableNext,
            imageOnlineState.value.enablePrevious
        )
        // Scrolls only when an index exists and casting is on. If imageCurrent changes during the
        // 300 ms delay, the effect is cancelled and restarted, so only the latest index is
        // scrolled to.
        val index = imageOnlineState.value.indexImage ?: return@LaunchedEffect
        if (!imageOnlineState.value.isCast) return@LaunchedEffect
        delay(300)
        stateGrid.animateScrollToItem(index)
    }

    // The key is the sheet state object, not its visibility, so this runs when that object is
    // first composed or replaced and reads isVisible at that moment.
    LaunchedEffect(modalBottomSheetState) {
        if (modalBottomSheetState.isVisible) {
            if (imageOnlineState.value.isCast) {
                MLAnalysis.track(AnalyticRequest("ONLINEIMAGE_CASTING", null))
            } else {
                MLAnalysis.track(AnalyticRequest("ONLINEIMAGE_SEARCH", null))
            }
        }
    }

    // The sheet content is emitted only while the sheet is visible, so the Scaffold and grid leave
    // composition when it hides. While isShowMediaCast is true, 64.dp of bottom padding is kept.
    ModalBottomSheetLayout(
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                Scaffold(
                    modifier = Modifier
                        .padding(bottom = if (isShowMediaCast) 64.dp else 0.dp)
                        .fillMaxSize(),
                    topBar = {
                        CastImageOnlineHeader(imageOnlineState, viewModel, modalBottomSheetState, scope, onCloseDialog, onTextField)()
                    },
                    backgroundColor = Color505
                ) { paddingValues ->
                    CastImageOnlineScreenContent(
                        paddingValues, imageOnlineState, limitUsageViewModel, viewModel, limitCast,
                        navController, stateGrid, onTextField
                    )
                }
            }
        },
        sheetState = modalBottomSheetState,
        sheetBackgroundColor = Color505
    ) {
        // Enabled only while the sheet is visible, so a hidden sheet leaves back presses to other
        // handlers.
        BackHandler(enabled = modalBottomSheetState.isVisible) {
            backImageOnline(imageOnlineState.value.isCast, viewModel, modalBottomSheetState, scope, onCloseDialog)
        }
    }
}

/**
 * Every keystroke writes straight into the caller's MutableState. The clear button appears only
 * for non-empty text, and onClear is passed through unchanged, so clearing the text is left to the
 * caller.
 */
@Composable
fun InputImageSearch(
    onTextField: MutableState<String>,
    onSearch: (value: String) -> Unit,
    onClear: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    TextField(
        value = onTextField.value,
        onValueChange = {
            onTextField.value = it
        },
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTransparent),
        textStyle = AppTextStyle.typography.caption.copy(fontSize = 14.sp),
        placeholder = {
            Text(text = stringResource(id = R.string.search))
        },
        leadingIcon = {
            Icon(imageVector = Icons.Default.Search, contentDescription = null)
        },
        trailingIcon = {
            if (onTextField.value.isNotEmpty()) {
                IconButton(onClick = onClear) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onSearch = {
                // Only search non-blank text, then dismiss the keyboard
                if (onTextField.value.isNotBlank()) {
                    onSearch(onTextField.value)
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
            }
        ),
        singleLine = true,
        shape = RoundedCornerShape(24.dp),
        colors = TextFieldDefaults.textFieldColors(
            textColor = ColorWhite,
            disabledTextColor = ColorWhite,
            backgroundColor = ColorDF1.copy(alpha = 0.16f),
            cursorColor = ColorActionPrimarySelected,
            errorCursorColor = ColorActionPrimarySelected,
            focusedIndicatorColor = ColorTransparent,
            unfocusedIndicatorColor = ColorTransparent
        )
    )
}

/**
 * Each tile is square through aspectRatio(1f) and fills its grid cell's width minus 8.dp padding
 * on each side.
 */
@Composable
fun ItemImageOnline(
    item: LocalMedia,
    imageCurrent: LocalMedia? = null,
    onImage: (media: LocalMedia) -> Unit,
) {
    // Declared as var so the border can be added to the chain only for the selected item.
    var modifier = Modifier
        .padding(8.dp)
        .fillMaxWidth()
        .aspectRatio(1f)
        .clip(RoundedCornerShape(2.dp))
        .clickableSingle {
            onImage(item)
        }
    // Highlight the image that is currently selected
    if (item.urlImage == imageCurrent?.urlImage) {
        modifier = modifier.border(2.dp, ColorActionPrimarySelected, RoundedCornerShape(2.dp))
    }
    Box(
        modifier = Modifier.padding(vertical = 0.dp)
    ) {
        ImageFromUrl(
            item.urlImage,
            modifier
        )
    }
}

/**
 * While casting, back only leaves cast mode and the sheet stays open; a second back press then
 * closes it.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun backImageOnline(
    isCast: Boolean,
    imageOnlineViewModel: CastImageOnlineViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    onCloseDialog: () -> Unit
) {
    if (isCast) {
        // Posts ShowCastMedia(false, null, null) and returns before the hide logic.
        imageOnlineViewModel.postAction(
            CastImageOnlineAction.ShowCastMedia(
                false,
                null,
                null
            )
        )
        return
    }
    // launch does not wait for the hide animation, so onCloseDialog runs at once, before the sheet
    // has finished hiding.
    scope.launch {
        modalBottomSheetState.hide()
    }
    onCloseDialog()
}
