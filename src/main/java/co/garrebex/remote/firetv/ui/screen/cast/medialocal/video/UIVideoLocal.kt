/*
 * Renders the local-video casting screen in Jetpack Compose as either a list of video albums or a
 * three-column grid of video thumbnails with their durations. UIVideoLocal builds one Coil
 * ImageLoader that can decode video frames and hands it to every ItemVideo, so all thumbnails
 * share one memory cache and one disk cache. User actions and loaded thumbnails go back to
 * VideoLocalViewModel as actions (SelectAlbum, ShowCastVideo, UpdateVideo). Once a bitmap is
 * stored on the media item, the grid draws it directly instead of decoding it again. The
 * highlighted video is local UI state that is cleared whenever the video list changes.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.data.cast.CastType
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ItemAlbum
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.formatTimeMilliSeconds
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.color505
import co.garrebex.remote.firetv.ui.theme.colorActionPrimarySelected
import co.garrebex.remote.firetv.ui.theme.colorTransparent
import co.garrebex.remote.firetv.ui.theme.colorWhite
import co.garrebex.remote.firetv.util.LoadThumbnailVideo
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache

@Composable
fun UIVideoLocal(
    isAlbumEnable: Boolean,
    viewState: VideoLocalState,
    videoLocalViewModel: VideoLocalViewModel,
    context: Context
) {
    // Remembered without keys, so the loader and its caches survive recompositions; the Context
    // captured here is the one passed on first composition.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .components {
                // Adds a decoder that extracts a frame from a video URI, so video files can yield
                // thumbnails and not only image files.
                add(VideoFrameDecoder.Factory())
            }
            .memoryCache {
                // Memory cache takes up to 25% of the app's available memory; the disk cache below
                // takes up to 2% of disk space in an "image_cache" folder under cacheDir.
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
    Box(modifier = Modifier.fillMaxSize()) {
        if (isAlbumEnable) UIVideoAlbum(viewState, videoLocalViewModel) else {
            // Keyed on the video list, so a new list resets the highlight to nothing.
            val selectedItem = remember(viewState.videos) { mutableStateOf<LocalMedia?>(null) }
            // A null or empty list renders nothing, with no placeholder.
            if (!viewState.videos.isNullOrEmpty()) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxSize(),
                    state = rememberLazyGridState(),
                    contentPadding = PaddingValues(8.dp)
                ) {
                    // Items are keyed by content URI string, so each item keeps its state across
                    // reordering; two videos with the same URI would give duplicate keys, which
                    // LazyVerticalGrid rejects.
                    items(viewState.videos.size, key = { viewState.videos[it].contentUri.toString() }) { index ->
                        val media = viewState.videos[index]
                        ItemVideo(
                            item = media,
                            isSelected = selectedItem.value?.contentUri == media.contentUri,
                            onVideo = {
                                selectedItem.value = it
                                videoLocalViewModel.postAction(VideoLocalAction.ShowCastVideo(true, it, index, context))
                            },
                            imageLoader = imageLoader,
                            onThumbnailLoaded = { bitmap ->
                                if (bitmap != null) {
                                    // Null results are dropped; a decoded bitmap is stored through
                                    // the view model so later compositions take the Image branch
                                    // in ItemVideo.
                                    videoLocalViewModel.postAction(VideoLocalAction.UpdateVideo(media, bitmap))
                                }
                            }
                        )
                    }
                    // Spans all three columns, making the trailing 100 dp spacer one full-width
                    // row after the last videos.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        ViewSpace(100.dp)
                    }
                }
            }
        }
    }
}

@Composable
fun UIVideoAlbum(
    viewState: VideoLocalState,
    videoLocalViewModel: VideoLocalViewModel
) {
    if (viewState.albums.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color505)
        ) {
            // Keys are the index as a string, so they follow position rather than album identity.
            items(viewState.albums.size, key = { it.toString() }) { index ->
                val album = remember(viewState.albums, index) { viewState.albums[index] }
                // Passes the current album so ItemAlbum can mark it; a tap posts SelectAlbum with
                // the callback's value.
                ItemAlbum(album, CastType.VIDEO, viewState.albumCurrent) {
                    videoLocalViewModel.postAction(VideoLocalAction.SelectAlbum(it))
                }
            }
            item {
                ViewSpace(100.dp)
            }
        }
    }
}

@Composable
fun ItemVideo(
    item: LocalMedia,
    isSelected: Boolean = false,
    onVideo: (LocalMedia) -> Unit,
    imageLoader: ImageLoader,
    onThumbnailLoaded: (ImageBitmap?) -> Unit = {}
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Three items per row, bounded by the screen width
    val itemSize = ((screenWidthDp - 56) / 3).coerceIn(0, (screenWidthDp + 100) / 3).dp
    // Unselected items get a zero-width transparent border, so only the selected one shows the 2
    // dp outline; the click hands this item to onVideo.
    val itemModifier = Modifier
        .padding(8.dp)
        .width(itemSize)
        .aspectRatio(1f)
        .clip(RoundedCornerShape(2.dp))
        .border(
            if (isSelected) 2.dp else 0.dp,
            if (isSelected) colorActionPrimarySelected else Color.Transparent,
            RoundedCornerShape(2.dp)
        )
        .clickable { onVideo(item) }
    Box(modifier = Modifier.size(itemSize, itemSize)) {
        if (item.thumbnailBitmap != null) {
            Image(
                bitmap = item.thumbnailBitmap!!,
                contentDescription = null,
                modifier = itemModifier,
                contentScale = ContentScale.Crop
            )
        } else {
            // Without a stored bitmap, the thumbnail is loaded through the shared loader, and the
            // result is reported via onThumbnailLoaded.
            LoadThumbnailVideo(item.contentUri, itemModifier, imageLoader, onThumbnailLoaded)
        }
        // Duration in milliseconds is formatted and overlaid at the bottom-right corner of the
        // thumbnail.
        Text(
            text = formatTimeMilliSeconds(item.duration),
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.BottomEnd),
            style = AppTextStyle.typography.caption.copy(color = colorWhite, fontSize = 12.sp)
        )
    }
}

@Composable
fun ViewSpace(height: Dp, color: Color = colorTransparent) {
    // Full-width strip of the given height, transparent by default, used as trailing space under
    // lists.
    Spacer(
        modifier = Modifier
            .height(height)
            .fillMaxWidth()
            .background(color)
    )
}
