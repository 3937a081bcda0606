/*
 * Composables for a video cast screen. UIVideoCast stacks a thumbnail box over a row of playback
 * actions, and passes the playback callbacks and state straight through to child composables. The
 * thumbnail comes from a bitmap, a URL or a video Uri. TimeLineTrack and TrackVideo are overlaid
 * on that thumbnail. The only state it keeps is a remembered image loader. formatTimeMilliSeconds
 * turns elapsed and total times into clock text, and formatTimeSeconds converts seconds before
 * delegating to it.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.colorC1D
import co.garrebex.remote.firetv.ui.theme.colorWhite
import co.garrebex.remote.firetv.util.LoadImageFromUrl
import co.garrebex.remote.firetv.util.LoadThumbnailVideo
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.VideoFrameDecoder

/**
 * Declared on BoxScope so it can align itself to the bottom of the caller's Box. It shows elapsed
 * time at the left and total time at the right.
 */
@Composable
fun BoxScope.TimeLineTrack(
    positionMilli: Long?,
    durationMilli: Long?,
    stateInfo: Community.StateInfo?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp, bottom = 12.dp)
            .align(Alignment.BottomCenter),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Times fall back to 00:00 when there is no state or playback has finished
        Text(
            text = formatTimeMilliSeconds(
                if (stateInfo != null && stateInfo.isFinish != true) positionMilli else null
            ), style = AppTextStyle.typography.caption.copy(color = colorWhite, fontSize = 12.sp)
        )

        // The weighted spacer takes all leftover width, which pushes the duration text to the
        // right edge.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = formatTimeMilliSeconds(
                if (stateInfo != null && stateInfo.isFinish != true) durationMilli else null
            ),
            style = AppTextStyle.typography.caption.copy(color = colorWhite, fontSize = 12.sp)
        )
    }
}

@Composable
fun UIVideoCast(
    urlThumbnail: String? = null,
    thumbnail: ImageBitmap? = null,
    contentUri: Uri? = null,
    stateInfo: Community.StateInfo?,
    positionMilli: Long,
    durationMilli: Long,
    onPlay: () -> Unit,
    onAutoPlay: () -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    enablePrevious: Boolean,
    enableNext: Boolean,
    isAutoPlay: Boolean,
    onVolume: () -> Unit,
    onTrackChange: (Community.SeekingInfo?) -> Unit,
) {
    // Built once per composition, able to decode a frame from a video Uri for the thumbnail.
    val context = LocalContext.current
    // Only the contentUri branch below hands this loader on. Its VideoFrameDecoder factory lets
    // Coil produce an image from video content rather than from an image file.
    val imageLoader = remember { ImageLoader.Builder(context).components { add(VideoFrameDecoder.Factory()) }.build() }
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.78f)
                .background(colorC1D)
        ) {
            // The sources are tried in a fixed order: an in-memory bitmap, then a URL, then a
            // content Uri. If all three are null, only the background colour shows.
            if (thumbnail != null) {
                Image(
                    painter = rememberAsyncImagePainter(thumbnail.asAndroidBitmap()),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .clip(RectangleShape),
                )
            } else if (urlThumbnail != null) {
                LoadImageFromUrl(urlThumbnail, Modifier.clip(RectangleShape).fillMaxSize())
            } else if (contentUri != null) {
                LoadThumbnailVideo(
                    contentUri,
                    Modifier.align(Alignment.TopCenter),
                    imageLoader
                )
            }
            // Box draws later children above earlier ones, so these come after the thumbnail to
            // sit on top of it.
            TimeLineTrack(positionMilli, durationMilli, stateInfo)
            // Takes duration before position, the reverse of TimeLineTrack's argument order.
            TrackVideo(durationMilli, positionMilli, stateInfo, onTrackChange)
        }
        // Arguments are positional, so their order must match UIActionImageCast's parameter list.
        // The literal true fills one of its flags.
        UIActionImageCast(
            onAutoPlay,
            onPrevious,
            onPlay,
            onNext,
            enablePrevious,
            enableNext,
            true,
            isAutoPlay,
            stateInfo,
            onVolume
        )
    }
}

/**
 * Integer division truncates. For example, 3,725,000 ms gives 3725 s, which is 1 h 2 min 5 s and
 * prints "01:02:05". 59,999 ms gives 59 s and prints "00:59". A null input prints "00:00".
 */
fun formatTimeMilliSeconds(milliSeconds: Long?): String {
    if (milliSeconds == null) {
        return String.format("%02d:%02d", 0, 0)
    }

    val totalSeconds = milliSeconds / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60

    // The hours field appears only from one hour upward, so shorter media keep the two-field mm:ss
    // form.
    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}

/**
 * Scales seconds to milliseconds so the same formatting applies. For example, 90 becomes 90,000
 * and prints "01:30". Null gives "00:00".
 */
fun formatTimeSeconds(seconds: Long?): String {
    if (seconds == null) {
        return formatTimeMilliSeconds(null)
    }
    val milliSeconds = seconds * 1000
    return formatTimeMilliSeconds(milliSeconds)
}
