/*
 * Backs the IPTV casting screen by listing playlist sources, downloading and parsing an M3U
 * playlist into media items, and casting one entry at a time to the connected TV. User intents
 * arrive in processAction, which either calls the ConnectSDK use case or posts IPTVEvents. In the
 * code here, onEventTriggered is the only caller of setState, turning each event into a copied
 * IPTVState. Playback status from the use case reaches the state through the same event path.
 * Next, previous, clear and close all go through ShowCastIPTVPosition, so the index and listIPTV
 * kept in state decide what is cast.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv

import android.net.Uri
import androidx.lifecycle.viewModelScope
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.model.IPChannel
import co.garrebex.remote.firetv.data.model.IPTV
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import co.garrebex.remote.firetv.data.model.media.MediaType
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class IPTVViewModel(private val connectSDKUseCase: ConnectSDKUseCase) :
    BaseViewModel<IPTVState, IPTVEvent, IPTVAction>() {
    init {
        createIPChannel()
        // Collection runs on the IO dispatcher for the lifetime of viewModelScope, and each
        // emitted play state is posted as an event. collectLatest drops handling of an older value
        // when a newer one arrives.
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaPlayState().collectLatest { mediaStateInfo ->
                postEvent(IPTVEvent.UpdateMediaStateInfo(mediaStateInfo))
            }
        }
    }

    private val TAG = "IPTVViewModel"

    private fun createIPChannel() {
        val ipChannels = mutableListOf<IPChannel>()
        // Only one source is offered, and the system property, when set, replaces the default
        // playlist address.
        ipChannels.add(
            IPChannel(
                name = "Countries",
                url = System.getProperty(PLAYLIST_URL_SETTING) ?: "https://iptv-org.github.io/iptv/countries/us.m3u"
            )
        )
        postEvent(IPTVEvent.UpdateIPChannel(ipChannels))
    }

    private fun getIPTV(ipChannel: IPChannel) {
        // The download and parse run off the main thread. On a non-200 response nothing is posted
        // or logged, so the previous listIPTV stays in state.
        viewModelScope.launch(Dispatchers.IO) {
            val url = URL(ipChannel.url)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "GET"
                connection.connect()

                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    val inputStream = connection.inputStream
                    val content = inputStream.bufferedReader().use { it.readText() }
                    val ipTVs = parseIpChannelString(content)

                    postEvent(IPTVEvent.UpdateIPTVs(ipTVs))
                    Timber.tag(TAG).d("Playlist %s: %d channels", ipChannel.url, ipTVs.size)
                }
            } catch (e: IOException) {
                Timber.tag(TAG).e(e, "Playlist %s could not be loaded", ipChannel.url)
            } finally {
                connection.disconnect()
            }
        }
    }

    private fun getTvgId(input: String): String {
        // The tag value is the first quoted run after the key, so on `tvg-id="abc.us"
        // tvg-logo="x.png"` this returns abc.us. When the tag is missing or empty, the result is
        // "".
        val tvgIdRegex = "tvg-id=\"([^\"]+)\"".toRegex()
        return tvgIdRegex.find(input)?.groupValues?.get(1) ?: ""
    }

    private fun getTvgLogo(input: String): String {
        val tvgLogoRegex = "tvg-logo=\"([^\"]+)\"".toRegex()
        return tvgLogoRegex.find(input)?.groupValues?.get(1) ?: ""
    }

    private fun getTvgGroupTitle(input: String): String {
        val tvgGroupRegex = "group-title=\"([^\"]+)\"".toRegex()
        // Entries without a group get "Undefined" instead of an empty string.
        return tvgGroupRegex.find(input)?.groupValues?.get(1) ?: "Undefined"
    }

    /**
     * An #EXTINF line starts a pending entry, and the next http or https line supplies its URL and
     * finishes it. Other lines, such as the #EXTM3U header, are ignored.
     */
    private fun parseIpChannelString(input: String): List<LocalMedia> {
        val listIPTVs: MutableList<IPTV?> = mutableListOf()
        var ipTV: IPTV? = null
        input.lines().forEachIndexed { index, value ->
            when {
                value.startsWith("#EXTINF:") -> {
                    val info = value.substring(9).trim()

                    // get tag id, image, group
                    val tvgId = getTvgId(value)
                    val tvgLogo = getTvgLogo(value)
                    val tvgGroupTitle = getTvgGroupTitle(value)
                    // The title is the second comma-separated piece. For `#EXTINF:-1
                    // group-title="News",ABC` the pieces are `-1 group-title="News"` and `ABC`, so
                    // the title is ABC, and any text after a further comma in the title is
                    // dropped.
                    val parts = info.split(",")
                    ipTV = IPTV(
                        title = parts[1],
                        url = "",
                        tvgId = tvgId,
                        tvgLogo = tvgLogo,
                        groupTitle = tvgGroupTitle
                    )
                }

                // If no #EXTINF line precedes a URL, or a URL follows one that was already used,
                // the URL is skipped. An #EXTINF with no URL is overwritten by the next one.
                value.startsWith("http:") || value.startsWith("https:") -> {
                    ipTV?.let {
                        it.url = value
                        listIPTVs.add(it)
                        // Clearing the pending entry stops a second URL line from being attached
                        // to the same channel.
                        ipTV = null
                    }
                }

                else -> Unit
            }
        }

        // Each parsed channel is wrapped as a LocalMedia of type IPTV with fixed values for the
        // positional fields, so the casting code reads the channel from ipTV.
        return listIPTVs.map {
            LocalMedia(
                Uri.EMPTY,
                null,
                -1L,
                null,
                0L,
                mediaType = MediaType.IPTV,
                ipTV = it
            )
        }
    }

    private fun setDefaultStateInfo() {
        // A null media state removes the finished flag left by the previous item before a new cast
        // begins.
        postEvent(IPTVEvent.UpdateMediaStateInfo(null))
    }

    override fun initState() = IPTVState()

    override fun onEventTriggered(event: IPTVEvent) {
        when (event) {
            is IPTVEvent.UpdateIPChannel -> setState(viewState.value.copy(listIPChannel = event.listIPChannel))

            is IPTVEvent.UpdateISIPTV -> setState(viewState.value.copy(isIPTV = event.isIPTV))

            is IPTVEvent.UpdateIsCast -> setState(viewState.value.copy(isCast = event.isCast))

            is IPTVEvent.UpdateIPTVs -> setState(viewState.value.copy(listIPTV = event.listIpTV))

            is IPTVEvent.UpdateMediaStateInfo -> {
                setState(viewState.value.copy(mediaStateInfo = event.mediaStateInfo))
            }

            is IPTVEvent.UpdateIPTVCurrent -> {
                // Next is enabled while the index is below the last position. With 5 items, index
                // 3 gives 4 > 3 (true) and index 4 gives false, and previous is enabled from index
                // 1. A null item or index disables both buttons.
                if (event.iptv != null && event.indexIPTV != null) {
                    setState(
                        viewState.value.copy(
                            enableNext = viewState.value.listIPTV!!.size - 1 > event.indexIPTV,
                            enablePrevious = event.indexIPTV > 0
                        )
                    )
                } else {
                    setState(
                        viewState.value.copy(
                            enableNext = false,
                            enablePrevious = false
                        )
                    )
                }

                setState(
                    viewState.value.copy(
                        iptv = event.iptv, indexIPTV = event.indexIPTV
                    )
                )
            }
        }
    }

    override fun processAction(action: IPTVAction) {
        when (action) {
            is IPTVAction.ShowCastIPTV -> {
                if (action.isCast) {
                    setDefaultStateInfo()
                    action.iptv?.ipTV?.let { connectSDKUseCase.castIPTV(it) }
                    postEvent(IPTVEvent.UpdateIsCast(true))
                    postEvent(
                        IPTVEvent.UpdateIPTVCurrent(
                            iptv = action.iptv,
                            indexIPTV = action.iptvIndex
                        )
                    )
                } else {
                    postEvent(IPTVEvent.UpdateIsCast(false))
                }
            }

            IPTVAction.PauseVideo -> {
                // Once the current item has finished, this handler does not send play. It re-casts
                // the item at the stored index.
                if (viewState.value.mediaStateInfo?.isFinish == true) {
                    postAction(IPTVAction.ShowCastIPTVPosition(indexIPTV = viewState.value.indexIPTV))
                } else {
                    FireTVApiService.sendAction(
                        action = MLFTVAction(
                            pathNotIP = "https://%S:8080/v1/media?action=play"
                        )
                    )
                }
            }

            IPTVAction.ReOpenCastIPTV -> {
                postEvent(IPTVEvent.UpdateIsCast(true))
            }

            is IPTVAction.ChannelIPTVChannel -> {
                postEvent(IPTVEvent.UpdateISIPTV(isIPTV = true))
                getIPTV(ipChannel = action.channel)
            }

            is IPTVAction.ActionBack -> {
                // The isCast branch runs only when isIPTV is null, so an action carrying both
                // flags only updates isIPTV.
                action.isIPTV?.let { postEvent(IPTVEvent.UpdateISIPTV(isIPTV = it)) }
                    ?: action.isCast?.let { postEvent(IPTVEvent.UpdateIsCast(isCast = it)) }
            }

            is IPTVAction.IPTVPlay -> {
                action.iptv.ipTV?.let { connectSDKUseCase.castIPTV(it) }
            }

            is IPTVAction.NextMedia -> {
                // A null index counts as 0, so next goes to item 1. At the end of the list the
                // index stays put. With 3 items at index 2, nextIndex 3 is at least 3, so item 2
                // is cast again. With no list, the null index is passed on, which ends casting.
                val nextIndex: Int = (viewState.value.indexIPTV ?: 0) + 1
                val indexIPTV = if (nextIndex >= (viewState.value.listIPTV?.size ?: 0)) {
                    viewState.value.indexIPTV
                } else {
                    nextIndex
                }

                postAction(IPTVAction.ShowCastIPTVPosition(indexIPTV))
            }

            is IPTVAction.PreviousMedia -> {
                viewState.value.indexIPTV?.let { index ->
                    val previetIndex = index - 1
                    // At index 0 nothing is posted, so previous has no effect on the first item.
                    if (previetIndex >= 0) {
                        postAction(IPTVAction.ShowCastIPTVPosition(indexIPTV = previetIndex))
                    }
                }
            }

            is IPTVAction.ShowCastIPTVPosition -> {
                setDefaultStateInfo()
                // With an index, the media state is reset, the item at that index is cast, and it
                // becomes current. With a null index, casting ends and current is cleared, which
                // also disables next and previous.
                action.indexIPTV?.let { index ->
                    val iptv = viewState.value.listIPTV!![index]
                    iptv.ipTV?.let { connectSDKUseCase.castIPTV(it) }
                    postEvent(IPTVEvent.UpdateIPTVCurrent(iptv = iptv, indexIPTV = index))
                } ?: run {
                    postEvent(IPTVEvent.UpdateIsCast(false))
                    postEvent(IPTVEvent.UpdateIPTVCurrent(iptv = null, indexIPTV = null))
                }
            }

            is IPTVAction.CloseMedia -> {
                // The ClearCast action is posted before the use case closes the media on the TV.
                postAction(IPTVAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }

            IPTVAction.ClearCast -> {
                postAction(IPTVAction.ShowCastIPTVPosition(indexIPTV = null))
            }
        }
    }

    companion object {
        /**
         * Setting (system property) that points the "Countries" playlist elsewhere, so that a run
         * can serve it from this machine.
         */
        const val PLAYLIST_URL_SETTING = "iptv.playlist.url"
    }
}
