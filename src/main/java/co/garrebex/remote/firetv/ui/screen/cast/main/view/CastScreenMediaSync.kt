package co.garrebex.remote.firetv.ui.screen.cast.main.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalState

/**
 * When a video is selected, stores a copy of the cast screen's current media
 * that takes the video's uri and thumbnails.
 */
internal suspend fun syncCurrentMedia(
    videoState: State<VideoLocalState>,
    mediaCurrent: MutableState<LocalMedia?>,
    uiMediaCurrent: () -> LocalMedia?
) {
    // Read once, so the selected video and the fields copied from it come from the same value.
    val vState = videoState.value
    // With no selected video, mediaCurrent is left unchanged.
    vState.videoCurrent?.let {
        // Only the uri and thumbnails are replaced; other fields keep the ui media's values. If
        // uiMediaCurrent returns null, mediaCurrent becomes null.
        mediaCurrent.value = uiMediaCurrent()?.copy(
            contentUri = it.contentUri,
            thumbnail = it.thumbnail,
            thumbnailBitmap = it.thumbnailBitmap
        )
    }

}
