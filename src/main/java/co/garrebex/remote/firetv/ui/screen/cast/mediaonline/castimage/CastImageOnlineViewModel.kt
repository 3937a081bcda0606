/*
 * Search online images, keep the results and the selected image in screen state, and cast the
 * chosen image to the connected TV. Actions handled in processAction trigger side effects such as
 * the search, casting and closing, and post events. onEventTriggered turns those events into new
 * state with copy. Navigation reads indexImage and imagesResult from the current state, so a list
 * from UpdateImagesResult must be in state before an index into it is shown. Actions often post
 * further actions; for example, CloseCast leads to ClearCast, which leads to
 * ShowCastMediaPosition(null).
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage

import android.net.Uri
import androidx.lifecycle.viewModelScope
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.data.model.media.MediaType
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.firetv.util.mlsearch.MLGoogleSearch
import co.garrebex.remote.firetv.util.mlsearch.models.MLGoogleSearchType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CastImageOnlineViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase,
    private val sharePreferenceService: SharePreferenceService,
) : BaseViewModel<CastImageOnlineState, CastImageOnlineEvent, CastImageOnlineAction>() {

    init {
        // The premium flag is read from preferences once, when the view model is built; later
        // changes are not picked up here.
        postEvent(CastImageOnlineEvent.UpdatePremium(sharePreferenceService.isPremium()))
    }

    override fun initState() = CastImageOnlineState()

    override fun onEventTriggered(event: CastImageOnlineEvent) {
        when (event) {
            is CastImageOnlineEvent.UpdateShowCastImage -> {
                setState(viewState.value.copy(isCast = event.isCast))
            }

            is CastImageOnlineEvent.UpdateMediaCurrent -> {
                if (event.media != null && event.indexMedia != null) {
                    // The flags are computed against the list in state at this moment. For
                    // example, with 5 images, index 3 gives 4 > 3, so next is enabled; index 4
                    // gives 4 > 4, so next is disabled.
                    val enableNext = viewState.value.imagesResult.size - 1 > event.indexMedia
                    val enablePrevious = event.indexMedia > 0
                    setState(
                        viewState.value.copy(
                            enableNext = enableNext,
                            enablePrevious = enablePrevious
                        )
                    )
                } else {
                    // A null media or a null index turns off both navigation buttons.
                    setState(
                        viewState.value.copy(
                            enableNext = false,
                            enablePrevious = false
                        )
                    )
                }
                // The selection is written in both branches, so a null media or index clears the
                // current image.
                setState(
                    viewState.value.copy(imageCurrent = event.media, indexImage = event.indexMedia)
                )
            }

            is CastImageOnlineEvent.UpdateImagesResult -> {
                setState(viewState.value.copy(imagesResult = event.imagesResult))
            }

            is CastImageOnlineEvent.UpdateLoading -> {
                setState(viewState.value.copy(isLoading = event.isLoading))
            }

            is CastImageOnlineEvent.UpdatePremium -> {
                setState(viewState.value.copy(isPremium = event.isPremium))
            }
        }
    }

    override fun processAction(action: CastImageOnlineAction) {
        when (action) {
            is CastImageOnlineAction.ShowCastMedia -> {
                // Casting opens the panel, selects the media and sends it to the device; a false
                // flag only hides the panel.
                if (action.isCast) {
                    postEvent(CastImageOnlineEvent.UpdateShowCastImage(true))
                    postEvent(
                        CastImageOnlineEvent.UpdateMediaCurrent(
                            action.localMedia,
                            action.indexMedia
                        )
                    )
                    postAction(CastImageOnlineAction.ActionCastImageOnline(action.localMedia))
                } else {
                    postEvent(CastImageOnlineEvent.UpdateShowCastImage(false))
                }
            }

            is CastImageOnlineAction.ShowCastMediaPosition -> {
                if (action.indexMedia != null) {
                    // The list is indexed directly, so the index must lie within imagesResult;
                    // NextMedia and PreviousMedia keep it in range.
                    val media = viewState.value.imagesResult[action.indexMedia]
                    postEvent(
                        CastImageOnlineEvent.UpdateMediaCurrent(
                            media,
                            action.indexMedia
                        )
                    )
                    postAction(CastImageOnlineAction.ActionCastImageOnline(media))
                } else {
                    // A null index hides the panel and clears the selection, which also disables
                    // both navigation buttons.
                    postEvent(CastImageOnlineEvent.UpdateShowCastImage(false))
                    postEvent(
                        CastImageOnlineEvent.UpdateMediaCurrent(
                            null,
                            null
                        )
                    )
                }
            }

            CastImageOnlineAction.ClearCast -> {
                // The selection is reset first, and then the result list is emptied.
                postAction(CastImageOnlineAction.ShowCastMediaPosition(null))
                postEvent(CastImageOnlineEvent.UpdateImagesResult(emptyList()))
            }

            CastImageOnlineAction.CloseCast -> {
                postAction(CastImageOnlineAction.ClearCast)
                // Local state is cleared before the device is asked to close the media; CloseMedia
                // below does the same steps.
                connectSDKUseCase.closeMedia()
            }

            is CastImageOnlineAction.SearchImage -> {
                // Loading is switched on before the search starts and is switched off on every
                // path through the callback and in the catch block.
                postEvent(CastImageOnlineEvent.UpdateLoading(true))
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        MLGoogleSearch.search(
                            action.keyword,
                            type = MLGoogleSearchType.IMAGE
                        ) { searches, _, _, isSuccess ->
                            if (isSuccess && searches.isNotEmpty()) {
                                // Only the result's url and title are carried over; the remaining
                                // fields get fixed values, and mediaType is IMAGE_ONLINE.
                                val images = searches.map { result ->
                                    LocalMedia(
                                        Uri.EMPTY,
                                        null,
                                        -1L,
                                        null,
                                        0L,
                                        result.url,
                                        null,
                                        result.title,
                                        mediaType = MediaType.IMAGE_ONLINE
                                    )
                                }.toMutableList()
                                Timber.tag(TAG).d(images.toString())
                                postEvent(CastImageOnlineEvent.UpdateImagesResult(images))
                            }
                            postEvent(CastImageOnlineEvent.UpdateLoading(false))
                            hideLoading()
                        }
                    } catch (e: Exception) {
                        // An exception thrown while starting the search is logged, and loading is
                        // reset so the screen does not stay busy.
                        Timber.tag(TAG).e(e)
                        postEvent(CastImageOnlineEvent.UpdateLoading(false))
                        hideLoading()
                    }
                }
            }

            CastImageOnlineAction.NextMedia -> {
                val index = viewState.value.indexImage
                if (index != null) {
                    val indexNext = index + 1
                    postAction(
                        CastImageOnlineAction.ShowCastMediaPosition(
                            if (indexNext < viewState.value.imagesResult.size) {
                                indexNext
                            } else {
                                index
                            }
                        )
                    )
                }
            }

            CastImageOnlineAction.PreviousMedia -> {
                val index = viewState.value.indexImage
                if (index != null) {
                    val indexPrevious = index - 1
                    // At index 0 nothing is posted, so the current image stays.
                    if (indexPrevious >= 0) {
                        postAction(CastImageOnlineAction.ShowCastMediaPosition(indexPrevious))
                    }
                }
            }

            is CastImageOnlineAction.ActionCastImageOnline -> {
                action.localMedia?.let {
                    // A null media does nothing; a missing urlImage becomes an empty string,
                    // passed as both the first and the last argument.
                    val url = it.urlImage ?: ""
                    connectSDKUseCase.castPhoto(url, null, null, url)
                }
            }

            CastImageOnlineAction.CloseMedia -> {
                postAction(CastImageOnlineAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }

            CastImageOnlineAction.ReOpenCastImageOnline -> {
                // Reopens the cast panel without changing the selection or the list.
                postEvent(CastImageOnlineEvent.UpdateShowCastImage(true))
            }
        }
    }

    companion object {
        private const val TAG = "CastImageOnlineViewModel"
    }
}
