package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage

import app.analytics.AnalyticRequest
import androidx.compose.animation.core.Spring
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
 * The sheet holds a search field, a 4 column result grid, and a cast view for the chosen image.
 * The layout's own content is empty, so only the sheet is drawn.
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
    val scope = rememberCoroutineScope()
    val stateGrid = rememberLazyGridState()
    val imageOnlineState by viewModel.viewState.collectAsStateWithLifecycle()
    val limitUsageState by limitUsageViewModel.viewState.collectAsStateWithLifecycle()
    // Gives the send icon the current limit status on each recomposition. When the limit applies,
    // a crown replaces the send icon.
    val limitCast by rememberUpdatedState(limitUsageState.isLimitCast())
    val onTextField = remember { mutableStateOf("") }

    // Runs on every new result list. An empty list, such as after Clear, also wipes the typed
    // query so the field matches the blank grid.
    LaunchedEffect(imageOnlineState.imagesResult) {
        if (imageOnlineState.imagesResult.isEmpty()) {
            onTextField.value = ""
        }
    }

    // Also fires once on first composition, so the caller learns the starting cast state.
    LaunchedEffect(imageOnlineState.isCast) {
        onScreenCast(imageOnlineState.isCast)
    }

    // Keyed on imageCurrent only, so a change to enableNext or enablePrevious alone is not
    // reported. Selecting a new image within the 300 ms wait restarts this effect and cancels the
    // pending scroll.
    LaunchedEffect(imageOnlineState.imageCurrent) {
        onEnableNextPrevious(
            imageOnlineState.imageCurrent,
            imageOnlineState.enableNext,
            imageOnlineState.enablePrevious
        )
        // No index means there is nothing to scroll to, but the next and previous flags above were
        // still reported.
        if (imageOnlineState.indexImage == null) return@LaunchedEffect
        delay(300)
        stateGrid.animateScrollToItem(imageOnlineState.indexImage!!)
    }

    // The key is the sheet state object, not its visibility, so showing or hiding the sheet does
    // not restart this effect. One event is logged only if the sheet is already visible when the
    // effect starts.
    LaunchedEffect(modalBottomSheetState) {
        if (modalBottomSheetState.isVisible) {
            if (imageOnlineState.isCast) {
                MLAnalysis.track(AnalyticRequest("ONLINEIMAGE_CASTING", null))
            } else {
                MLAnalysis.track(AnalyticRequest("ONLINEIMAGE_SEARCH", null))
            }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            if (modalBottomSheetState.isVisible) {

                Scaffold(
                    modifier = Modifier
                        .padding(bottom = if (isShowMediaCast) 64.dp else 0.dp)
                        .fillMaxSize(),
                    topBar = {
                        CastDialogHeader(
                            modifierLayout = Modifier.fillMaxWidth(),
                            modifier = Modifier,
                            stiffness = Spring.StiffnessMediumLow,
                            isPlaying = imageOnlineState.isPlaying,
                            backEnable = viewModel::enableBackImageOnline,
                            onSelectMedia = null,
                            onClickEdit = {
                                viewModel.postAction(
                                    CastImageOnlineAction.ShowCastMedia(
                                        true,
                                        imageOnlineState.imageCurrent,
                                        imageOnlineState.isEditWallpaper
                                    )
                                )
                            },
                            onClickClose = {
                                backImageOnline(
                                    imageOnlineState.isCast,
                                    viewModel,
                                    modalBottomSheetState,
                                    scope,
                                    onCloseDialog
                                )
                            },
                            onClickSend = {
                                viewModel.postAction(
                                    CastImageOnlineAction.Cast(
                                        onNextImage = false,
                                        isInCastResult = true
                                    )
                                )
                            },
                            onClickRemove = {
                                viewModel.postAction(
                                    CastImageOnlineAction.RemoveImage
                                )
                            },
                            onClickBack = {
                                viewModel.postAction(
                                    CastImageOnlineAction.ShowCastMedia(
                                        false,
                                        null,
                                        null
                                    )
                                )
                            },
                            onClickNext = {
                                viewModel.postAction(
                                    CastImageOnlineAction.NextPreviousImage(
                                        true
                                    )
                                )
                            },
                            onClickPrevious = {
                                viewModel.postAction(
                                    CastImageOnlineAction.NextPreviousImage(
                                        false
                                    )
                                )
                            },
                            enableNext = imageOnlineState.enableNext,
                            enablePrevious = imageOnlineState.enablePrevious,
                        )
                    },
                    bottomBar = {},
                    backgroundColor = Color505
                ) { innerPadding ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                            .padding(top = if (imageOnlineState.isCast) 15.dp else 0.dp)
                    ) {

                        // Branch order sets priority. The cast view wins over an error, and an
                        // error hides the search field and grid.
                        when {

                            imageOnlineState.isCast -> {

                                ConstraintLayout(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(20.dp)
                                ) {

                                    // The loading button and the send icon share the same
                                    // reference, so either one fills the same right-hand slot.
                                    val (send, content) = createRefs()

                                    if (imageOnlineState.isCastLoading) {
                                        LoadingButton(
                                            modifier = Modifier
                                                .constrainAs(send) {
                                                    end.linkTo(parent.end)
                                                    top.linkTo(parent.top)
                                                    bottom.linkTo(parent.bottom)
                                                }
                                                .width(40.dp)
                                                .height(40.dp),
                                        )
                                    } else {
                                        Image(
                                            modifier = Modifier
                                                .constrainAs(send) {
                                                    end.linkTo(parent.end)
                                                    top.linkTo(parent.top)
                                                    bottom.linkTo(parent.bottom)
                                                }
                                                .width(40.dp)
                                                .height(40.dp),
                                            painter = painterResource(id = if (limitCast) R.drawable.ic_banner_crown else R.drawable.ic_send_cast),
                                            contentDescription = AppConstant.EMPTY_STRING
                                        )
                                    }

                                    // Linked only to the parent's top, start and end, not to the
                                    // send slot.
                                    CastImageItem(
                                        modifier = Modifier
                                            .padding(top = if (imageOnlineState.isEditWallpaper) 20.dp else 0.dp)
                                            .constrainAs(content) {
                                                top.linkTo(parent.top)
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end)
                                            },
                                        imageCast = imageOnlineState.imageCurrent,
                                        applyEffect = if (imageOnlineState.isEditWallpaper) {
                                            imageOnlineState.effectType
                                        } else {
                                            null
                                        },
                                        onClickCastOnline = { onTurn ->
                                            viewModel.postAction(
                                                CastImageOnlineAction.Cast(
                                                    onNextImage = onTurn,
                                                    isInCastResult = false
                                                )
                                            )
                                        },
                                        onApplyEffect = {
                                            viewModel.postAction(
                                                CastImageOnlineAction.DownloadImage(
                                                    applyEffect = it,
                                                    isInCastResult = true
                                                )
                                            )
                                        },
                                        onClickSelectEffect = {
                                            viewModel.postAction(
                                                CastImageOnlineAction.EditWallpaper(
                                                    isEdit = imageOnlineState.isEditWallpaper,
                                                    isInCastResult = true
                                                )
                                            )
                                        },
                                        onChangeDelayTime = {
                                            viewModel.postAction(
                                                CastImageOnlineAction.SelectSlideTime(it)
                                            )
                                        },
                                        onChangeStyleTransition = {
                                            viewModel.postAction(
                                                CastImageOnlineAction.SelectStyleTransition(it)
                                            )
                                        },
                                        onChangeTimeTransition = {
                                            viewModel.postAction(
                                                CastImageOnlineAction.SelectTimeTransition(it)
                                            )
                                        },
                                        browserViewModel = null,
                                        stateGrid = null,
                                        navController = null,
                                        isLimit = false
                                    )
                                }
                            }

                            // While an error message is set, no search input is offered on this
                            // screen.
                            imageOnlineState.errorMessage != null -> {
                                TextFavorite(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(ContentMediaShowSize.MIN_HEIGHT_CONTENT.dp),
                                    text = imageOnlineState.errorMessage ?: AppConstant.EMPTY_STRING,
                                    color = TypeColor.WHITE.value
                                )
                            }

                            else -> {

                                // Captured here because the blank content below reads the string
                                // through this context.
                                val context = LocalContext.current

                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                ) {
                                    InputImageSearch(
                                        onTextField = onTextField,
                                        onSearch = {
                                            viewModel.postAction(
                                                CastImageOnlineAction.Search(it)
                                            )
                                        },
                                        onClear = {
                                            viewModel.postAction(
                                                CastImageOnlineAction.Clear("")
                                            )
                                        },
                                    )

                                    BoxSlate(
                                        contentAlignment = Alignment.Center,
                                        loading = imageOnlineState.isLoading,
                                        loadingContent = {
                                            PullRefreshIndicator(
                                                refreshing = true,
                                                state = rememberPullRefreshState(
                                                    refreshing = imageOnlineState.isLoading,
                                                    onRefresh = {}),
                                                backgroundColor = Color505,
                                                contentColor = ColorPurple,
                                            )
                                        },
                                        blank = imageOnlineState.imagesResult.isEmpty(),
                                        blankContent = {
                                            TextFavorite(
                                                modifier = Modifier.height(
                                                    ContentMediaShowSize.MIN_HEIGHT_CONTENT.dp
                                                ),
                                                text = context.getString(R.string.no_content)
                                            )
                                        }
                                    ) {

                                        // Fixed at 4 columns. With 5 dp content padding and 8 dp
                                        // item padding, each cell stays square.
                                        LazyVerticalGrid(
                                            contentPadding = PaddingValues(5.dp),
                                            columns = GridCells.Fixed(4),
                                            state = stateGrid
                                        ) {

                                            // Each item's hashCode is its key, so hash codes must
                                            // be distinct across imagesResult. A lazy grid does
                                            // not accept two items with the same key.
                                            itemsIndexed(
                                                imageOnlineState.imagesResult,
                                                key = { _, item -> item.hashCode() }
                                            ) { _, item ->
                                                ItemImageOnline(
                                                    item = item,
                                                    imageCurrent = imageOnlineState.imageCurrent,
                                                    onImage = {
                                                        viewModel.postAction(
                                                            CastImageOnlineAction.CastImageOnline(
                                                                it
                                                            )
                                                        )
                                                    }
                                                )
                                            }

                                            // This footer is always the last grid item, after all
                                            // images. Positions 0 until the list size therefore
                                            // still match imagesResult indexes, which the scroll
                                            // to indexImage relies on.
                                            item {
                                                // The spinner shows only while more results are
                                                // loading and some are already listed. Otherwise a
                                                // 10 dp spacer keeps the grid's bottom gap.
                                                if (imageOnlineState.isLoadMoreLoading && imageOnlineState.imagesResult.isNotEmpty()) {
                                                    Box(
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .padding(top = 10.dp),
                                                        contentAlignment = Alignment.Center,
                                                        content = {
                                                            CircularProgressIndicator(
                                                                modifier = Modifier
                                                                    .wrapContentSize()
                                                                    .padding(5.dp),
                                                                color = ColorWhite,
                                                                strokeWidth = 3.dp
                                                            )
                                                        }
                                                    )
                                                } else {
                                                    Box(
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .height(10.dp)
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        },
        sheetState = modalBottomSheetState
    ) {

    }
}

/**
 * The text lives in a MutableState owned by the caller. This lets the screen reset the query
 * without this field's involvement.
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
                // Only the Clear action is posted here. The field text is emptied by the screen
                // once the result list becomes empty, not by this button.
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
 * A square, clipped image tile.
 */
@Composable
fun ItemImageOnline(
    item: LocalMedia,
    imageCurrent: LocalMedia? = null,
    onImage: (media: LocalMedia) -> Unit,
) {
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
        // Added after the clip, so the border follows the same 2 dp rounded shape.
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

@OptIn(ExperimentalMaterialApi::class)
private fun backImageOnline(
    isCast: Boolean,
    imageOnlineViewModel: CastImageOnlineViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    onCloseDialog: () -> Unit
) {
    // Passing false and nulls to ShowCastMedia leaves the cast view and shows the search results
    // again.
    if (isCast) {
        imageOnlineViewModel.postAction(
            CastImageOnlineAction.ShowCastMedia(
                false,
                null,
                null
            )
        )
        return
    }
    // Hiding animates inside the coroutine, so the caller is not blocked.
    scope.launch {
        modalBottomSheetState.hide()
    }
    // Called right away, before the hide animation has finished.
    onCloseDialog()
}
