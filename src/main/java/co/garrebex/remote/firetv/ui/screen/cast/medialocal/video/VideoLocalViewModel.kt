/*
 * Backs the local video cast screen: it loads the device's videos and albums, tracks which video
 * is being cast, and forwards playback and seek commands to the TV. Actions enter through
 * processAction, which mostly turns them into events or further actions. onEventTriggered then
 * applies each event by copying VideoLocalState with the changed fields. Two collectors started at
 * construction feed play state and seek progress from ConnectSDKUseCase into the same event path.
 * Casting goes through createServerPathVideo, while some remote commands are sent directly through
 * FireTVApiService as MLFTVAction requests.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video

import android.content.Context

import androidx.lifecycle.viewModelScope

import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.data.model.media.createAlbumAllVideo
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.firetv.util.MediaLocal
import co.garrebex.remote.firetv.util.file.FileUtil
import co.garrebex.remote.firetv.util.server.NanoHttpServer


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import timber.log.Timber

import org.json.JSONObject

import kotlin.math.abs

class VideoLocalViewModel(val connectSDKUseCase: ConnectSDKUseCase) :
    BaseViewModel<VideoLocalState, VideoLocalEvent, VideoLocalAction>() {
    /**
     * Both collectors run on Dispatchers.IO for the life of viewModelScope. collectLatest abandons
     * handling of an older value once a newer one arrives. Each value is only reposted as an event
     * and never written to state here.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaPlayState().collectLatest { mediaStateInfo ->
                postEvent(VideoLocalEvent.UpdateMediaStateInfo(mediaStateInfo))
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaSeeking().collectLatest { mediaSeeking ->
                postEvent(VideoLocalEvent.UpdateSeekingInfo(mediaSeeking))
                Timber.tag(TAG).d("Seeking %s", mediaSeeking)
            }
        }
    }

    companion object {
        private const val TAG = "VideoLocalViewModel"
    }


    override fun initState(): VideoLocalState {
        return VideoLocalState()
    }

    /**
     * Every branch except UpdateLoading rebuilds state with copy, so fields not named in the event
     * keep their previous values; each branch needs viewState.value to be non-null.
     */
    override fun onEventTriggered(event: VideoLocalEvent) {
        when (event) {
            is VideoLocalEvent.UpdateAlbumsVideo -> {
                val state = viewState.value!!
                // ArrayList(event.albums) copies the incoming list, so the state holds its own
                // list instance.
                setState(state.copy(albums = ArrayList(event.albums)))
            }

            is VideoLocalEvent.UpdateVideos -> {
                setState(viewState.value!!.copy(videos = event.videos))
            }

            is VideoLocalEvent.UpdateLoading -> {
                //unused
            }

            is VideoLocalEvent.UpdateMapAlbumVideos -> {
                setState(viewState.value!!.copy(mapAlbums = event.mapAlbums))
            }

            is VideoLocalEvent.UpdateShowAlbum -> {
                setState(viewState.value!!.copy(isShowAlbum = event.isShowAlbum))
            }

            is VideoLocalEvent.UpdateAlbumCurrent -> {
                setState(viewState.value!!.copy(albumCurrent = event.albumCurrent))
            }

            is VideoLocalEvent.UpdateShowCastVideo -> {
                setState(viewState.value!!.copy(isCast = event.isCast))
            }

            is VideoLocalEvent.UpdateVideoCurrent -> {
                val video = event.video
                val indexVideo = event.indexVideo
                // The flags come from the incoming index, not the stored one. With 5 videos and
                // index 3, 4 > 3 enables next; at index 4 it is disabled, and index 0 disables
                // previous.
                if (video != null && indexVideo != null) {
                    setState(
                        viewState.value!!.copy(
                            enableNext = if (viewState.value!!.videos != null) viewState.value!!.videos!!.size - 1 > indexVideo else false,
                            enablePrevious = indexVideo > 0
                        )
                    )
                } else {
                    // A null video or null index disables both directions, which is the state used
                    // when casting is cleared.
                    setState(
                        viewState.value!!.copy(
                            enableNext = false,
                            enablePrevious = false
                        )
                    )
                }
                // The video and index are stored even when null, so clearing the current video
                // also clears its index.
                setState(viewState.value!!.copy(videoCurrent = video, indexVideo = indexVideo))
            }

            is VideoLocalEvent.UpdateMediaStateInfo -> {
                setState(viewState.value!!.copy(mediaStateInfo = event.mediaStateInfo))
            }

            is VideoLocalEvent.UpdateSeekingInfo -> {
                // A null event or a null or negative position is stored as position 0, while the
                // total duration passes through, possibly null; for example, position -1 becomes
                // 0.
                val seekingCurrent = event.mediaSeekingInfo
                setState(
                    viewState.value!!.copy(
                        mediaSeekingInfo = Community.SeekingInfo(
                            seekingCurrent?.totalMilliSeconds,
                            if (seekingCurrent?.position != null && seekingCurrent.position!! >= 0) seekingCurrent.position!! else 0,
                        )
                    )
                )
            }

            is VideoLocalEvent.UpdateAutoPlay -> {
                setState(viewState.value!!.copy(isAutoPlay = event.isAutoPlay))
            }

            is VideoLocalEvent.UpdateShowDialogSupport -> {
                setState(viewState.value!!.copy(isShowDialogSupport = event.isShow))
            }
        }
    }

    override fun processAction(action: VideoLocalAction) {
        // Sends the request, then a select, and repeats until retries run out
        fun sendActionRepeatedly(request: MLFTVAction, retries: Int) {
            if (retries <= 0) return
            FireTVApiService.sendAction(request) { success, _ ->
                if (success) {
                    // The select is sent only after the request succeeded; its own result is
                    // ignored and its callback always recurses with one fewer retry. With retries
                    // = 1 the chain is request, select, then a call with 0 that returns at once.
                    FireTVApiService.sendAction(MLFTVAction("https://%S:8080/v1/FireTV?action=select")) { _, _ ->
                        sendActionRepeatedly(request, retries - 1)
                    }
                }
            }
        }

        when (action) {
            is VideoLocalAction.FetchGetVideos -> {
                viewModelScope.launch(Dispatchers.IO) {
                    getAlbum(action.context)
                }
            }

            is VideoLocalAction.ShowListAlbum -> {
                postEvent(VideoLocalEvent.UpdateShowAlbum(action.isShow))
            }

            is VideoLocalAction.SelectAlbum -> {
                // The album's videos are looked up by album id in mapAlbums; if the id has no
                // entry, the shown videos stay unchanged, but the album still becomes current and
                // the album list is hidden.
                val videosByAlbum = viewState.value!!.mapAlbums[action.album.id]
                if (videosByAlbum != null) {
                    postEvent(VideoLocalEvent.UpdateVideos(videosByAlbum))
                }
                postEvent(VideoLocalEvent.UpdateAlbumCurrent(action.album))
                postEvent(VideoLocalEvent.UpdateShowAlbum(false))
            }

            is VideoLocalAction.ShowCastVideo -> {
                if (action.isCast) {
                    // Old play state and seek progress are reset before a new cast so values from
                    // the previous video are not shown. The cast itself starts only when both
                    // video and context are present.
                    setDefaultStateInfo()
                    val video = action.video
                    val context = action.context
                    if (video != null && context != null) {
                        createServerPathVideo(video, context)
                    }
                    postEvent(VideoLocalEvent.UpdateShowCastVideo(true))
                    postEvent(VideoLocalEvent.UpdateVideoCurrent(action.video, action.videoIndex))
                } else {
                    postEvent(VideoLocalEvent.UpdateShowCastVideo(false))
                }
            }

            is VideoLocalAction.ShowCastVideoPosition -> {
                val indexVideo = action.indexVideo
                val context = action.context
                // A null index or null context is the clearing path used by ClearCast: the cast
                // view is hidden and the current video and index become null. Otherwise the video
                // is looked up at that index in the stored videos.
                if (indexVideo != null && context != null) {
                    setDefaultStateInfo()
                    val videoPosition = viewState.value?.videos?.get(indexVideo)
                    if (videoPosition != null) {
                        createServerPathVideo(videoPosition, context)
                        postEvent(
                            VideoLocalEvent.UpdateVideoCurrent(
                                videoPosition,
                                indexVideo
                            )
                        )
                    }
                } else {
                    postEvent(VideoLocalEvent.UpdateShowCastVideo(false))
                    postEvent(VideoLocalEvent.UpdateVideoCurrent(null, null))
                }
            }

            is VideoLocalAction.PlayMedia -> {
                // When playback has finished, pressing play recasts the video at the stored index;
                // if that index is null, the posted action takes the clearing path instead.
                if (viewState.value?.mediaStateInfo?.isFinish ?: false) {
                    postAction(
                        VideoLocalAction.ShowCastVideoPosition(
                            action.context,
                            viewState.value!!.indexVideo
                        )
                    )
                } else {
                    connectSDKUseCase.playPauseMedia(false)
                }
            }

            is VideoLocalAction.PauseMedia -> {
                FireTVApiService.sendAction(MLFTVAction("https://%S:8080/v1/media?action=play"))
            }

            is VideoLocalAction.UpdateVideo -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // The thumbnail is set on the first element equal to action.video, mutating
                    // that item in place, and the same list instance is posted again as the
                    // videos.
                    val videos = viewState.value?.videos ?: return@launch
                    if (videos.contains(action.video)) {
                        videos[videos.indexOf(action.video)].thumbnailBitmap =
                            action.thumb
                        postEvent(VideoLocalEvent.UpdateVideos(videos))
                    }
                }
            }

            is VideoLocalAction.CloseMedia -> {
                // Clearing the cast state, closing media through the use case, and sending the
                // home action happen in that order.
                postAction(VideoLocalAction.ClearCast)
                connectSDKUseCase.closeMedia()
                FireTVApiService.sendAction(MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=home"))
            }

            is VideoLocalAction.ClearCast -> {
                // Clearing reuses ShowCastVideoPosition with nulls, which hides the cast view and
                // resets the current video and the next/previous flags, then turns auto play off.
                postAction(VideoLocalAction.ShowCastVideoPosition(null, null))
                postAction(VideoLocalAction.AutoPlayAction(false))
            }

            is VideoLocalAction.ReOpenCastVideo -> {
                postEvent(VideoLocalEvent.UpdateShowCastVideo(true))
            }

            is VideoLocalAction.NextMedia -> {
                // Moves one step past the current index; nothing happens when no video is current.
                viewState.value?.indexVideo?.let {
                    postAction(VideoLocalAction.ShowCastVideoPosition(action.context, it + 1))
                }
            }

            is VideoLocalAction.PreviousMedia -> {
                viewState.value?.indexVideo?.let {
                    // At index 0 there is no earlier video, so nothing is posted.
                    if (it - 1 >= 0) {
                        postAction(
                            VideoLocalAction.ShowCastVideoPosition(
                                action.context,
                                it - 1
                            )
                        )
                    }
                }
            }

            is VideoLocalAction.AutoPlayAction -> {
                postEvent(VideoLocalEvent.UpdateAutoPlay(action.isAutoPlay))
            }

            is VideoLocalAction.ChangeSeek -> {
                val rqt = action.rqt
                // Both the stored position and the requested position must be non-null, otherwise
                // no seek is sent.
                viewState.value?.mediaSeekingInfo?.position?.let { currentTime ->
                    rqt.position?.let { seekTime ->
                        val timeDifferenceMilliSeconds = (seekTime - currentTime)
                        // Seek distance is whole seconds, truncated. A jump from 30000 ms to 95000
                        // ms gives delta 65, and the request below is sent once.
                        // A jump shorter than 1 second gives delta 0, so nothing is sent.
                        val delta = (abs(seekTime - currentTime) / 1000).toInt()
                        // A positive difference scans forward; zero or negative scans back. A jump
                        // from 95000 ms to 30000 ms gives direction back with delta 65, while a
                        // difference of 0 yields delta 0 and sends nothing.
                        val request: MLFTVAction = if (timeDifferenceMilliSeconds > 0) {
                            val jsonBody = JSONObject().apply {
                                put("durationInSeconds", delta)
                                put("direction", "forward")
                            }
                            MLFTVAction(
                                "https://%S:8080/v1/media?action=scan",
                                params = jsonBody
                            )
                        } else {
                            val jsonBody = JSONObject().apply {
                                put("durationInSeconds", delta)
                                put("direction", "back")
                            }
                            MLFTVAction(
                                "https://%S:8080/v1/media?action=scan",
                                params = jsonBody
                            )
                        }
                        // A single scan carries the full delta as durationInSeconds.
                        sendActionRepeatedly(request, if (delta > 0) 1 else 0)
                    }
                }
            }

            VideoLocalAction.CloseDialog -> {
                postEvent(VideoLocalEvent.UpdateShowDialogSupport(false))
            }
        }
    }


    private fun createServerPathVideo(video: LocalMedia, context: Context) {
        // video.contentUri must be non-null here. The local server URL, file name and extension
        // derived from that URI are handed to castVideoLocal.
        val localUrlVideo = NanoHttpServer.getUrlVideoFromUri(context, video.contentUri!!)
        val fileName = FileUtil.nameFromUri(context, video.contentUri)
        val mimeType = FileUtil.getExt(video.contentUri, context)
        connectSDKUseCase.castVideoLocal(
            fileName,
            mimeType,
            video.contentUri,
            localUrlVideo
        )

        Timber.tag(TAG).d("Cast video %s", localUrlVideo)
    }

    private fun getAlbum(context: Context) {
        Timber.tag(TAG).d("Load the video albums")

        // The query runs on Dispatchers.IO inside viewModelScope, so loading stops when the view
        // model's scope is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            val mediaAlbum = MediaLocal.getVideoAlbums(
                context
            )
            val mediaVideo = MediaLocal.getAllVideos(context)

            // combine recomputes whenever either flow emits, using the latest album and video
            // lists; when the video list is empty nothing is posted, leaving earlier state in
            // place.
            mediaAlbum.combine(mediaVideo) { listAlbum, listVideo ->
                if (listVideo.isNotEmpty()) {
                    postEvent(VideoLocalEvent.UpdateVideos(listVideo))
                    // Groups videos by idOfAlbum into mutable lists. Videos with album ids 7, 7
                    // and 9 give {7: [a, b], 9: [c]}.
                    val mapAlbums = listVideo.groupBy { it.idOfAlbum }.mapValues { it.value.toMutableList() }.toMutableMap()
                    listAlbum.forEach { album ->
                        val imagesByAlbum = mapAlbums[album.id]
                        // An album with no grouped videos gets a null count and keeps its existing
                        // cover; otherwise its cover is the URI of its first video, so album 7
                        // above gets count 2 and a's URI.
                        album.countMedia = imagesByAlbum?.size
                        if (!imagesByAlbum.isNullOrEmpty()) {
                            album.uriCover = imagesByAlbum[0].contentUri
                        }
                    }
                    // The all-videos entry uses the first video's URI as cover and the full list
                    // size as count, and is placed ahead of the real albums.
                    val allAlbum = createAlbumAllVideo(
                        context = context,
                        uriCover = listVideo[0].contentUri,
                        countMedia = listVideo.size
                    )
                    // Key 0L holds the full video list unless a grouped album already uses id 0L,
                    // in which case that album's videos stay under the key.
                    if (!mapAlbums.containsKey(0L)) {
                        mapAlbums[0L] = listVideo.toMutableList()
                    }
                    postEvent(VideoLocalEvent.UpdateAlbumsVideo(listOf(allAlbum) + listAlbum))
                    postEvent(VideoLocalEvent.UpdateMapAlbumVideos(mapAlbums))
                    // Selecting the all-videos entry makes SelectAlbum look its id up in the map
                    // that was just posted.
                    postAction(VideoLocalAction.SelectAlbum(allAlbum))
                }
            }.collect()
        }
    }

    /**
     * Clears play state to null; the null seeking event is stored as position 0 with a null
     * duration, as handled in UpdateSeekingInfo.
     */
    private fun setDefaultStateInfo() {
        postEvent(VideoLocalEvent.UpdateMediaStateInfo(null))
        postEvent(VideoLocalEvent.UpdateSeekingInfo(null))
    }
}
