/*
 * Keeps a playlist of online videos resolved from page URLs, casts them to a TV and mirrors the
 * TV's playback and seek state for the screen. Actions enter through processAction, which calls
 * the use case or the TV's HTTP API and posts events. Events reach onEventTriggered, where each
 * one turns into a copied state through setState. Init forwards two use-case flows as events.
 * Next, Previous, Pause-after-finish and ClearCast all go through ShowCastMediaPosition, which
 * reads listVideo at the state's indexMedia, so that index is the shared cursor into the playlist.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import android.net.Uri
import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.data.model.media.MediaType
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo.CastVideoAction.*
import co.garrebex.remote.firetv.util.youtubedll.YoutubeDLHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject
import timber.log.Timber

class CastVideoViewModel(
    val connectSDKUseCase: ConnectSDKUseCase,
    private val youtubeDLHandle: YoutubeDLHandler,
    private val sharePreferenceService: SharePreferenceService
) : BaseViewModel<CastVideoState, CastVideoEvent, CastVideoAction>() {
    companion object {
        private const val TAG = "CastVideoViewModel"
    }

    /**
     * Holds the last URL handled by GetUrlVideo, so the same URL sent twice in a row is resolved
     * only once.
     */
    private var lastUrl = ""

    init {
        // The premium flag is read once, when the view model is created.
        postEvent(CastVideoEvent.UpdatePremium(sharePreferenceService.isPremium()))
        // Each flow gets its own coroutine, so a slow handler on one never delays the other.
        // collectLatest cancels any unfinished handling of an older value when a newer value
        // arrives.
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaPlayState().collectLatest {
                Timber.tag(TAG).d("MediaState: ${it?.toString()}")
                postEvent(CastVideoEvent.UpdateMediaStateInfo(it))
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaSeeking().collectLatest {
                Timber.tag(TAG).d("SeekingInfo: ${it?.toString()}")
                postEvent(CastVideoEvent.UpdateSeekingInfo(it))
            }
        }
    }

    override fun initState() = CastVideoState()

    /**
     * State changes only here, and each branch replaces the state with a modified copy.
     */
    override fun onEventTriggered(event: CastVideoEvent) = when (event) {
        is CastVideoEvent.UpdateMediaStateInfo -> {
            setState(
                viewState.value.copy(mediaStateInfo = event.mediaStateInfo)
            )
        }

        is CastVideoEvent.UpdateSeekingInfo -> {
            // A SeekingInfo object is always built, even for a null event, so a null event leaves
            // both fields null rather than the whole object. ChangeSeek relies on that and returns
            // early when position is null.
            setState(
                viewState.value.copy(
                    mediaSeekingInfo = Community.SeekingInfo(
                        totalMilliSeconds = event.mediaSeekingInfo?.totalMilliSeconds,
                        position = event.mediaSeekingInfo?.position
                    )
                )
            )
        }

        is CastVideoEvent.UpdateListMediaCast -> {
            // Appends without checking for duplicates. GetUrlVideo filters by video id before
            // posting this event.
            setState(
                viewState.value.copy(listVideo = viewState.value.listVideo.toMutableList().apply {
                    add(event.localMedia)
                })
            )
        }

        is CastVideoEvent.UpdateUrlCurrent -> {
            setState(
                viewState.value.copy(urlCurrent = event.urlCurrent)
            )
        }

        is CastVideoEvent.UpdateMediaCurrent -> {
            // The flags are computed against the list size at the moment the event is handled.
            // With three videos, index 2 gives enableNext = (2 > 2) = false and enablePrevious =
            // true. Index 0 gives true and false.
            if (event.media != null && event.indexMedia != null)
                setState(
                    viewState.value.copy(
                        enableNext = viewState.value.listVideo.size - 1 > event.indexMedia,
                        enablePrevious = event.indexMedia > 0
                    )
                )
            else
                setState(
                    viewState.value.copy(
                        enableNext = false, enablePrevious = false
                    )
                )
            // Current media and index are stored in a second copy, taken after the navigation
            // flags are set.
            setState(
                viewState.value.copy(mediaCurrent = event.media, indexMedia = event.indexMedia)
            )
        }

        is CastVideoEvent.UpdateShowCastAudio -> {
            setState(
                viewState.value.copy(isCast = event.isCast)
            )
        }

        is CastVideoEvent.UpdateAutoPlay -> {
            setState(
                viewState.value.copy(isAutoPlay = event.isAutoPlay)
            )
        }

        is CastVideoEvent.UpdatePremium -> {
            setState(
                viewState.value.copy(isPremium = event.isPremium)
            )
        }

        is CastVideoEvent.UpdateShowDialogSupport -> {
            setState(
                viewState.value.copy(isShowDialogSupport = event.isShow)
            )
        }
    }

    override fun processAction(action: CastVideoAction) {
        when (action) {
            is ActionCastVideoInfo -> connectSDKUseCase.castVideoUrl(action.videoInfo)
            is PauseVideo -> {
                // Once playback has finished, the pause button recasts the current item. A null
                // index takes the other branch of ShowCastMediaPosition instead, which hides the
                // panel and clears the selection.
                if (viewState.value.mediaStateInfo?.isFinish == true) {
                    postAction(
                        ShowCastMediaPosition(viewState.value.indexMedia)
                    )
                } else {
                    // The current playing flag is passed on, and a missing media state counts as
                    // not playing.
                    connectSDKUseCase.playPauseMedia(viewState.value.mediaStateInfo?.isPlaying == true)
                }
            }

            is CloseCast -> {
                connectSDKUseCase.closeMedia()
            }

            is GetUrlVideo -> {
                if (action.url != lastUrl) {
                    Timber.tag(TAG).d(action.url)
                    lastUrl = action.url
                    // Only URLs containing "watch" are resolved; other URLs are still stored in
                    // lastUrl.
                    if (action.url.contains("watch")) {
                        youtubeDLHandle.requestInfo(action.url) {
                            // The lookup runs inside the callback against the list as it is then.
                            // A video whose id is already in the list is not added again.
                            val index = viewState.value.listVideo.indexOfFirst { localMedia ->
                                localMedia.videoInfo?.id == it?.id
                            }
                            if (index < 0 && it != null) {
                                val media = LocalMedia(
                                    Uri.EMPTY,
                                    null,
                                    -1L,
                                    null,
                                    mediaType = MediaType.VIDEO,
                                    videoInfo = it,
                                    duration = it.duration.toLong()
                                )
                                postEvent(CastVideoEvent.UpdateListMediaCast(media))
                                // urlCurrent changes only when a new video was added, not when a
                                // known video or a null result comes back.
                                postEvent(CastVideoEvent.UpdateUrlCurrent(action.url))
                            }
                        }
                    }
                }
            }

            is ShowCastMedia -> {
                if (action.isCast) {
                    postEvent(CastVideoEvent.UpdateShowCastAudio(true))
                    postEvent(
                        CastVideoEvent.UpdateMediaCurrent(action.localMedia, action.indexMedia)
                    )
                    // Casts whatever videoInfo the given media carries, and the media itself may
                    // be null.
                    connectSDKUseCase.castVideoUrl(action.localMedia?.videoInfo)
                } else {
                    postEvent(CastVideoEvent.UpdateShowCastAudio(false))
                }
            }

            is ShowCastMediaPosition -> {
                if (action.indexMedia != null) {
                    // The index must be inside listVideo. NextMedia and PreviousMedia check their
                    // bounds before posting this action.
                    val localMedia = viewState.value.listVideo[action.indexMedia]
                    postEvent(CastVideoEvent.UpdateMediaCurrent(localMedia, action.indexMedia))
                    connectSDKUseCase.castVideoUrl(localMedia.videoInfo)
                } else {
                    postEvent(CastVideoEvent.UpdateShowCastAudio(false))
                    postEvent(CastVideoEvent.UpdateMediaCurrent(null, null))
                }
            }

            is ClearCast -> {
                // Resets the selection and hides the panel first, then turns auto-play off.
                postAction(
                    ShowCastMediaPosition(null)
                )
                postAction(
                    AutoPlayAction(false)
                )
            }

            is CloseMedia -> {
                // Local state is cleared before the TV is told to close the media and go to its
                // home screen.
                postAction(
                    ClearCast
                )
                connectSDKUseCase.closeMedia()
                FireTVApiService.sendAction(MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=home"))
            }

            is NextMedia -> {
                if (viewState.value.indexMedia != null) {
                    // With three videos at index 2, 2 + 1 < 3 is false, so nothing is posted and
                    // the last item stays current.
                    if ((viewState.value.indexMedia!! + 1) < viewState.value.listVideo.size) {
                        postAction(
                            ShowCastMediaPosition(viewState.value.indexMedia!! + 1)
                        )
                    }
                }
            }

            is PlayPauseMedia -> {
                connectSDKUseCase.playPauseMedia(viewState.value.mediaStateInfo?.isPlaying == true)
            }

            is PreviousMedia -> {
                if (viewState.value.indexMedia != null) {
                    // At index 0 the check fails, so there is no wrap-around to the end of the
                    // list.
                    if ((viewState.value.indexMedia!! - 1) >= 0) {
                        postAction(
                            ShowCastMediaPosition(viewState.value.indexMedia!! - 1)
                        )
                    }
                }
            }

            is AutoPlayAction -> {
                postEvent(CastVideoEvent.UpdateAutoPlay(action.isAutoPlay))
            }

            is ReOpenCastVideoOnline -> {
                postEvent(CastVideoEvent.UpdateShowCastAudio(true))
            }

            is ChangeSeek -> {
                // Both positions are in milliseconds. If either one is unknown, no scan request is
                // sent.
                val start = viewState.value.mediaSeekingInfo?.position ?: return
                val end = action.rqt.position ?: return
                // The TV seeks by scanning a number of seconds relative to the current position
                if (end - start < 0) {
                    // Integer division truncates the result. Going from 60000 ms to 45000 ms gives
                    // 15000 / 1000 = 15 seconds back, and a gap under 1000 ms becomes 0.
                    val duration = (start - end).toInt() / 1000
                    val body = JSONObject()
                    body.put("durationInSeconds", duration)
                    body.put("direction", "back")
                    FireTVApiService.sendAction(
                        MLFTVAction("https://%S:8080/v1/media?action=scan", params = body)
                    )
                } else {
                    // Equal positions land in this branch and send a forward scan of 0 seconds.
                    // Going from 45000 ms to 61999 ms gives 16 seconds forward.
                    val duration = (end - start).toInt() / 1000
                    val body = JSONObject()
                    body.put("durationInSeconds", duration)
                    body.put("direction", "forward")
                    FireTVApiService.sendAction(
                        MLFTVAction("https://%S:8080/v1/media?action=scan", params = body)
                    )
                }
            }

            // CloseDialog is matched by equality, not by type, and only hides the support dialog.
            CloseDialog -> {
                postEvent(
                    CastVideoEvent.UpdateShowDialogSupport(false)
                )
            }
        }
    }
}
