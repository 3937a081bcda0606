/*
 * Lays out the body of the cast video screen below a top bar. At the top is a player control area
 * driven by the current CastVideoState, and below it is a rounded slideshow panel that lists
 * videos in a two-column grid. All displayed values are read from viewState.value on each
 * recomposition. The callbacks send user actions to CastVideoViewModel, and replay and picking a
 * grid item first go through LimitUsageViewModel.checkLimitCast with the navController and the
 * limitCast flag. Favouriting writes directly to the view model's mediaDao.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color080
import co.garrebex.remote.firetv.ui.theme.ColorC1D
import co.garrebex.remote.firetv.ui.theme.ColorWhite

/**
 * Holds the screen's state and view models so that invoke can be passed wherever a composable that
 * takes PaddingValues is expected.
 */
class CastVideoPaddingContent(
    private val viewState: State<CastVideoState>,
    private val openVolumeControl: MutableState<Boolean>,
    private val videoOnlineViewModel: CastVideoViewModel,
    private val limitCast: MutableState<Boolean>,
    private val navController: NavController,
    private val limitUsageViewModel: LimitUsageViewModel
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The incoming top inset is applied first, then the column fills the screen and adds
        // another 20dp. With a 56dp inset, content starts at 76dp.
        val columnModifier =
            Modifier
                .padding(top = padding.calculateTopPadding())
                .fillMaxSize()
                .padding(top = 20.dp)
        val state = viewState
        val control = openVolumeControl
        val videoModel = videoOnlineViewModel
        val cast = limitCast
        val navController = navController
        val limitUsageViewModel = limitUsageViewModel
        Column(modifier = columnModifier) {
            val image = state.value.mediaCurrent?.videoInfo?.thumbnail
            val thumbnailBitmap = state.value.mediaCurrent?.thumbnailBitmap
            val stateInfo = state.value.mediaStateInfo
            val seekingInfo = state.value.mediaSeekingInfo
            // Without seeking info the position is 0. A 90 second duration gives a totalTime of
            // 90000, and a missing media or duration gives 0.
            val position = seekingInfo?.position ?: 0L
            // duration is in seconds, the player works in milliseconds
            val totalTime =
                (state.value.mediaCurrent?.videoInfo?.duration?.toLong()
                    ?: 0) * 1000L
            val isFirst = state.value.enablePrevious
            val isLast = state.value.enableNext
            val isAutoPlay = state.value.isAutoPlay
            // onNext reads trackNext when clicked rather than when composed. onPrevious and onNext
            // call the view model directly, without the usage limit check that replay and grid
            // picks go through.
            UIVideoCast(
                image = image,
                thumbnailBitmap = thumbnailBitmap,
                stateInfo = stateInfo,
                position = position,
                totalTime = totalTime,
                onPrevious = {
                    videoModel.playPrevious()
                },
                onNext = {
                    videoModel.playTrack(state.value.trackNext)
                },
                onReplay = {
                    limitUsageViewModel.checkLimitCast(navController, cast) {
                        // replay is not called here. It is handed to checkLimitCast as the
                        // callback, along with navController and the limitCast state.
                        videoModel.replay()
                    }
                },
                onPlayAutoPlay = {
                    videoModel.playAutoPlay(it)
                },
                isFirst = isFirst,
                isLast = isLast,
                isAutoPlay = isAutoPlay,
                onSelectVolume = remember(control) {
                    {
                        // The lambda is remembered per control state, so UIVideoCast gets the same
                        // instance across recompositions. It only raises the flag and leaves
                        // showing the control to whatever observes openVolumeControl.
                        control.value = true
                    }
                },
                onBack = {
                    videoModel.backVolume()
                }
            )

            val slideShowModifier =
                Modifier
                    .background(
                        color = ColorC1D,
                        shape = RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp
                        )
                    )
                    .fillMaxSize()
                    .padding(20.dp)
            Column(
                modifier = slideShowModifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // handle bar of the slideshow panel
                Spacer(
                    modifier = Modifier
                        .width(32.dp)
                        .height(4.dp)
                        .background(
                            color = Color080,
                            shape = RoundedCornerShape(16.dp)
                        )
                )
                Text(
                    text = stringResource(R.string.slideshow),
                    modifier = Modifier.padding(vertical = 12.dp),
                    style = AppTextStyle.typography.subtitle1.copy(
                        color = ColorWhite,
                        fontSize = 16.sp
                    )
                )
                // With an empty list, the panel still shows its handle and title but no grid.
                if (state.value.listVideo.isNotEmpty()) {
                    // There are two fixed columns, and items appear in listVideo order with the
                    // spare width spread evenly.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // onFav saves a new LocalMedia that copies videoInfo, currentPosition and
                        // key from the item the card passes back, with isLoved flipped. Any other
                        // constructor parameters keep their defaults.
                        items(state.value.listVideo) { itemVideoModel ->
                            CardOnlineVideo(
                                itemVideoModel,
                                onNext = {
                                    limitUsageViewModel.checkLimitCast(navController, cast) {
                                        // Each card's play action goes through the same limit
                                        // check as replay, with its own itemVideoModel captured.
                                        videoModel.playTrack(item = itemVideoModel)
                                    }
                                },
                                onFav = {
                                    videoModel.mediaDao.updateMedia(
                                        LocalMedia(
                                            videoInfo = it.videoInfo,
                                            currentPosition = it.currentPosition,
                                            key = it.key,
                                            isLoved = !it.isLoved
                                        )
                                    )
                                })
                        }
                    }
                }
            }
        }
    }
}
