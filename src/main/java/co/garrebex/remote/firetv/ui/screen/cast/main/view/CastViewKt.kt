/*
 * Builds the Compose pieces of the cast screen: a 44 dp thumbnail chosen by media type, a tile for
 * one cast function, and a 60 dp mini player bar. MediaCast puts AvatarCast at the left of its
 * row, then a one-line title, then the previous, play/pause and next controls. Every user action
 * leaves through the callbacks the caller passes in, so these composables keep no playback state
 * of their own. The enable flags and Community.StateInfo only decide tint, clickability and which
 * icon shows, while ItemCastFunction reports a tap with its own FunctionData.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view

import android.net.Uri
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.cast.FunctionData
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.data.model.media.MediaType
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.color999
import co.garrebex.remote.firetv.ui.theme.colorActionPrimaryHolded
import co.garrebex.remote.firetv.ui.theme.colorWhite
import co.garrebex.remote.firetv.util.LoadImageFromUri
import co.garrebex.remote.firetv.util.LoadImageFromUrl
import co.garrebex.remote.firetv.util.LoadThumbnailAudioFromUrl
import co.garrebex.remote.firetv.util.LoadThumbnailVideo
import co.garrebex.remote.firetv.util.TextAutoScale
import co.garrebex.remote.firetv.util.compose.clickableSingle
import co.garrebex.remote.firetv.util.file.FileUtil
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache

/**
 * Draws the thumbnail by branching on mediaType; a null media or a type not listed below falls
 * through to the grey placeholder box.
 */
@Composable
private fun AvatarCast(
    media: LocalMedia?,
) {
    val context = LocalContext.current
    // Image loader that can decode video frames, with memory and disk caches
    val imageLoader = remember {
        // remember has no keys, so one loader and its caches live as long as this AvatarCast stays
        // in the composition and are not rebuilt on recomposition; a later change of context does
        // not rebuild it either.
        ImageLoader.Builder(context)
            .components {
                // Coil needs VideoFrameDecoder to turn a video URI into a frame; only the VIDEO
                // branch without a ready bitmap hands this loader on.
                add(VideoFrameDecoder.Factory())
            }
            .memoryCache {
                // Caps the in-memory cache at 25 percent of the memory Coil measures as available
                // to the app.
                MemoryCache.Builder(context)
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                // Keeps decoded images in an image_cache folder under the app cache directory,
                // sized at 2 percent of storage as Coil measures it.
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.02)
                    .build()
            }
            .build()
    }

    Box(
        modifier = Modifier
            .size(44.dp),
    ) {
        // A null media makes the subject null, which matches no named branch, so inside each named
        // branch media is known to be non-null.
        when (media?.mediaType) {
            MediaType.IMAGE -> {
                LoadImageFromUri(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(shape = RoundedCornerShape(4.dp)),
                    uri = media.contentUri
                )
            }

            MediaType.VIDEO -> {
                // A precomputed thumbnail bitmap is drawn directly with Crop, which skips decoding
                // a frame from the video.
                val bitmap = media.thumbnailBitmap
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap,
                        contentDescription = null,
                        modifier = Modifier
                            .size(44.dp)
                            .clip(shape = RoundedCornerShape(4.dp)),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // No bitmap thumbnail: load a frame from the video
                    LoadThumbnailVideo(
                        uri = media.contentUri,
                        modifier = Modifier
                            .size(44.dp)
                            .clip(shape = RoundedCornerShape(4.dp)),
                        imageLoader = imageLoader,
                    )
                }
            }

            MediaType.AUDIO -> {
                // A missing thumbnail is passed on as an empty URL with audio_default as
                // defaultImage; this is the only branch that does not clip to rounded corners.
                LoadThumbnailAudioFromUrl(
                    url = media.thumbnail ?: "",
                    modifier = Modifier
                        .size(44.dp),
                    defaultImage = R.drawable.audio_default
                )
            }

            MediaType.IMAGE_ONLINE -> {
                LoadImageFromUrl(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(shape = RoundedCornerShape(4.dp)),
                    url = media.urlImage ?: "",
                )
            }

            MediaType.IPTV -> {
                val logo = media.ipTV?.tvgLogo
                // isNullOrEmpty sends both a missing ipTV entry (logo null) and an empty logo
                // string to the sample channel image.
                if (!logo.isNullOrEmpty()) {
                    LoadImageFromUrl(
                        modifier = Modifier
                            .size(44.dp)
                            .clip(shape = RoundedCornerShape(4.dp)),
                        url = logo,
                    )
                } else {
                    // Fallback artwork for IPTV channels that have no logo, cropped to the same 44
                    // dp rounded square as the other branches.
                    Image(
                        painter = painterResource(id = R.drawable.ic_channel_sample),
                        contentDescription = null,
                        modifier = Modifier
                            .size(44.dp)
                            .clip(shape = RoundedCornerShape(4.dp)),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                    )
                }
            }

            else -> {
                // Placeholder for null media or any type without a branch, so the row keeps its 44
                // dp slot either way.
                Box(
                    Modifier
                        .size(44.dp)
                        .background(
                            color = Color.LightGray,
                            shape = RectangleShape,
                        )
                )
            }
        }
    }
}

@Composable
/**
 * Function cast item in list.
 *
 * @param item The [FunctionData] of item.
 * @param onClickFunction The callback to be invoked when this composable is clicked.
 *
 */
