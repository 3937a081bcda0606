/*
 * Lists local images by album and casts a chosen image to a TV, with a timed slideshow. Actions
 * arrive in processAction, which may post further actions or events. Events land in
 * onEventTriggered, which builds each new state as a copy of the current viewState. getAlbum loads
 * albums and images together, builds a map from album id to images and selects a combined album.
 * Casting goes through createServerPathImage, and a loop on mediaLoopScope calls playMedia every 5
 * seconds until PauseMedia or onCleared cancels it.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.data.model.media.createAlbumAllPhoto
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.firetv.util.MediaLocal
import co.garrebex.remote.firetv.util.file.FileUtil
import co.garrebex.remote.firetv.util.server.NanoHttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Uses connectSDKUseCase to cast photos and to close media on the TV.
 */
class ImageLocalViewModel(val connectSDKUseCase: ConnectSDKUseCase)  : BaseViewModel<ImageLocalState, ImageLocalEvent, ImageLocalAction>() {
    // Scope of the slideshow loop, cancelled on PauseMedia
    private val mediaLoopScope = CoroutineScope(Dispatchers.Default)

    override fun initState(): ImageLocalState {
        return ImageLocalState()
    }

    /**
     * mediaLoopScope is separate from viewModelScope, so it has to be cancelled here or a running
     * slideshow loop would outlive the ViewModel.
     */
    override fun onCleared() {
        mediaLoopScope.cancel()
        super.onCleared()
    }

    override fun onEventTriggered(event: ImageLocalEvent) {
        when(event) {
            is ImageLocalEvent.UpdateLoading -> { }
            is ImageLocalEvent.UpdateAlbumsImage -> { setState(viewState.value.copy(albums = ArrayList<Album>().apply { addAll(event.albums) })) }
            is ImageLocalEvent.UpdateImages -> { setState(viewState.value.copy(images = event.images)) }
            is ImageLocalEvent.UpdateMapAlbumImages -> { setState(viewState.value.copy(mapAlbums = event.mapAlbums)) }
            is ImageLocalEvent.UpdateShowAlbum -> { setState(viewState.value.copy(isShowAlbum = event.isShowAlbum)) }
            is ImageLocalEvent.UpdateAlbumCurrent -> { setState(viewState.value.copy(albumCurrent = event.albumCurrent)) }
            is ImageLocalEvent.UpdateShowCastImage -> { setState(viewState.value.copy(isCast =  event.isCast)) }
            is ImageLocalEvent.UpdateImageCurrent -> {
                // With no image or no index, both navigation flags are turned off.
                if(event.image == null || event.indexImage == null) {
                    setState(viewState.value.copy(enableNext = false, enablePrevious = false))
                } else {
                    // enableNext holds only when a later image exists: with 5 images, index 3
                    // gives 4 > 3, so true, and index 4 gives false. enablePrevious holds for any
                    // index above 0.
                    setState(viewState.value.copy(enableNext = viewState.value.images.let { it != null && it.size - 1 > event.indexImage }, enablePrevious = event.indexImage > 0))
                }
                // Index and image are written after the flags, including nulls, which clear the
                // current image.
                setState(viewState.value.copy(indexImage = event.indexImage, imageCurrent = event.image))
            }
        }
    }

