/*
 * Draws the playback control rows for casting local media: an audio row with shuffle, previous,
 * play/pause, next and repeat, and an image row with auto-play, previous, play/pause, next and an
 * optional volume button. Each row takes its state as parameters and reports taps through
 * callbacks, except that the image row also collects volume info from an ActionMediaViewModel.
 * Every control takes weight 1f in a full-width Row, so the five slots split the width equally.
 * ButtonPlay is shared by both rows, so they pick the play or pause icon from the cast state in
 * the same way.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.ReplayAudio
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color999
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimarySelected
import co.garrebex.remote.firetv.ui.theme.ColorB9A
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle

/**
 * Icon size in dp, shared by the icons and by the volume spacer so all the slots keep the same
 * size.
 */
private const val ICON_SIZE = 24

/**
 * Declared on RowScope so it can take weight(1f) like its sibling icons. Example: isPlaying false
 * shows the play arrow, true shows pause, and a null info also shows pause because null == false
 * is false.
 */
@Composable
fun RowScope.ButtonPlay(info: Community.StateInfo?, onPlay: () -> Unit) {
    // Play icon only when the state is known and not playing, otherwise the pause icon
    val icon = if (info?.isPlaying == false) Icons.Filled.PlayArrow else Icons.Filled.Pause

    // A tap always calls onPlay, and the caller decides whether that means play or pause.
    Icon(
        modifier = Modifier.size(ICON_SIZE.dp).weight(1f).clickableSingle(onClick = onPlay),
        imageVector = icon,
        contentDescription = "ic_play_audio",
        tint = ColorWhite
    )
}

/**
 * Enable flags both block the click and grey the tint with Color999, so a disabled button looks
 * inactive and does nothing.
 */
@Composable
fun UIActionAudioCast(
    modifier: Modifier = Modifier,
    onShuffle: () -> Unit,
    onPrevious: () -> Unit,
    onPlay: () -> Unit,
    onNext: () -> Unit,
    onRotate: () -> Unit,
    replayAudio: ReplayAudio,
    enablePrevious: Boolean,
    enableNext: Boolean,
    isShuffle: Boolean,
    info: Community.StateInfo?
) {
    // Badge text drawn over the repeat icon. NONE and ONE_SHOT give an empty string, and any other
    // ReplayAudio value gives "1".
    val repeatModeValue = if (replayAudio == ReplayAudio.NONE || replayAudio == ReplayAudio.ONE_SHOT) "" else "1"

    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)
    ) {
        // Shuffle

        Icon(
            modifier = Modifier.size(ICON_SIZE.dp).weight(1f).clickableSingle(onClick = onShuffle),
            painter = painterResource(R.drawable.ic_shuffle),
            contentDescription = "ic_shuffle",
            tint = if (isShuffle) ColorActionPrimarySelected else ColorWhite
        )

        // Previous

        Icon(
            modifier = Modifier.size(ICON_SIZE.dp).weight(1f).clickableSingle(enabled = enablePrevious, onClick = onPrevious),
            painter = painterResource(R.drawable.ic_previous),
            contentDescription = "ic_previous",
            tint = if (enablePrevious) ColorWhite else Color999
        )

        // Play/Pause
        if (info != null) {
            // Once a state is known, ButtonPlay switches between the play and pause vectors.
            ButtonPlay(info = info, onPlay = onPlay)
        } else {
            // With no state yet, the drawable play icon is shown here instead of ButtonPlay's
            // pause fallback for a null info.
            Icon(
                modifier = Modifier.size(ICON_SIZE.dp).weight(1f).clickableSingle(onClick = onPlay),
                painter = painterResource(R.drawable.ic_play_audio),
                contentDescription = "ic_play_audio",
                tint = ColorWhite
            )
        }

        // Next
        Icon(
            modifier = Modifier.size(ICON_SIZE.dp).weight(1f).clickableSingle(enabled = enableNext, onClick = onNext),
            painter = painterResource(R.drawable.ic_next),
            contentDescription = "ic_next",
            tint = if (enableNext) ColorWhite else Color999
        )

        // Looping
        Box(
            modifier = Modifier.size(ICON_SIZE.dp).weight(1f)
        ) {
            // The inner box is fixed at icon size, so the centred badge sits over the icon rather
            // than over the wider weighted slot.
            Box(
                modifier = Modifier.size(ICON_SIZE.dp).align(Alignment.Center)
            ) {
                // Only NONE is tinted white, so ONE_SHOT is highlighted even though it gets no
                // badge.
                Icon(
                    modifier = Modifier
                        .size(ICON_SIZE.dp)
                        .clickableSingle(onClick = onRotate),
                    painter = painterResource(R.drawable.ic_rotate),
                    contentDescription = "ic_rotate",
                    tint = if (replayAudio == ReplayAudio.NONE) ColorWhite else ColorActionPrimarySelected
                )

                // Blank values from the mapping above skip the badge, leaving only the tinted
                // icon.
                if (repeatModeValue.isNotBlank()) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = repeatModeValue,
                        style = AppTextStyle.typography.caption.copy(color = ColorWhite, fontSize = 12.sp)
                    )
                }
            }
        }
    }
}

