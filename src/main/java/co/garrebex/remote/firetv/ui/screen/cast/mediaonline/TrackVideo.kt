/*
 * Draws a video cast card: a thumbnail area with elapsed and total time labels and a seek slider
 * laid over its bottom edge, followed by the playback action buttons. UIVideoCast picks one
 * thumbnail source and passes the same position, duration and state to TimeLineTrack and
 * TrackVideo. Both of those show zero progress when the state is null or marked finished. The
 * slider keeps its own float value, which is overwritten whenever currentPosition changes. It
 * reports a seek through onTrackChange only when a drag or tap ends. formatTimeMilliSeconds turns
 * milliseconds into mm:ss or hh:mm:ss text.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline

import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.fluttv.community.Community.SeekingInfo
import co.garrebex.fluttv.community.Community.StateInfo
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color465
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimarySelected
import co.garrebex.remote.firetv.ui.theme.ColorC1D
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.LoadImageFromUrl
import co.garrebex.remote.firetv.util.LoadThumbnailVideo
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache

/**
 * Stateless apart from the remembered image loader; every playback action and seek is passed up
 * through the callbacks.
 */
@Composable
fun UIVideoCast(
    urlThumbnail: String? = null,
    bitmap: ImageBitmap? = null,
    uriThumbnail: Uri? = null,
    stateInfo: StateInfo?,
    currentPosition: Long,
    totalDuration: Long,
    onPlay:() -> Unit,
    onAutoPlay:() -> Unit,
    onNext:() -> Unit,
    onPrevious:() -> Unit,
    enablePrevious:Boolean,
    enableNext:Boolean,
    isAutoPlayOn:Boolean,
    onVolume: () -> Unit,
    onTrackChange:(SeekingInfo) -> Unit,
){
    val context = LocalContext.current
    // Image loader able to decode video frames for the thumbnail
    val imageLoader = remember {
        // The remember call has no key, so the loader is built once and kept across
        // recompositions. The memory cache may use up to 25% of the app's available memory. The
        // disk cache may use 2% of the available disk space, stored under cacheDir/image_cache.
        ImageLoader.Builder(context)
            .components {
                add(VideoFrameDecoder.Factory())
            }
            .memoryCache {
                MemoryCache.Builder(context)
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.02)
                    .build()
            }
            .build()
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // 1.78 is width over height, close to 16:9; a 360dp wide card gets about 202dp of height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.78f)
                .background(ColorC1D, RectangleShape)
        ) {
            // The branches are checked in order: a ready bitmap, then a remote URL, then a local
            // Uri, then a plain gray placeholder. Only the Uri branch uses the frame-decoding
            // loader.
            when {
                bitmap != null -> {
                    Image(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RectangleShape),
                        bitmap = bitmap,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                    )
                }

                urlThumbnail != null -> {
                    LoadImageFromUrl(
                        url = urlThumbnail,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RectangleShape),
                    )
                }

                uriThumbnail != null -> {
                    LoadThumbnailVideo(
                        uri = uriThumbnail,
                        modifier = Modifier
                            .fillMaxSize(),
                        imageLoader = imageLoader,
                    )
                }

                else -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.LightGray)
                    )
                }
            }
            // Both overlays align to the bottom centre of the Box. The labels sit 12dp above the
            // bottom, clear of the 16dp slider, and the slider is drawn last so it stays on top.
            TimeLineTrack(
                currentPosition = currentPosition,
                duration = totalDuration,
                stateInfo = stateInfo
            )
            TrackVideo(
                duration = totalDuration,
                currentPosition = currentPosition,
                stateInfo = stateInfo,
                onTrackChange = onTrackChange,
            )
        }
        // The auto play button is always shown from this screen.
        UIActionImageCast(
            onAutoPlay =  onAutoPlay,
            onPrevious = onPrevious,
            onPlay = onPlay,
            onNext = onNext,
            enablePrevious = enablePrevious,
            enableNext = enableNext,
            isAutoPlay = true,
            isAutoPlayOn = isAutoPlayOn,
            info = stateInfo,
            onMute = onVolume
        )
    }
}

