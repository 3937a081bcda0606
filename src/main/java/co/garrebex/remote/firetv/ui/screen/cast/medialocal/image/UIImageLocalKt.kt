/*
 * Shows the local images a user can pick for casting, either as a scrolling list of albums or as a
 * grid of the current album's images, depending on isAlbum. UIImageLocal is the entry point. It
 * reads ImageLocalState from its caller and turns taps into actions posted to ImageLocalViewModel,
 * so changes come back only through a new viewState. UIImageAlbum draws one ItemAlbum per album,
 * and the grid draws one ItemImage per image. An image tap first checks LimitUsageViewModel's cast
 * limit, which decides between opening the subscription screen and recording a cast press before
 * the image is cast.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.cast.CastType
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.cusNavigateWithArg
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color505
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimarySelected
import co.garrebex.remote.firetv.ui.theme.ColorB9A
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.LoadImageFromUri
import co.garrebex.remote.firetv.util.LoadThumbnailVideo
import co.garrebex.remote.firetv.util.compose.clickableSingle
import co.garrebex.remote.firetv.util.compose.gridItems
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache

/**
 * One album row: cover thumbnail, name, media count and a check mark
 * when it is the current album.
 */
@Suppress("DEPRECATION")
@Composable
fun ItemAlbum(
    item: Album,
    castType: CastType,
    albumCurrent: Album?,
    onAlbum: (Album) -> Unit,
) {
    // The context feeds the Coil builders below; remember without keys builds the loader once for
    // as long as this row stays composed.
    val context = LocalContext.current

    // Loader able to decode video frames, used for video album covers.
    val imageLoader = remember {
        // Every ItemAlbum instance builds its own loader with its own memory cache, so a list of
        // five albums holds five loaders at once.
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
                // Disk entries go to an "image_cache" folder under the app cache directory,
                // bounded by maxSizePercent 0.02.
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.02)
                    .build()
            }
            .build()
    }

    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 8.dp)
            .fillMaxWidth()
            .clickableSingle { onAlbum(item) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // let returns Unit from either branch rather than null, so the gray placeholder after ?:
        // is drawn only when uriCover itself is null. The placeholder has the same size and corner
        // shape as a real cover, so the text lines up across rows.
        item.uriCover?.let { uriCover ->
            if (castType == CastType.IMAGE) {
                LoadImageFromUri(
                    Modifier
                        .size(64.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    uriCover,
                )
            } else {
                LoadThumbnailVideo(
                    uriCover,
                    Modifier
                        .size(64.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    imageLoader,
                )
            }
        } ?: Box(
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color.Gray),
        )

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives the text column all the width left over, which keeps the check icon at
        // the row's right edge.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = item.name,
                style = AppTextStyle.typography.h1.copy(
                    color = ColorWhite,
                    fontSize = 16.sp,
                ),
            )
            Text(
                text = item.countMedia.toString(),
                style = AppTextStyle.typography.caption.copy(
                    color = ColorB9A,
                    fontSize = 16.sp,
                ),
            )
        }

        // Rows are matched by id, not by object identity, so a freshly loaded copy of the same
        // album still shows the check; a null current album checks no row.
        if (albumCurrent != null && item.id == albumCurrent.id) {
            Icon(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = "ic_check",
                modifier = Modifier.size(24.dp),
                tint = ColorActionPrimarySelected,
            )
        }
    }
}

/**
 * One image cell of the grid; outlined when it matches [selectedMedia].
 */
