/*
 * Renders a scrollable setup guide: a fixed header with a heading, a close icon and a banner ad,
 * then a guide video with a play/pause overlay and a progress slider, five captioned step images
 * and a close button. The video player and its controls talk only through three remembered state
 * holders. The player writes its progress into videoProgress, which drives the slider. Taps and
 * slider drags write a VideoPlayerEvent into videoController, which is handed back to the player
 * as its controller. Both close controls log an analytics event and then pop the navigation back
 * stack, and GuideItem lays out a single step.
 */
package co.garrebex.remote.firetv.ui.screen.guide

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.navigation.NavHostController

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.ads.BannerAds
import app.analysis.MLAnalysis
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import co.garrebex.remote.firetv.ui.res.AppDimens
import co.garrebex.remote.firetv.ui.theme.ColorTextCritical
import co.garrebex.remote.firetv.ui.theme.metropolisSemiBold
import co.garrebex.remote.firetv.util.VideoPlayerEvent
import co.garrebex.remote.firetv.util.VideoPlayerView

/**
 * The Material3 opt-in is needed for the Slider and its custom thumb. The surrounding Scaffold,
 * Button and Text come from the older material package.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GuideScreen(
    navController: NavHostController
) {
    // Screen height in dp, read from the current configuration. It sizes the video area as a fixed
    // share of the screen.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // This flag is true while the overlay believes the video is playing, and it starts false so
    // the play icon shows first. Only the tap handler changes it, so it does not follow the
    // player's own state.
    val snapshot = remember { mutableStateOf(false) }
    // Last progress value reported by the player. The slider reads it with a range of 0f..1f, so
    // the value is treated as a fraction of the video's length.
    val videoProgress = remember { mutableFloatStateOf(0f) }
    // Last command sent to the player, or null before any tap or drag. A command stays in this
    // state until another one replaces it.
    val videoController = remember { mutableStateOf<VideoPlayerEvent?>(null) }

    // The status and navigation bar paddings keep the header clear of system bars. The
    // innerPadding passed to the body accounts for the header's height.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            Column {
                // The heading and the close icon share this Box. The icon is aligned to the top
                // end and pushed down 16dp, so it sits beside the start of the heading.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.how_to_enable),
                        color = Color.White,
                        fontSize = 28.sp,
                        fontFamily = FontFamily(Font(R.font.sf_compact_bold))
                    )

                    // The close icon has no content description, so screen readers do not announce
                    // it.
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .size(25.dp)
                            .align(Alignment.TopEnd)
                            .clickable {
                                // The event is logged before popping, while this screen is still
                                // current.
                                MLAnalysis.trackEvent("top_close_guide", null)
                                navController.popBackStack()
                            }
                    )
                }
                // The banner sits inside the topBar, so it stays pinned while the guide content
                // scrolls beneath it.
                BannerAds()
            }
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 4.dp)
                .fillMaxSize()
        ) {
            // All content is one lazy item, so the LazyColumn works only as a scrolling container
            // and nothing is composed lazily.
            item {
                Column {
                    // The video area is 22.6% of the screen height. For an 800dp screen that is
                    // (800 * 0.226).dp = 180.8dp.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(
                                (screenHeight * 0.226).dp
                            )
                    ) {
                        // The 4dp bottom padding keeps the video above the 4dp slider strip, which
                        // is aligned to the bottom of the outer Box.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 8.dp)
                                .padding(bottom = 4.dp)
                                .align(Alignment.TopCenter)
                        ) {
                            // The URI points at a bundled asset under the android_asset path, and
                            // looping is off. Each recomposition passes the current command, and
                            // every progress callback updates videoProgress and prints it.
                            VideoPlayerView(
                                uri = "file:///android_asset/videos/guide_adb.mp4".toUri(),
                                looping = false,
                                controller = videoController.value,
                                onProgress = {
                                    videoProgress.floatValue = it
                                    println("GuideScreen progress ${videoProgress.floatValue}")
                                }
                            )
                            // The icon shows pause while the flag says playing and play otherwise.
                            // It is drawn centered on top of the video.
                            Image(
                                painter = painterResource(id = if (snapshot.value) R.drawable.ic_pause else R.drawable.ic_play_2),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(25.dp)
                                    .align(Alignment.Center)
                                    .pointerInput(Unit) {
                                        // A tap first sends the matching command and then flips
                                        // the flag. Pause is sent when the flag is true, and Play
                                        // is sent when it is false.
                                        detectTapGestures(onTap = {
                                            if (snapshot.value) {
                                                videoController.value = VideoPlayerEvent.Pause
                                                snapshot.value = false
                                            } else {
                                                videoController.value = VideoPlayerEvent.Play
                                                snapshot.value = true
                                            }
                                        })
                                    },
                                contentScale = ContentScale.FillWidth
                            )
                        }
                        // This 4dp strip holds the slider along the bottom edge of the video area.
                        Box(
                            modifier = Modifier
                                .height(4.dp)
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                        ) {
                            // Dragging sends SeekTo with the new fraction but does not write
                            // videoProgress itself. The thumb therefore moves only when the player
                            // reports progress back. For example, dragging to 0.5 shows 0.5 only
                            // after onProgress delivers it.
                            Slider(
                                value = videoProgress.floatValue,
                                onValueChange = {
                                    videoController.value = VideoPlayerEvent.SeekTo(it)
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(4.dp)
                                    .align(Alignment.Center),
                                colors = SliderDefaults.colors(activeTrackColor = ColorTextCritical),
                                valueRange = 0f..1f,
                                thumb = {
                                    Box(
                                        modifier = Modifier
                                            .size(12.dp)
                                            .background(ColorTextCritical, CircleShape)
                                    )
                                }
                            )
                        }
                    }
                }
                // The step list starts below the video, with 8dp side padding on top of the list's
                // own 4dp.
                Column(
                    modifier = Modifier.padding(horizontal = 8.dp)
                ) {
                    // The spacing is 24dp before the first step and 12dp between steps. Each
                    // GuideItem also ends with its own 40dp spacer, so consecutive images are
                    // separated by 52dp in total.
                    Spacer(Modifier.height(24.dp))
                    GuideItem(
                        title = stringResource(R.string.guide_step_1),
                        imageResId = R.drawable.img_guide_first
                    )
                    Spacer(Modifier.height(12.dp))
                    GuideItem(
                        title = stringResource(R.string.guide_step_2),
                        imageResId = R.drawable.img_guide_second
                    )
                    Spacer(Modifier.height(12.dp))
                    GuideItem(
                        title = stringResource(R.string.guide_step_3),
                        imageResId = R.drawable.img_guide_third
                    )
                    Spacer(Modifier.height(12.dp))
                    GuideItem(
                        title = stringResource(R.string.guide_step_4),
                        imageResId = R.drawable.img_guide_fourth
                    )
                    Spacer(Modifier.height(12.dp))
                    GuideItem(
                        title = stringResource(R.string.guide_step_5),
                        imageResId = R.drawable.img_guide_final
                    )
                    // After the last step's 40dp, this adds 50dp more before the close button.
                    Spacer(Modifier.height(50.dp))
                    // The bottom close button logs a separate event name from the top icon, then
                    // pops the back stack the same way. Its height comes from AppDimens and its
                    // corners are clipped to 12dp.
                    Button(
                        onClick = {
                            MLAnalysis.trackEvent("bottom_close_guide", null)
                            navController.popBackStack()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(AppDimens.buttonHeight)
                            .clip(RoundedCornerShape(12.dp)),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF284357)),
                        content = {
                            Text(
                                text = stringResource(R.string._close),
                                fontSize = 16.sp,
                                color = Color.White,
                                fontFamily = metropolisSemiBold
                            )
                        }
                    )
                    // Trailing space keeps the button off the bottom edge when the list is
                    // scrolled to the end.
                    Spacer(Modifier.height(10.dp))
                }
            }
        }
    }
}

/**
 * Stacks a left-aligned title above a step image and ends with fixed spacing. Callers add only the
 * smaller gaps between items.
 */
@RequiresApi(Build.VERSION_CODES.R)
@Composable
fun GuideItem(title: String, imageResId: Int) {
    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title fills the width with start alignment, so it stays left-aligned even though the
        // Column centers its children.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.sf_compact_bold)),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The image is decorative, with no content description. wrapContentSize lets it take its
        // drawable's own size, centered by the Column.
        Image(
            painter = painterResource(imageResId),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            contentScale = ContentScale.FillWidth
        )
        // This 40dp bottom spacer belongs to every item, including the last one.
        Spacer(modifier = Modifier.height(40.dp))
    }
}
