/*
 * Renders the online image cast screen from CastImageOnlineState and picks one of three layouts on
 * each recomposition. The casting layout shows a preview of the current image, playback controls
 * and a two-column grid of results. The non-casting layout shows a spinner while loading, the
 * result list when there are results, or a search prompt when there are none. User input leaves
 * this code only as actions posted to CastImageOnlineViewModel and LimitUsageViewModel, or as
 * navigation to the subscription screen when limitCast is set. The caller owns the grid scroll
 * position (stateGrid) and the search text (onTextField), so both persist across recompositions of
 * this content.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.composables.VSpacing
import co.garrebex.remote.firetv.ui.res.AppDimens
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorC1D
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.ImageFromUrl
import co.garrebex.remote.firetv.util.compose.gridItems

/**
 * Takes State holders rather than plain values, and reads them with .value inside click lambdas,
 * so a tap sees the state current at tap time rather than at composition time.
 */
@Composable
internal fun CastImageOnlineScreenContent(
    paddingValues: PaddingValues,
    imageOnlineState: State<CastImageOnlineState>,
    limitUsageViewModel: LimitUsageViewModel,
    viewModel: CastImageOnlineViewModel,
    limitCast: State<Boolean>,
    navController: NavHostController,
    stateGrid: LazyGridState,
    onTextField: MutableState<String>
) {
    // isCast is checked before isLoading, so while casting no spinner appears even if isLoading is
    // true.
    if (imageOnlineState.value.isCast) {
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .padding(top = 12.dp)
        ) {
            // When imageCurrent is null, the 210 dp preview box is left out entirely and the
            // controls move up to the top of the column.
            if (imageOnlineState.value.imageCurrent != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(210.dp)
                        .background(ColorC1D)
                ) {
                    // State.value is read again here rather than captured from the null check
                    // above, so the URL is passed with a safe call and may be null.
                    ImageFromUrl(
                        imageOnlineState.value.imageCurrent?.urlImage,
                        Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxHeight()
                    )
                }
            }

            // The callbacks are positional: the first and third are no-ops, the second steps back,
            // and the fourth steps forward under the cast limit. enablePrevious and enableNext
            // come from state, and the last three arguments are fixed at false, false and null.
            UIActionImageCast(
                {},
                { viewModel.postAction(CastImageOnlineAction.PreviousMedia) },
                {},
                {
                    // Only the forward step is gated. PreviousMedia is posted with no limit check
                    // and no usage count.
                    if (limitCast.value) {
                        // Cast limit reached: open the subscription screen
                        navController.cusNavigateWithArg(
                            ScreenName.SubscriptionScreen,
                            true,
                            arg = SubscriptionArg("ONLINEIMAGE_CASTING", "CASTING_PLAYER")
                        )
                    } else {
                        // CastPress is posted before NextMedia, so each forward step adds one
                        // usage before the media changes.
                        limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                        viewModel.postAction(CastImageOnlineAction.NextMedia)
                    }
                },
                imageOnlineState.value.enablePrevious,
                imageOnlineState.value.enableNext,
                false,
                false,
                null
            )

            // The top-rounded ColorC1D background and the 16 dp inner padding frame the results
            // below the controls.
            Row(
                modifier = Modifier
                    .background(ColorC1D, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .fillMaxSize()
                    .padding(16.dp)
            ) {
                if (imageOnlineState.value.imagesResult.isNotEmpty()) {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        state = stateGrid
                    ) {
                        // Keys are the index as a string, so item identity follows position. If
                        // imagesResult is replaced, the tile at index 0 keeps key "0" even when it
                        // now shows a different image.
                        items(
                            count = imageOnlineState.value.imagesResult.size,
                            key = { it.toString() }
                        ) { index ->
                            val image = imageOnlineState.value.imagesResult[index]
                            ImageFromUrl(
                                image.urlImage,
                                Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The same limit rule as the forward button: when
                                        // limitCast is true, the tap navigates to the subscription
                                        // screen with the same arguments and posts nothing.
                                        if (limitCast.value) {
                                            navController.cusNavigateWithArg(
                                                ScreenName.SubscriptionScreen,
                                                true,
                                                arg = SubscriptionArg("ONLINEIMAGE_CASTING", "CASTING_PLAYER")
                                            )
                                        } else {
                                            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                            // Both the image and its index go to the view model.
                                            // Tapping the third tile sends index 2.
                                            viewModel.postAction(CastImageOnlineAction.ShowCastMedia(true, image, index))
                                        }
                                    }
                            )
                        }
                        // The trailing spacer is an extra grid item after the images, so in the
                        // two-column grid it takes a cell of its own.
                        item {
                            VSpacing()
                        }
                    }
                }
            }
        }
    } else {
        // Outside casting, loading wins over results: any existing imagesResult stays hidden until
        // isLoading is false.
        if (imageOnlineState.value.isLoading) { // loading
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = ColorWhite
                )
            }
        } else if (imageOnlineState.value.imagesResult.isNotEmpty()) {
            // The non-casting results use a LazyColumn with the gridItems helper instead of
            // LazyVerticalGrid, so this layout does not use stateGrid.
            LazyColumn(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .padding(horizontal = AppDimens.regularSpacing)
            ) {
                if (imageOnlineState.value.imagesResult.isNotEmpty()) {
                    // gridItems gets the result count and 2, and calls the lambda with each
                    // image's index into imagesResult.
                    gridItems(imageOnlineState.value.imagesResult.size, 2) { index ->
                        val image = imageOnlineState.value.imagesResult[index]
                        ImageFromUrl(
                            image.urlImage,
                            Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Unlike the casting grid, this tap does not read limitCast.
                                    // It always posts CastPress and then ShowCastMedia(true,
                                    // image, index).
                                    limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                    viewModel.postAction(CastImageOnlineAction.ShowCastMedia(true, image, index))
                                }
                        )
                    }
                }
            }
        } else {
            // Reached only when not casting, not loading and imagesResult is empty, so it also
            // appears before the first search.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.padding(start = 24.dp, top = 80.dp, end = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_image_search),
                        contentDescription = "ic_image_search",
                        modifier = Modifier.size(120.dp, 108.dp)
                    )
                    VSpacing()
                    // title
                    Text(
                        text = stringResource(R.string.search_image),
                        style = AppTextStyle.typography.h1.copy(
                            color = ColorWhite,
                            fontSize = 20.sp,
                            lineHeight = 21.sp
                        )
                    )
                    VSpacing()
                    // search bar
                    InputImageSearch(
                        onTextField,
                        { viewModel.postAction(CastImageOnlineAction.SearchImage(it)) },
                        {}
                    )
                }
            }
        }
    }
}
