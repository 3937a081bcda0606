/*
 * Keeps the state for a screen that lists the device's local audio tracks by album and casts a
 * chosen track to a TV, with shuffle and repeat controls. Actions from the UI go into
 * processAction, which turns them into events, into further actions, or into HTTP commands sent
 * through FireTVApiService. Events are the only path into onEventTriggered, and that is where each
 * field of AudioLocalState is replaced with copy. Three collectors started in init feed playback
 * state, seek position and volume from ConnectSDKUseCase into the same event path, so the UI sees
 * remote changes and local changes through one state stream.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio

import android.content.Context
import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.firetv.util.MediaLocal
import co.garrebex.remote.firetv.util.file.FileUtil
import co.garrebex.remote.firetv.util.server.NanoHttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.json.JSONObject
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import kotlin.math.abs
import kotlin.random.Random
import timber.log.Timber

/**
 * ViewModel built on BaseViewModel with AudioLocalState as state, AudioLocalEvent as the events
 * that change it, and AudioLocalAction as the UI requests; connectSDKUseCase provides the casting
 * calls and the playback flows.
 */
class AudioLocalViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase
) : BaseViewModel<AudioLocalState, AudioLocalEvent, AudioLocalAction>() {

    private val TAG = "AudioLocalViewModel"

    /**
     * The screen starts from the default AudioLocalState; the list fields stay empty until
     * FetchGetAudio loads the tracks.
     */
    override fun initState(): AudioLocalState {
        return AudioLocalState()
    }

    /**
     * Each collector runs on the IO dispatcher for as long as viewModelScope is alive.
     * collectLatest drops the handling of a value as soon as a newer one arrives. Every value is
     * posted as an event, so state changes only inside onEventTriggered.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaPlayState()
                .collectLatest {
                    postEvent(AudioLocalEvent.UpdateMediaStateInfo(it))
                    Timber.tag(TAG).d(it?.toString())
                }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaSeeking()
                .collectLatest {
                    postEvent(AudioLocalEvent.UpdateSeekingInfo(it))
                    Timber.tag(TAG).d("${it?.position}/ ${it?.totalMilliSeconds}")
                }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.volumeInfo()
                .collectLatest {
                    postEvent(AudioLocalEvent.UpdateVolumeInfo(it))
                }
        }
    }

    /**
     * Reducer for all events: each branch copies the current state with only the named fields
     * changed, so fields this event does not touch keep their values.
     */
    override fun onEventTriggered(event: AudioLocalEvent) {
        when (event) {
            is AudioLocalEvent.UpdateAlbumsAudio -> {
                // ArrayList(...) builds a new list, so the state does not share the list object
                // that came with the event.
                setState(viewState.value.copy(albums = ArrayList(event.albums)))
            }

            is AudioLocalEvent.UpdateAudios -> {
                setState(viewState.value.copy(audios = event.audios))
            }

            is AudioLocalEvent.UpdateMapAlbumAudios -> {
                setState(viewState.value.copy(mapAlbums = event.mapAlbums))
            }

            is AudioLocalEvent.UpdateAllAudios -> {
                setState(viewState.value.copy(allAudios = event.allAudios))
            }

            is AudioLocalEvent.UpdateShowAlbum -> {
                setState(viewState.value.copy(isShowAlbum = event.isShowAlbum))
            }

            is AudioLocalEvent.UpdateAlbumCurrent -> {
                setState(viewState.value.copy(albumCurrent = event.albumCurrent))
            }

            is AudioLocalEvent.UpdateShowCastAudio -> {
                setState(viewState.value.copy(isCast = event.isCast))
            }

            is AudioLocalEvent.UpdateAudioCurrent -> {
                // Next is enabled while shuffle is on, while either repeat mode is on, or while
                // the track is not the last one. Example: with 5 tracks, index 3 gives 4 > 3,
                // which enables it; index 4 gives 4 > 4, which disables it unless shuffle or
                // repeat is on. Previous is enabled only when the index is above 0.
                val index = event.indexAudio
                if (event.audio != null && index != null) {
                    setState(
                        viewState.value.copy(enableNext = viewState.value.isShuffle
                                || viewState.value.replayAudio == ReplayAudio.ONE_SHOT
                                || viewState.value.replayAudio == ReplayAudio.TWO_SHOT
                                || (viewState.value.audios?.let { it.size - 1 > index } ?: false),
                            enablePrevious = index > 0)
                    )
                } else {
                    setState(
                        viewState.value.copy(enableNext = false, enablePrevious = false)
                    )
                }
                // This second copy reads viewState.value again after the first setState, so it
                // keeps the enableNext and enablePrevious values chosen above; swapping the two
                // calls would let the flags be overwritten with stale ones.
                setState(
                    viewState.value.copy(
                        audioCurrent = event.audio,
                        indexAudio = event.indexAudio,
                    )
                )
            }

            is AudioLocalEvent.UpdateMediaStateInfo -> {
                setState(viewState.value.copy(mediaStateInfo = event.mediaStateInfo))
            }

            is AudioLocalEvent.UpdateSeekingInfo -> {
                // A null or negative position becomes 0, and the total is passed through even when
                // it is null. Example: position -1 with total 180000 is stored as 0/180000. A null
                // mediaSeekingInfo is stored as a SeekingInfo with a null total and position 0,
                // not as null.
                val position = event.mediaSeekingInfo?.position
                var t = 0L
                if (position != null && position >= 0) {
                    t = position
                }
                setState(
                    viewState.value.copy(
                        mediaSeekingInfo = Community.SeekingInfo(
                            totalMilliSeconds = event.mediaSeekingInfo?.totalMilliSeconds,
                            position = t,
                        )
                    )
                )
            }

            is AudioLocalEvent.UpdateShuffle -> {
                // Turning shuffle on forces Next on. Turning it off leaves enableNext unchanged,
                // which is why ShuffleAction posts UpdateAudioCurrent again so the flags are
                // worked out from scratch.
                setState(viewState.value.copy(isShuffle = event.isShuffle))
                if (event.isShuffle) {
                    setState(viewState.value.copy(enableNext = true))
                }
            }

            is AudioLocalEvent.UpdateVolumeInfo -> {
                setState(viewState.value.copy(volumeInfo = event.volumeInfo))
            }

            is AudioLocalEvent.UpdateShowDialogSupport -> {
                setState(viewState.value.copy(isShowDialogSupport = event.isShow))
            }

            is AudioLocalEvent.UpdateCloseListMusic -> {
                setState(viewState.value.copy(closeListMusic = event.closeListMusic))
            }

            is AudioLocalEvent.UpdateReplayAudio -> {
                setState(viewState.value.copy(replayAudio = event.replayAudio))
            }
        }
    }

    /**
     * Dispatcher for UI requests: list and navigation actions become events or further actions,
     * while playback actions send remote commands or ask ConnectSDKUseCase to cast or close the
     * media.
     */
    override fun processAction(action: AudioLocalAction) {
        // Sends the request, confirms it with a select action and repeats it the given number of times
        fun sendActionRepeatedly(
            request: MLFTVAction,
            times: Int
        ) {
            // Stops the recursion. Each further send starts only from the callback of the select
            // that follows it, and only when the previous request reported true, so a failed
            // request ends the chain.
            if (times <= 0) return
            FireTVApiService.sendAction(request) { data, s ->
                if (data) {
                    FireTVApiService.sendAction(
                        MLFTVAction(
                            pathNotIP = "https://%S:8080/v1/FireTV?action=select",
                        )
                    ) { _, _ ->
                        sendActionRepeatedly(request, times - 1)
                    }
                }
            }
        }

        when (action) {
            is AudioLocalAction.FetchGetAudio -> {
                getAlbum(action.context)
            }
            is AudioLocalAction.ShowListAlbum -> {
                postEvent(AudioLocalEvent.UpdateShowAlbum(action.isShow))
            }
            is AudioLocalAction.SelectAlbum -> {
                // For an album, its tracks are looked up by album id in mapAlbums. If none are
                // found the shown list stays as it is, but the album list is still hidden and the
                // album is still marked as current. A null album brings back the full track list
                // and leaves albumCurrent unchanged.
                if (action.album != null) {
                    val listAudio = viewState.value.mapAlbums[action.album.id]
                    listAudio?.let {
                        postEvent(AudioLocalEvent.UpdateAudios(it))
                    }
                    postEvent(AudioLocalEvent.UpdateShowAlbum(false))
                    postEvent(AudioLocalEvent.UpdateAlbumCurrent(action.album))
                } else {
                    val allAudios = viewState.value.allAudios
                    allAudios?.let {
                        postEvent(AudioLocalEvent.UpdateAudios(it))
                    }
                }
            }
            is AudioLocalAction.ShowCastAudio -> {
                // Before casting, the old play state and seek state are cleared. The cast itself
                // starts only when both audio and context are present, but the cast view is shown
                // and the current track is set in every case.
                if (action.isCast) {
                    setDefaultStateInfo()
                    action.audio?.let { audio ->
                        action.context?.let { createServerPathAudio(audio, it) }
                    }
                    postEvent(AudioLocalEvent.UpdateShowCastAudio(true))
                    postEvent(AudioLocalEvent.UpdateAudioCurrent(action.audio, action.audioIndex))
                } else {
                    postEvent(AudioLocalEvent.UpdateShowCastAudio(false))
                }
            }
            is AudioLocalAction.ShowCastAudioPosition -> {
                // Shared path for changing tracks. The track is taken from the list that is shown
                // now, so the index must be valid for that list. A null index or a null context
                // stops casting and clears the current track; this is the branch ClearCast reaches
                // on purpose.
                setDefaultStateInfo()
                if (action.indexAudio != null && action.context != null) {
                    val audio = viewState.value.audios?.get(action.indexAudio)
                    audio?.let {
                        createServerPathAudio(it, action.context)
                        postEvent(AudioLocalEvent.UpdateAudioCurrent(it, action.indexAudio))
                    }
                } else {
                    postEvent(AudioLocalEvent.UpdateShowCastAudio(false))
                    postEvent(AudioLocalEvent.UpdateAudioCurrent(null, null))
                }
            }
            is AudioLocalAction.PlayPauseMedia -> {
                // Sends a single play command with no callback, so the result is not checked here.
                FireTVApiService.sendAction(
                    MLFTVAction(
                        pathNotIP = "https://%S:8080/v1/media?action=play",
                    ),
                )
            }
            is AudioLocalAction.CloseMedia -> {
                // The UI state is reset first through ClearCast, then the media session is closed
                // and a home command is sent to the TV.
                postAction(AudioLocalAction.ClearCast)
                connectSDKUseCase.closeMedia()
                FireTVApiService.sendAction(MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=home"))
            }
            AudioLocalAction.ClearCast -> {
                // Reuses the null branch of ShowCastAudioPosition to hide the cast view and clear
                // the current track, and turns shuffle off.
                postAction(AudioLocalAction.ShowCastAudioPosition(null, null))
                postEvent(AudioLocalEvent.UpdateShuffle(false))
            }
            is AudioLocalAction.ReOpenCastAudio -> {
                // Reopens the cast view and sets closeListMusic to true in the same step.
                postEvent(AudioLocalEvent.UpdateCloseListMusic(true))
                postEvent(AudioLocalEvent.UpdateShowCastAudio(true))
            }
            is AudioLocalAction.NextMedia -> {
                // The next index depends on the repeat mode and on shuffle. Shuffle picks a random
                // index from 0 up to the list size. Otherwise it is the current index plus one, or
                // index 0 when there is no current index. Past the end it stays on the current
                // track. Example: with 3 tracks at index 2, nextIndex is 3, which is not below 3,
                // so track 2 is cast again.
                when (viewState.value.replayAudio) {
                    ReplayAudio.NONE -> {
                        val index = when (true) {
                            viewState.value.isShuffle ->
                                randomIndex(viewState.value.audios?.size ?: 0)
                            else -> {
                                val nextIndex = viewState.value.indexAudio?.inc() ?: 0
                                if (nextIndex < (viewState.value.audios?.size ?: 0))
                                    nextIndex
                                else viewState.value.indexAudio
                            }
                        }
                        postAction(AudioLocalAction.ShowCastAudioPosition((action).context, index))
                    }
                    // ONE_SHOT wraps around: at the last track it goes to index 0, or to a random
                    // index when shuffle is on. Example: with 3 tracks at index 2 it goes to 0.
                    // Elsewhere it moves the same way as NONE. With no current index nothing
                    // happens, and with a null list index 0 counts as the last track.
                    ReplayAudio.ONE_SHOT -> {
                        val indexAudio = viewState.value.indexAudio
                        indexAudio?.let {
                            if (it == (viewState.value.audios?.size ?: 1) - 1) {
                                if (viewState.value.isShuffle) {
                                    postAction(AudioLocalAction.ShowCastAudioPosition((action).context, randomIndex(viewState.value.audios?.size ?: 0)))
                                } else {
                                    postAction(AudioLocalAction.ShowCastAudioPosition((action).context, 0))
                                }
                            } else {
                                val index = when (true) {
                                    viewState.value.isShuffle ->
                                        randomIndex(viewState.value.audios?.size ?: 0)
                                    else -> {
                                        val nextIndex = viewState.value.indexAudio?.inc() ?: 0
                                        if (nextIndex < (viewState.value.audios?.size ?: 0))
                                            nextIndex
                                        else viewState.value.indexAudio
                                    }
                                }
                                postAction(AudioLocalAction.ShowCastAudioPosition((action).context, index))
                            }
                        }
                    }
                    // TWO_SHOT moves on as NONE does only when the event came from the Next
                    // button. Any other next request casts the current index again.
                    ReplayAudio.TWO_SHOT -> {
                        if (action.isNextButton) {
                            val index = when (true) {
                                viewState.value.isShuffle ->
                                    randomIndex(viewState.value.audios?.size ?: 0)
                                else -> {
                                    val nextIndex = viewState.value.indexAudio?.inc() ?: 0
                                    if (nextIndex < (viewState.value.audios?.size ?: 0))
                                        nextIndex
                                    else viewState.value.indexAudio
                                }
                            }
                            postAction(AudioLocalAction.ShowCastAudioPosition((action).context, index))
                        } else {
                            postAction(
                                AudioLocalAction.ShowCastAudioPosition((action).context, viewState.value.indexAudio)
                            )
                        }
                    }
                }
            }
            is AudioLocalAction.PreviousMedia -> {
                // Goes back one track only when the result is 0 or more. At the first track, or
                // with no current track, nothing happens.
                val  position  = viewState.value.indexAudio?.dec()
                position?.let { if (it >= 0) {
                    postAction(AudioLocalAction.ShowCastAudioPosition((action).context, position))
                } }
            }
            AudioLocalAction.UpdateAllAudio -> {
                // Brings back the full track list, or an empty list if the tracks have not been
                // loaded.
                postEvent(AudioLocalEvent.UpdateAudios(viewState.value.allAudios ?: ArrayList()))
            }
            is AudioLocalAction.ShuffleAction -> {
                // When shuffle is turned off, the current track is posted again so that enableNext
                // and enablePrevious are worked out with shuffle off.
                postEvent(AudioLocalEvent.UpdateShuffle(action.isShuffle))
                if (!action.isShuffle) {
                    postEvent(AudioLocalEvent.UpdateAudioCurrent(viewState.value.audioCurrent,  viewState.value.indexAudio))
                }
            }
            is AudioLocalAction.ChangeSeek -> {
                // Both positions are in milliseconds, and the seek stops early if either one is
                // null. Integer division cuts off the remainder, so 1999 ms becomes 1 second.
                val current = viewState.value.mediaSeekingInfo?.position ?: return
                val rqt = action.rqt.position ?: return
                val diff = abs(rqt - current)
                val seconds = (diff / 1000).toInt()
                val request: MLFTVAction
                // Equal positions take the backward branch with 0 seconds, and such a request is
                // not sent.
                if (rqt > current) {
                    val body = JSONObject().apply {
                        put("durationInSeconds", seconds)
                        put("direction", "forward")
                    }
                    request = MLFTVAction(
                        pathNotIP = "https://%S:8080/v1/media?action=scan",
                        params = body,
                    )
                } else {
                    val body = JSONObject().apply {
                        put("durationInSeconds", seconds)
                        put("direction", "back")
                    }
                    request = MLFTVAction(
                        pathNotIP = "https://%S:8080/v1/media?action=scan",
                        params = body,
                    )
                }
                // The full computed seek length is sent once, then a select. Example:
                // from 5000 ms to 47000 ms the diff is 42000 ms, so seconds is 42 and the forward
                // scan of 42 s is sent once. A jump shorter than 1 s gives 0 s, so nothing is sent.
                sendActionRepeatedly(request, if (seconds > 0) 1 else 0)
            }
            // Hides the support dialog; no other state changes.
            AudioLocalAction.CloseDialog -> {
                postEvent(AudioLocalEvent.UpdateShowDialogSupport(false))
            }
            is AudioLocalAction.CloseListMusic -> {
                postEvent(AudioLocalEvent.UpdateCloseListMusic(action.closeListMusic))
            }
            is AudioLocalAction.ReplayAudioAction -> {
                // Each press moves the repeat mode one step: NONE to ONE_SHOT, ONE_SHOT to
                // TWO_SHOT, TWO_SHOT back to NONE.
                when (viewState.value.replayAudio) {
                    ReplayAudio.NONE -> {
                        postEvent(AudioLocalEvent.UpdateReplayAudio(ReplayAudio.ONE_SHOT))
                    }
                    ReplayAudio.ONE_SHOT -> {
                        postEvent(AudioLocalEvent.UpdateReplayAudio(ReplayAudio.TWO_SHOT))
                    }
                    ReplayAudio.TWO_SHOT -> {
                        postEvent(AudioLocalEvent.UpdateReplayAudio(ReplayAudio.NONE))
                    }
                }
            }
        }
    }

    /**
     * Asks NanoHttpServer for a URL for the track and for its thumbnail from the track's content
     * URI. It then passes those URLs, with the name and extension read through FileUtil and the
     * artist, to castAudioLocal.
     */
    private fun createServerPathAudio(audio: LocalMedia, context: Context) {
        val uriPath = NanoHttpServer.getUrlVideoFromUri(context, audio.contentUri)
        val uriThumb = NanoHttpServer.getUrlThumbAudioFormUri(context, audio.contentUri)
        connectSDKUseCase.castAudioLocal(
            name = FileUtil.nameFromUri(context, audio.contentUri),
            extMineType = FileUtil.getExt(audio.contentUri, context),
            thumbnail = uriThumb,
            artist = audio.artist,
            contentUri = audio.contentUri,
            url = uriPath,
        )
        Timber.tag(TAG).d("createServerPathAudio $uriPath")
    }

    /**
     * Runs on IO and combines the album flow with the track flow, so each new emission from either
     * flow reprocesses the latest pair. An empty track list is skipped, which leaves the earlier
     * lists and albums in the state.
     */
    private fun getAlbum(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val allAlbums = MediaLocal.getAudioAlbums(context)
            val allAudios = MediaLocal.getAllAudio(context)
            allAlbums.combine(allAudios) { akas, audios ->
                if (audios.isNotEmpty()) {
                    postEvent(AudioLocalEvent.UpdateAudios(audios))
                    postEvent(AudioLocalEvent.UpdateAllAudios(audios))
                    Timber.tag(TAG).d(audios.toString())
                    // Tracks are grouped by idOfAlbum into an insertion-ordered map, with albums
                    // in the order they first appear. Example: A in album 7, B in album 3 and C in
                    // album 7 give {7: [A, C], 3: [B]}.
                    val map = audios.groupBy { it.idOfAlbum }
                    val size = map.size
                    val map1 = LinkedHashMap<Long, List<LocalMedia>>(size)
                    for (entry in map.entries) {
                        map1[entry.key] = entry.value.toList()
                    }
                    // Each album object is changed in place: countMedia becomes its track count,
                    // or null when it has no tracks, and the cover becomes the first track's
                    // thumbnail only when that list is not empty.
                    akas.forEach { al ->
                        val s = map1[al.id]
                        al.countMedia = s?.size
                        if (s?.isNotEmpty() == true) {
                            al.stringCover = s[0].thumbnail
                        }
                    }
                    // The albums are posted before the map, so for a short time the state can hold
                    // counted albums while mapAlbums still holds the previous grouping.
                    postEvent(AudioLocalEvent.UpdateAlbumsAudio(akas))
                    postEvent(AudioLocalEvent.UpdateMapAlbumAudios(map1))
                }
            }.collect()
        }
    }

    /**
     * Clears the play state and resets the seek position to 0 with a null total, so the old
     * track's progress is not shown while the new one loads.
     */
    private fun setDefaultStateInfo() {
        postEvent(AudioLocalEvent.UpdateMediaStateInfo(null))
        postEvent(AudioLocalEvent.UpdateSeekingInfo(null))
    }

    /**
     * Returns an index from 0 up to indexMax, not including indexMax. indexMax must be above zero,
     * because Random.nextInt rejects a bound that is not positive.
     */
    private fun randomIndex(indexMax: Int): Int {
        return Random.nextInt(indexMax)
    }
}