/**
 * When no mediaViewModel is passed, hiltViewModel supplies one. The row uses only its volume info.
 */
@Composable
fun UIActionImageCast(
    onAutoPlay: () -> Unit,
    onPrevious: () -> Unit,
    onPlay: () -> Unit,
    onNext: () -> Unit,
    enablePrevious: Boolean,
    enableNext: Boolean,
    isAutoPlay: Boolean,
    isAutoPlayOn: Boolean,
    info: Community.StateInfo?,
    onMute: (() -> Unit)? = null,
    mediaViewModel: ActionMediaViewModel = hiltViewModel()
) {
    // collectAsState recomposes the row each time viewState emits, so the volume button appears or
    // disappears as volumeInfo changes.
    val mediaStatus = mediaViewModel.viewState.collectAsState().value

    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
    ) {
        // Auto play
        Column(
            modifier = Modifier.weight(1f).clickableSingle(onClick = onAutoPlay),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With isAutoPlay false the column stays empty but keeps its weighted slot and click
            // handler, so a tap there still calls onAutoPlay.
            if (isAutoPlay) {
                // The icon swaps between the on and off drawables according to isAutoPlayOn.
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(if (isAutoPlayOn) R.drawable.ic_auto_on else R.drawable.ic_auto_off),
                    contentDescription = "auto_play",
                    tint = ColorWhite
                )

                // A single-line label keeps the column's height steady on narrow widths.
                Text(
                    text = stringResource(R.string.lb_auto_play),
                    maxLines = 1,
                    style = AppTextStyle.typography.caption.copy(color = ColorB9A, fontSize = 10.sp)
                )
            }
        }

        // Previous
        Icon(
            modifier = Modifier.size(ICON_SIZE.dp).weight(1f).clickableSingle(enabled = enablePrevious, onClick = onPrevious),
            imageVector = Icons.Filled.SkipPrevious,
            contentDescription = "ic_previous",
            tint = if (enablePrevious) ColorWhite else Color999
        )

        // Play/Pause
        ButtonPlay(info = info, onPlay = onPlay)

        // Next
        Icon(
            modifier = Modifier.size(ICON_SIZE.dp).weight(1f).clickableSingle(enabled = enableNext, onClick = onNext),
            imageVector = Icons.Filled.SkipNext,
            contentDescription = "ic_next",
            tint = if (enableNext) ColorWhite else Color999
        )

        // The volume button needs both volume info from the view model and a non-null onMute.
        // Without either, the spacer below keeps the fifth slot.
        if (mediaStatus.volumeInfo != null && onMute != null) {
            Icon(
                modifier = Modifier.size(ICON_SIZE.dp).weight(1f).clickableSingle(onClick = onMute),
                painter = painterResource(R.drawable.ic_volume),
                contentDescription = "ic_volume",
                tint = ColorWhite
            )
        } else {
            // Same size and weight as an icon, so the other controls keep their places when the
            // volume button is hidden.
            Spacer(modifier = Modifier.size(ICON_SIZE.dp).weight(1f))
        }
    }
}