/**
 * Seek bar for the current media, with values in the same millisecond units as currentPosition and
 * duration.
 */
@Composable
fun BoxScope.TrackVideo(
    duration: Long?,
    currentPosition: Long?,
    stateInfo: StateInfo?,
    onTrackChange:(SeekingInfo) -> Unit,
) {
    // The initial value is computed only on first composition. After that, only the LaunchedEffect
    // and the user's drag change it.
    val sliderPositionState = remember { mutableFloatStateOf(
        if (stateInfo != null && stateInfo.isFinish != true) currentPosition?.toFloat() ?: 0f else 0f
    )}
    val interactionSource = remember { MutableInteractionSource() }
    val sliderColors = SliderDefaults.colors(
        thumbColor = ColorActionPrimarySelected,
        activeTrackColor = ColorActionPrimarySelected,
        activeTickColor = ColorActionPrimarySelected,
        inactiveTrackColor = Color465,
        inactiveTickColor = Color465
    )

    // The effect is keyed on currentPosition, so each new position restarts it and overwrites the
    // slider value. When the state is finished, the 0..0 range keeps the thumb at 0 anyway.
    LaunchedEffect(currentPosition) {
        sliderPositionState.floatValue = currentPosition?.toFloat() ?: 0f
    }
    // Dragging only updates local state. No seek is sent until onValueChangeFinished runs.
    Slider(
        value = sliderPositionState.floatValue,
        onValueChange = { newValue ->
            sliderPositionState.floatValue = newValue
        },
        modifier = Modifier
            .height(16.dp)
            .align(Alignment.BottomCenter),
        valueRange = 0f..if (stateInfo != null && stateInfo.isFinish != true) {
            duration?.toFloat() ?: 0f
        } else {
            0f
        },
        onValueChangeFinished = {
            onTrackChange.invoke(
                SeekingInfo(
                    duration,
                    sliderPositionState.floatValue.toLong()
                )
            )
        },
        interactionSource = interactionSource,
        colors = sliderColors,
    )
}

/**
 * Elapsed time goes on the left and total time on the right. Both show "00:00" when the state is
 * null or finished, because null is passed to the formatter.
 */
@Composable
fun BoxScope.TimeLineTrack(currentPosition: Long?, duration: Long?, stateInfo: StateInfo?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                PaddingValues(
                    start = 8.dp,
                    end = 8.dp,
                    bottom = 12.dp
                )
            )
            .align(Alignment.BottomCenter),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = formatTimeMilliSeconds(
                if (stateInfo != null && stateInfo.isFinish != true) currentPosition else null
            ),
            style = AppTextStyle.typography.caption.copy(
                color = ColorWhite,
                fontSize = 12.sp,
            )
        )
        // The weighted spacer takes all the free width, pushing the duration label to the end of
        // the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = formatTimeMilliSeconds(
                if (stateInfo != null && stateInfo.isFinish != true) duration else null
            ),
            style = AppTextStyle.typography.caption.copy(
                color = ColorWhite,
                fontSize = 12.sp,
            )
        )
    }
}

/**
 * Formats a millisecond count as clock text, dropping any fraction of a second.
 */
fun formatTimeMilliSeconds(milliSeconds: Long?): String {
    // A null value gives "00:00", the same text as zero.
    if (milliSeconds == null) return String.format("%02d:%02d", 0, 0)
    // Integer division truncates. For example, 3,725,400 ms is 3725 s, which is 1 h 2 min 5 s.
    val totalSeconds = milliSeconds / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60

    // The hour field appears only from one hour up: 3,725,400 ms gives "01:02:05", while 90,500 ms
    // gives "01:30".
    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}
