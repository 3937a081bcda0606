/*
 * Draws the local-music screens in Compose: a library that previews songs and shows a sideways row
 * of albums, and a player with cover art, a seek bar, playback buttons and volume and track-list
 * buttons. Values arrive as parameters and taps leave through callbacks, so these composables keep
 * no state and the caller decides what each action does. UIAudioLocal builds its rows from
 * SectionTitle and ItemAudio, while UICastAudio hands playback buttons to UIActionAudioCast and
 * the seek bar to TimeLineTrack and TrackVideo.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction.UIActionAudioCast
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.TimeLineTrack
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.TrackVideo
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorC1D
import co.garrebex.remote.firetv.ui.theme.ColorE93
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.LoadThumbnailAudioFromUrl
import co.garrebex.remote.firetv.util.compose.clickableSingle

// Trailing space at the end of the audio list
internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(180.dp))
}

/**
 * The music library: the "all songs" entry with the first songs, then the albums, then a trailing
 * space.
 */
@Composable
fun UIAudioLocal(
    allAudios: List<LocalMedia>?,
    albums: List<Album>,
    scrollState: ScrollState,
    onAllSongs: () -> Unit,
    onAlbums: () -> Unit,
    audioLocalViewModel: AudioLocalViewModel,
    onAudio: (LocalMedia, Int) -> Unit,
    onAlbum: (Album) -> Unit,
) {
    // A null list is treated as empty, so the song section then shows only its header.
    val songs = allAudios.orEmpty()
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        item { SectionTitle(stringResource(R.string.lb_songs), onAllSongs) }
        // At most five songs are previewed: with 12 songs rows 0 to 4 appear, with 3 all three do;
        // since the preview starts at 0, the index given to onAudio is the song's position in
        // allAudios.
        items(minOf(songs.size, 5)) { index ->
            ItemAudio(songs[index]) { onAudio(it, index) }
        }
        item { SectionTitle(stringResource(R.string.album), onAlbums) }
        // All albums live inside one column item as a horizontal row, so they scroll sideways
        // while the column scrolls vertically.
        item {
            LazyRow {
                items(albums.size) { index ->
                    Box(modifier = Modifier.size(140.dp, 200.dp)) { ItemAlbum(onAlbum, albums[index]) }
                }
            }
        }
        // Passed as content because item expects a LazyItemScope lambda, the same receiver type
        // bottomSpacerItem is declared with.
        item(content = bottomSpacerItem)
    }
}

/**
 * Header row for a section; tapping anywhere on the row, not just the icon, calls onMore.
 */
@Composable
private fun SectionTitle(title: String, onMore: () -> Unit) {
    // clickableSingle comes before padding, so the 12 dp vertical padding is part of the tap area.
    Row(
        modifier = Modifier.fillMaxWidth().clickableSingle(onClick = onMore).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, style = AppTextStyle.typography.h6.copy(color = ColorWhite, fontSize = 20.sp))
        Icon(imageVector = Icons.AutoMirrored.Filled.List, contentDescription = title, tint = ColorWhite)
    }
}

/**
 * A song row: thumbnail, title and artist.
 */
@Composable
fun ItemAudio(media: LocalMedia, onClick: (LocalMedia) -> Unit) {
    // Same modifier order as SectionTitle, so the 8 dp padding counts toward the tap area; the tap
    // hands back the same media this row shows.
    Row(
        modifier = Modifier.fillMaxWidth().clickableSingle { onClick(media) }.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null thumbnail becomes an empty string so the loader always receives a String, with
        // R.drawable.audio_default passed alongside.
        LoadThumbnailAudioFromUrl(
            media.thumbnail ?: "",
            Modifier.size(48.dp),
            RoundedCornerShape(4.dp),
            R.drawable.audio_default
        )
        // A null title or artist shows as blank text; each stays on one line and is cut with an
        // ellipsis when too long.
        Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(
                text = media.title.orEmpty(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AppTextStyle.typography.subtitle1.copy(color = ColorWhite, fontSize = 16.sp)
            )
            Text(
                text = media.artist.orEmpty(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AppTextStyle.typography.caption.copy(color = ColorE93, fontSize = 12.sp)
            )
        }
    }
}

/**
 * The music player: cover and title, the seek bar, the play controls, and the volume and track
 * list buttons.
 */
@Composable
fun UICastAudio(
    audioCurrent: LocalMedia?,
    stateInfo: Community.StateInfo?,
    position: Long?,
    enablePrevious: Boolean,
    enableNext: Boolean,
    isShuffle: Boolean,
    hasVolume: Boolean,
    replayAudio: ReplayAudio,
    onPlay: () -> Unit,
    onNext: () -> Unit,
    onReplay: () -> Unit,
    onPrevious: () -> Unit,
    onVolume: () -> Unit,
    onOpenList: () -> Unit,
    onShuffle: () -> Unit,
    onSeek: (Community.SeekingInfo) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The cover takes 70 percent of the available width and aspectRatio(1f) makes it square,
        // e.g. 252 by 252 dp when 360 dp are available.
        LoadThumbnailAudioFromUrl(
            audioCurrent?.thumbnail ?: "",
            Modifier.fillMaxWidth(0.7f).aspectRatio(1f),
            RoundedCornerShape(8.dp),
            R.drawable.audio_default
        )
        // audioCurrent may be null, so title and artist fall back to empty strings.
        Text(
            text = audioCurrent?.title.orEmpty(),
            maxLines = 1,
            modifier = Modifier.padding(top = 16.dp),
            style = AppTextStyle.typography.subtitle1.copy(color = ColorWhite, fontSize = 18.sp)
        )
        Text(
            text = audioCurrent?.artist.orEmpty(),
            maxLines = 1,
            style = AppTextStyle.typography.caption.copy(color = ColorE93, fontSize = 13.sp)
        )
        // TimeLineTrack and TrackVideo share this 56 dp box and are stacked, TrackVideo drawn
        // last; both get the same position, duration and stateInfo.
        Box(modifier = Modifier.fillMaxWidth().height(56.dp).background(ColorC1D, RoundedCornerShape(8.dp))) {
            TimeLineTrack(currentPosition = position, duration = audioCurrent?.duration, stateInfo = stateInfo)
            // Seek changes from TrackVideo reach the caller as a Community.SeekingInfo through
            // onSeek.
            TrackVideo(duration = audioCurrent?.duration, currentPosition = position, stateInfo = stateInfo, onTrackChange = onSeek)
        }
        // The replay callback is passed under the name onRotate, together with the current
        // replayAudio mode.
        UIActionAudioCast(
            onShuffle = onShuffle,
            onPrevious = onPrevious,
            onPlay = onPlay,
            onNext = onNext,
            onRotate = onReplay,
            replayAudio = replayAudio,
            enablePrevious = enablePrevious,
            enableNext = enableNext,
            isShuffle = isShuffle,
            info = stateInfo
        )
        Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            if (hasVolume) {
                Icon(
                    painter = painterResource(R.drawable.ic_volume),
                    contentDescription = "ic_volume",
                    tint = ColorWhite,
                    modifier = Modifier.size(28.dp).clickableSingle(onClick = onVolume)
                )
            } else {
                // With SpaceBetween a lone child would sit at the start, so this 28 dp spacer
                // takes the volume icon's place and keeps the list button at the right edge.
                Spacer(modifier = Modifier.size(28.dp))
            }
            // The track-list button is shown whatever hasVolume is.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.List,
                contentDescription = "ic_list_music",
                tint = ColorWhite,
                modifier = Modifier.size(28.dp).clickableSingle(onClick = onOpenList)
            )
        }
    }
}