fun ItemCastFunction(
    item: FunctionData,
    onClickFunction: (FunctionData) -> Unit
) {
    Column(
        modifier = Modifier.padding(bottom = 15.dp),
    ) {
        // The background is drawn in the rounded shape, and clip comes before clickableSingle so
        // the click feedback stays inside the rounded corners; the tap covers the whole 100 by 110
        // dp tile and passes back the same item.
        Box(
            modifier = Modifier
                .width(100.dp)
                .height(110.dp)
                .background(color = Color(0xFF121317), shape = RoundedCornerShape(8.dp))
                .clip(shape = RoundedCornerShape(8.dp))
                .clickableSingle { onClickFunction(item) },
        ) {
            // spacedBy puts 12 dp between the icon and the title; the 16 dp top padding on the
            // icon adds to that gap rather than replacing it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape = RoundedCornerShape(8.dp)),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Image(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .size(48.dp),
                    painter = painterResource(id = item.res),
                    contentDescription = stringResource(id = item.title),
                    contentScale = ContentScale.Fit,
                )
                // The same title string also serves as the icon's content description, and the
                // text is limited to two lines.
                TextAutoScale(
                    modifier = Modifier.wrapContentSize(),
                    text = stringResource(id = item.title),
                    style = AppTextStyle.typography.subtitle1.copy(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                    maxLines = 2,
                    textAlign = TextAlign.Center
                )
            }
            // Declared after the Column, so the crown is drawn on top of it, in the tile's top-end
            // corner, for VIP items only.
            if (item.isVip) {
                Image(
                    painter = painterResource(id = R.drawable.ic_crown),
                    contentDescription = "crown",
                    modifier = Modifier
                        .size(16.dp)
                        .align(alignment = Alignment.TopEnd),
                )
            }
        }
    }
}

@Composable
/**
 * Media View support for cast media.
 *
 * @param media The [media] cast.
 *
 * @param isEnableNext The flag enable next button.
 *
 * @param isEnablePrevious The flag enable previous button.
 *
 * @param stateInfo The information media status.
 *
 * @param onClose The callback to be invoked when this composable close.
 *
 * @param onNext The callback to be invoked when this composable next media.
 *
 * @param onPrevious The callback to be invoked when this composable previous media.
 *
 * @param onPlay The callback to be invoked when this composable play or pause media.
 *
 * @param onOpenCast The callback to be invoked when this composable open cast.
 */
fun MediaCast(
    media: LocalMedia?,
    isEnableNext: Boolean,
    isEnablePrevious: Boolean,
    stateInfo: Community.StateInfo?,
    onClose: () -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onPlay: () -> Unit,
    onOpenCast: () -> Unit
) {
    val context = LocalContext.current
    // Taps on the bar that no inner control handles open the cast screen through onOpenCast.
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .height(height = 60.dp)
            .background(
                color = colorActionPrimaryHolded,
                shape = RectangleShape
            )
            .clickableSingle { onOpenCast() },
    ) {
        // The close icon sits in the top-end corner of the Box, outside the Row's flow, and its
        // own click handler calls onClose for taps on it instead of onOpenCast.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "ic_close",
            modifier = Modifier
                .size(22.dp)
                .align(alignment = Alignment.TopEnd)
                .clickableSingle { onClose() },
            tint = Color.White
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AvatarCast(media)
            // Tries media.title first, then the IPTV title, then a name derived from the content
            // URI; for example, a media with a null title and an ipTV title of News shows News. A
            // null media passes Uri.EMPTY to FileUtil.nameFromUri.
            val title = media?.title ?: media?.ipTV?.title ?: FileUtil.nameFromUri(
                context,
                media?.contentUri ?: Uri.EMPTY
            )
            // weight(1f) gives the title only the width left over after the avatar and the
            // fixed-size controls, so a long title is cut to one line with an ellipsis instead of
            // pushing the buttons off screen.
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyle.typography.caption.copy(
                    color = colorWhite,
                    fontSize = 12.sp,
                ),
            )
            // isEnablePrevious both gates the click through clickableSingle and greys the icon
            // with color999 when false, so a disabled button looks and acts inactive.
            Icon(
                imageVector = Icons.Filled.SkipPrevious,
                contentDescription = "ic_previous",
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .size(24.dp)
                    .clickableSingle(isEnablePrevious) { onPrevious() },
                tint = if (isEnablePrevious) colorWhite else color999
            )

            // Only an isPlaying value of exactly false shows the play arrow; a null stateInfo or a
            // true value shows pause, so pause is what appears before any state arrives. The
            // button is always clickable and leaves the toggle to onPlay.
            Icon(
                imageVector = if (stateInfo?.isPlaying == false) Icons.Filled.PlayArrow else Icons.Filled.Pause,
                contentDescription = "ic_play",
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .size(24.dp)
                    .clickableSingle { onPlay() },
                tint = Color.White
            )

            // Mirrors the previous button: isEnableNext decides both whether onNext can fire and
            // whether the icon is white or grey.
            Icon(
                imageVector = Icons.Filled.SkipNext,
                contentDescription = "ic_next",
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .size(24.dp)
                    .clickableSingle(isEnableNext) { onNext() },
                tint = if (isEnableNext) colorWhite else color999
            )
            // Trailing 12 dp gap that keeps the next button off the bar's right edge.
            Spacer(modifier = Modifier.width(width = 12.dp))
        }
    }
}