@Suppress("DEPRECATION")
@Composable
fun ItemImage(
    item: LocalMedia,
    selectedMedia: LocalMedia? = null,
    onImage: (LocalMedia) -> Unit,
) {
    // aspectRatio(1f) makes each cell as tall as its width. clip comes before clickableSingle, so
    // the press area follows the rounded corners.
    var modifier = Modifier
        .padding(8.dp)
        .fillMaxWidth()
        .aspectRatio(1f)
        .clip(RoundedCornerShape(2.dp))
        .clickableSingle { onImage(item) }
    // The selected cell's border is appended last, after clip and click, so it is drawn around the
    // clipped image. UIImageLocal never passes selectedMedia, so no cell in that grid gets the
    // outline.
    if (item.contentUri == selectedMedia?.contentUri) {
        modifier = modifier.border(2.dp, ColorActionPrimarySelected, RoundedCornerShape(2.dp))
    }
    Box(
        modifier = Modifier.padding(vertical = 0.dp),
    ) {
        // The styled modifier goes to the image itself; the surrounding Box adds no spacing.
        LoadImageFromUri(modifier, item.contentUri)
    }
}

@Suppress("DEPRECATION")
@Composable
fun UIImageAlbum(
    viewState: ImageLocalState,
    viewModel: ImageLocalViewModel
) {
    // An empty album list shows nothing at all, with no placeholder text.
    if (viewState.albums.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color505),
        ) {
            // Each item is keyed by its position, and the album is read from the current list.
            items(viewState.albums.size, key = { it.toString() }) { index ->
                val album = viewState.albums[index]
                // The cast type is fixed to IMAGE here, so album covers always load as stills.
                // Choosing a row only posts SelectAlbum, and the view model decides what changes
                // next.
                ItemAlbum(
                    item = album,
                    castType = CastType.IMAGE,
                    albumCurrent = viewState.albumCurrent,
                    onAlbum = {
                        viewModel.postAction(ImageLocalAction.SelectAlbum(it))
                    },
                )
            }
            // A trailing 80dp spacer lets the last row scroll up past the bottom edge.
            item {
                Spacer(modifier = Modifier.height(80.dp))
            }
        }
    }
}

@Suppress("DEPRECATION")
@Composable
fun UIImageLocal(
    isAlbum: Boolean,
    viewState: ImageLocalState,
    viewModel: ImageLocalViewModel,
    context: Context,
    navController: NavHostController,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel()
) {
    // Collecting the flow recomposes this screen whenever the limit state changes.
    val limitUsageState = limitUsageViewModel.viewState.collectAsState()
    // The state is rebuilt each time isLimitCast changes, so limitCast.value always holds the
    // latest flag when a click lambda reads it.
    val limitCast = remember(limitUsageState.value.isLimitCast) {
        mutableStateOf(limitUsageState.value.isLimitCast)
    }

    Box {
        if (isAlbum) {
            UIImageAlbum(viewState, viewModel)
        } else {
            // A null or empty image list draws no grid and no empty message.
            if (!viewState.images.isNullOrEmpty()) {
                LazyColumn(
                    modifier = Modifier,
                ) {
                    // The index handed to each cell is the image's position in viewState.images,
                    // and the same index is sent with the cast action.
                    gridItems(viewState.images.size, 3, Modifier) { index ->
                        val media = viewState.images[index]
                        ItemImage(
                            item = media,
                        ) {
                            // Users over the cast limit are sent to the subscription screen.
                            if (limitCast.value) {
                                // When the limit is reached, no cast action is posted; only
                                // navigation happens.
                                navController.cusNavigateWithArg(
                                    ScreenName.SubscriptionScreen,
                                    true,
                                    arg = SubscriptionArg("IMAGE_CASTING", "CASTING_PLAYER"),
                                )
                            } else {
                                // The cast press is recorded before ShowCastImage is posted.
                                // ShowCastImage carries the tapped media, the context and its grid
                                // index.
                                limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                viewModel.postAction(ImageLocalAction.ShowCastImage(true, it, context, index))
                            }
                        }
                    }
                    // This spacer mirrors the one in the album list, giving the last grid row the
                    // same 80dp of scroll room.
                    item {
                        Spacer(modifier = Modifier.height(80.dp))
                    }
                }
            }
        }
    }
}