    override fun processAction(action: ImageLocalAction) {
        Timber.tag(TAG).d(action.toString())
        when(action) {
            is ImageLocalAction.FetchGetImages -> {
                getAlbum(action.context)
            }

            is ImageLocalAction.ShowListAlbum -> {
                postEvent(ImageLocalEvent.UpdateShowAlbum(action.isShow))
            }

            is ImageLocalAction.SelectAlbum -> {
                // If the album id has no entry in the map, the image list is left as it was, but
                // the album list is still hidden and the album still becomes current.
                viewState.value.mapAlbums.get(action.album.id)?.let {
                    postEvent(ImageLocalEvent.UpdateImages(it))
                }
                postEvent(ImageLocalEvent.UpdateShowAlbum(false))
                postEvent(ImageLocalEvent.UpdateAlbumCurrent(action.album))
            }

            is ImageLocalAction.ShowCastImage -> {
                // Casting happens only when both image and context are present, yet the cast view
                // is shown and the current image is set either way.
                if(action.isCast) {
                    action.image?.let { image ->
                        action.context?.let { context ->
                            createServerPathImage(image, context)
                        }
                    }
                    postEvent(ImageLocalEvent.UpdateShowCastImage(true))
                    postEvent(ImageLocalEvent.UpdateImageCurrent(image = action.image, indexImage = action.imageIndex))
                } else {
                    postEvent(ImageLocalEvent.UpdateShowCastImage(false))
                }
            }

            is ImageLocalAction.ShowCastImagePosition -> {
                // Stays null unless images, index and context are all present and the index is
                // within bounds.
                var image: LocalMedia? = null
                viewState.value.images?.let { images ->
                    action.indexImage?.let { index ->
                        if((index >= 0) && (index <= images.lastIndex) && (action.context != null)) {
                            image = images.get(index)
                            createServerPathImage(image!!, action.context)
                        }
                    }
                }

                // A missing or out-of-range image hides the cast view and clears the current
                // image. This is how NextMedia past the last image closes the cast view.
                image?.let {
                    postEvent(ImageLocalEvent.UpdateImageCurrent(image = it, indexImage = action.indexImage))
                }?:kotlin.run {
                    postEvent(ImageLocalEvent.UpdateShowCastImage(false))
                    postEvent(ImageLocalEvent.UpdateImageCurrent(image = null, indexImage = null))
                }
            }

            is ImageLocalAction.ReOpenCastImage -> { postEvent(ImageLocalEvent.UpdateShowCastImage(true)) }

            is ImageLocalAction.CloseMedia -> {
                // ClearCast resets the cast view and current image before the TV is told to close
                // the media.
                postAction(ImageLocalAction.ClearCast)
                connectSDKUseCase.closeMedia()
                // Sends a fixed home action to the TV after closing the media.
                FireTVApiService.sendAction(MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=home"))
            }

            // Posting ShowCastImagePosition with nulls always takes its empty branch, which hides
            // the cast view and clears the current image.
            ImageLocalAction.ClearCast -> { postAction(ImageLocalAction.ShowCastImagePosition(null, null)) }

            is ImageLocalAction.PlayMedia -> {
                // Runs playMedia at once and then every 5000 ms until the loop's job is cancelled.
                mediaLoopScope.launch {
                    while (isActive) {
                        playMedia(context = action.context)
                        delay(5000)
                    }
                }
            }

            is ImageLocalAction.PauseMedia -> {
                // cancelChildren stops the running loops but leaves the scope usable, so a later
                // PlayMedia can launch again. A full cancel would make the scope refuse new
                // launches.
                mediaLoopScope.coroutineContext.cancelChildren()
            }

            is ImageLocalAction.NextMedia -> {
                // No upper bound check is made here; ShowCastImagePosition handles an index past
                // the end.
                viewState.value.indexImage?.let { indexImage->
                    postAction(ImageLocalAction.ShowCastImagePosition(action.context, indexImage + 1))
                }
            }

            is ImageLocalAction.PreviousMedia -> {
                viewState.value.indexImage?.let { indexImage->
                    if(indexImage - 1 >= 0) {
                        // Moves back only while the result stays at 0 or above, so index 0 stays
                        // put.
                        postAction(ImageLocalAction.ShowCastImagePosition(action.context, indexImage - 1))
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "MediaLocalViewModel"
    }

    @SuppressLint("SuspiciousIndentation")
    private fun createServerPathImage(image: LocalMedia, context: Context) {
        // Gets a URL for the image's content URI from NanoHttpServer. castPhoto then receives the
        // file name, extension, URI and that URL.
        val path = NanoHttpServer.getUrlImageFromUri(context, image.contentUri)
        connectSDKUseCase.castPhoto(FileUtil.nameFromUri(context, image.contentUri), FileUtil.getExt(image.contentUri, context), image.contentUri, path)
        Timber.tag(TAG).d("CreateServerPathImage $path")
    }

    private fun getAlbum(context: Context) {
        ((viewModelScope.launch(Dispatchers.IO) {
            val flowA = MediaLocal.getImageAlbums(context)
            val flowB = MediaLocal.getAllImages(context)

            // combine runs the transform with the latest values from both flows each time either
            // emits. The empty collect() only drives it.
            combine(flowA,flowB,
            transform = { folders, images ->
                if(images.isNotEmpty()) {
                    postEvent(ImageLocalEvent.UpdateImages(images))
                    // Groups images by album id. For example, images in albums 7, 7 and 9 give {7:
                    // [a, b], 9: [c]}.
                    val mapAlbum = images.groupBy { it.idOfAlbum }.mapValues { it.value.toList() }.toMutableMap()
                    folders.forEach {
                        mapAlbum.get(it.id).let { value ->
                            it.countMedia = value?.size
                            if(!value.isNullOrEmpty()) {
                                it.uriCover =  value.get(0).contentUri
                            }
                        }
                    }
                    // images is known to be non-empty here, so its first image can serve as the
                    // cover, with the total count.
                    val allVideoAlbum = createAlbumAllPhoto(context, images.get(0).contentUri, images.size)

                    // Album id 0 holds all images
                    if(!mapAlbum.containsKey(0L)) {
                        // An existing entry under id 0 is kept as it is.
                        mapAlbum.set(0L, images.toList())
                    }
                    // The combined album is placed before the folders.
                    postEvent(ImageLocalEvent.UpdateAlbumsImage(listOf(allVideoAlbum) + folders))
                    postEvent(ImageLocalEvent.UpdateMapAlbumImages(mapAlbum))
                    // Selecting the combined album fills the image list and hides the album list.
                    postAction(ImageLocalAction.SelectAlbum(allVideoAlbum))
                }
            }).collect()
        }))
    }

    private fun playMedia(context: Context?) {
        // Each tick advances while Next is enabled. At the last image it resets the state to the
        // first image at index 0 and casts it when a context is available, unless it is already
        // the current image.
        viewModelScope.launch {
            // A tick while the cast view is hidden does nothing, but the loop keeps running.
            if(viewState.value.isCast) {
                if(viewState.value.enableNext) {
                    postAction(ImageLocalAction.NextMedia(context))
                } else {
                    viewState.value.images?.firstOrNull()?.let {
                        if (viewState.value.indexImage != 0) context?.let { ctx -> createServerPathImage(it, ctx) }
                        postEvent(ImageLocalEvent.UpdateImageCurrent(it, 0))
                    }
                }
            }
        }
    }
}
