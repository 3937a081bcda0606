/*
 * Shows a modal bottom sheet where the user picks either an album from a grid or a single track
 * from a list of local audio. The title and the body use the same test: albums appear only when
 * isShowAlbum is true and listAlbum has items; otherwise the track list appears if listMusic has
 * items, and if neither holds the sheet shows only its toolbar. Tapping an album only calls
 * onAlbumClick and leaves the sheet open. Tapping a track reports its position and item and then
 * hides the sheet. The close button, a track tap and a back press all hide the sheet through one
 * remembered coroutine scope, because hide() is a suspending animation.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.view.ToolBarCast
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color505
import co.garrebex.remote.firetv.ui.theme.ColorE93
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.LoadThumbnailAudioFromUrl
import co.garrebex.remote.firetv.util.compose.clickableSingle
import co.garrebex.remote.firetv.util.compose.gridItems

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListAudioBottom(
    modalBottomSheetState: ModalBottomSheetState,
    listMusic: List<LocalMedia>?,
    listAlbum: List<Album>? = null,
    isShowAlbum: Boolean,
    onAlbumClick: (Album) -> Unit,
    onMusicClick: (Int, LocalMedia) -> Unit
) {
    // The scope is tied to this composition, so a hide that is still running is cancelled if the
    // sheet leaves the composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    ModalBottomSheetLayout(sheetState = modalBottomSheetState,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color505)
            ) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The title follows the same condition as the album grid below.
                    ToolBarCast(
                        path = context.getString(if (isShowAlbum && !listAlbum.isNullOrEmpty()) R.string.album else R.string.music)
                    ) {
                        scope.launch { modalBottomSheetState.hide() }
                    }
                }
                // If isShowAlbum is true but the album list is null or empty, this falls through
                // to the track list, and the title above reads music to match.
                if (!listAlbum.isNullOrEmpty() && isShowAlbum) {
                    // Albums are laid out three per row
                    LazyColumn(modifier = Modifier.padding(10.dp)) {
                        gridItems(listAlbum.size, 3) { index ->
                            ItemAlbum(onAlbumClick, listAlbum[index])
                        }
                    }
                } else if (!listMusic.isNullOrEmpty()) {
                    LazyColumn(modifier = Modifier.padding(20.dp)) {
                        // Each key is the row index turned into a string, so rows are identified
                        // by position and not by the media item.
                        items(listMusic.size, key = { it.toString() }) { index ->
                            ItemAudio(listMusic[index]) {
                                // The callback runs synchronously before the hide is launched, so
                                // the caller's handling of the choice starts while the sheet is
                                // still fully shown.
                                onMusicClick(index, it)
                                scope.launch {
                                    modalBottomSheetState.hide()
                                }
                            }
                        }
                    }
                }
            }
        }) {
        // While the sheet is visible, back presses are consumed here and hide the sheet instead of
        // going to the previous handler.
        BackHandler(enabled = modalBottomSheetState.isVisible) {
            scope.launch { modalBottomSheetState.hide() }
        }
    }
}

/**
 * Draws one album cell: a square cover that fills the cell width, the album name in at most two
 * lines, and a caption with the song count. Tapping anywhere in the cell reports the album.
 */
@Composable
fun ItemAlbum(
    onAlbumClick: (Album) -> Unit,
    album: Album,
) {
    Column(
        modifier = Modifier
            .padding(10.dp)
            .clickableSingle { onAlbumClick(album) }
    ) {
        // A null cover is passed on as an empty string, and audio_default is supplied as the
        // default image.
        LoadThumbnailAudioFromUrl(
            album.stringCover ?: "",
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            defaultImage = R.drawable.audio_default
        )

        Text(
            text = album.name,
            modifier = Modifier.padding(vertical = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTextStyle.typography.subtitle1.copy(
                color = ColorWhite,
                fontSize = 16.sp
            )
        )
        // The number is countMedia, or 0 when it is null, and the plural label is used only for
        // counts above one. For example, null shows "0" with lb_song, 1 shows "1" with lb_song,
        // and 5 shows "5" with lb_songs.
        Text(
            text = "${album.countMedia ?: 0} ${
                if (album.countMedia != null && album.countMedia!! > 1) {
                    stringResource(R.string.lb_songs)
                } else {
                    stringResource(R.string.lb_song)
                }
            }",
            modifier = Modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTextStyle.typography.caption.copy(
                color = ColorE93,
                fontSize = 12.sp
            )
        )
    }
}
