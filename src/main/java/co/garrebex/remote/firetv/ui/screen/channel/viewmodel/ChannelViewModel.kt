/*
 * Holds the channel screen's state: the connected Fire TV device, the apps it reports, and the
 * favourite app ids kept in preferences. From init, a collector watches the connection flow, and
 * each CONNECTED status posts UpdateDeviceConnected. That event stores the device, clears the
 * channel list and queues GetListChannel, which fetches the app list over HTTP and posts
 * UpdateChannel. Favourite changes are read-modify-write cycles on preferences, done under one
 * mutex so that concurrent taps cannot overwrite each other's saves.
 */
package co.garrebex.remote.firetv.ui.screen.channel.viewmodel

import app.analysis.MLAnalysis
import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.Utils.JsonUtils
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import co.garrebex.remote.firetv.data.model.TVApps
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import timber.log.Timber

class ChannelViewModel(
    private val sharePreferenceService: SharePreferenceService
) : BaseViewModel<ChannelState, ChannelEvent, ChannelAction>() {

    private var listChanelFirebase: List<Community.TVApp> = ArrayList()

    /**
     * Serialises every read and write of the favourite list; both the reload and the add/remove
     * handlers take it.
     */
    private val favoriteMutex = Mutex()

    /**
     * The connection collector and the favourites load each start their own IO coroutine, so
     * neither waits for the other.
     */
    init {
        getConnectionDevice()
        getFavoriteChannels()
    }

    private fun fetchTVChannel() {
        // Fetch channel from FireTV.
        viewModelScope.launch(Dispatchers.IO) {
            val request = MLFTVAction(
                "https://%S:8080/v1/FireTV/apps",
                "GET",
            )
            // The callback gets a success flag and an optional JSON body, which is decoded as a
            // list of TVApps.
            FireTVApiService.sendAction(request) { result, message ->
                if (result) {
                    // A successful call without a body ends here, without tracking.
                    if (message == null) {
                        return@sendAction
                    }
                    val listResponse = JsonUtils.jsonBuilder.decodeFromString(
                        ListSerializer(TVApps.serializer()),
                        message
                    )
                    postEvent(ChannelEvent.UpdateChannel(listResponse))
                }

                // Runs after both successful and failed calls. When the state still has no
                // channels, it logs no_channel_found with the flag and the last device model, for
                // example result=false after a failed request.
                viewModelScope.launch(Dispatchers.IO) {
                    if (viewState.value.listChannels.size == 0) {
                        val latestDeviceModel = sharePreferenceService.latestDeviceModel
                        MLAnalysis.trackEvent(
                            "no_channel_found",
                            mapOf(
                                "result" to result,
                                "tv_model" to latestDeviceModel
                            )
                        )
                    }
                }
            }
        }
    }

    private fun getConnectionDevice() {
        viewModelScope.launch(Dispatchers.IO) {
            // The collection lasts as long as the view model scope, so every CONNECTED emission
            // refreshes the channels again, even a repeated one.
            FireTVApiService.mlFireTVSharedFlow.collect {
                if (it == MLFTVStatus.CONNECTED) {
                    postEvent(ChannelEvent.UpdateDeviceConnected(FireTVApiService.currentDevice))
                }
            }
        }
    }

    private fun getFavoriteChannels() {
        viewModelScope.launch(Dispatchers.IO) {
            favoriteMutex.withLock {
                val favoriteChannels = sharePreferenceService.getFavoriteChannels()
                // Replaces the whole favourite list in the state with what preferences hold now.
                setState(viewState.value.copy(listFavorite = favoriteChannels))
            }
        }
    }

    private fun getListChannel() {
        // Fetch channel from FireTV.
        Timber.tag(TAG).d("fetch channels")
        fetchTVChannel()
    }

    /**
     * The screen starts from a default ChannelState until the events above fill it in.
     */
    override fun initState(): ChannelState {
        return ChannelState()
    }

    override fun onEventTriggered(event: ChannelEvent) {
        when (event) {
            is ChannelEvent.UpdateChannel -> {
                // With no device connected, the safe call yields null, so the channel list is
                // dropped, just as it is for any type other than FIRETV.
                val tvType = viewState.value.deviceConnected?.deviceType
                if (tvType == DeviceType.FIRETV) {
                    setState(
                        viewState.value.copy(
                            listChannels = event.channels
                        )
                    )
                }
            }
            is ChannelEvent.UpdateDeviceConnected -> {
                setState(viewState.value.copy(deviceConnected = event.device))
                Timber.tag(TAG).d("device connected: %s", event.device?.name)
                // Clearing before queuing the fetch keeps the previous device's channels from
                // showing while the new list loads.
                listChanelFirebase = ArrayList()
                postEvent(ChannelEvent.ClearChannel)
                postAction(ChannelAction.GetListChannel)

            }
            is ChannelEvent.ClearChannel -> {
                Timber.tag(TAG).d("clear channels")
                setState(viewState.value.copy(listChannels = arrayListOf()))
            }
        }
    }

    override fun processAction(action: ChannelAction) {
        when (action) {
            is ChannelAction.GetListChannel -> {
                getListChannel()
            }
            is ChannelAction.OpenChannelAction -> {
                val channel = action.channel
                // The app id is appended directly to the path, for example appId "x" gives
                // ".../app/x".
                val request = MLFTVAction(
                    "https://%S:8080/v1/FireTV/app/" + channel.appId,
                )
                FireTVApiService.sendAction(
                    request
                )
            }
            is ChannelAction.Favorite -> {
                // The whole cycle runs under the lock, and the early return inside withLock still
                // releases it.
                viewModelScope.launch(Dispatchers.IO) { favoriteMutex.withLock {
                    val favoriteChannels = sharePreferenceService.getFavoriteChannels().toMutableList()
                    // Duplicates are ignored, so a channel that is already a favourite is neither
                    // saved again nor tracked.
                    if (favoriteChannels.contains(action.id)) {
                        return@launch
                    }

                    favoriteChannels.add(action.id)
                    sharePreferenceService.saveFavoriteChannels(favoriteChannels)
                    // The reload is a separate coroutine waiting on the same mutex, so it runs
                    // after this block releases the lock and reads the list just saved.
                    getFavoriteChannels()
                    val latestDeviceModel = sharePreferenceService.latestDeviceModel
                    MLAnalysis.trackEvent(
                        "user_add_favourite_channel",
                        mapOf(
                            "channel_app" to action.name,
                            "tv_model" to latestDeviceModel
                        )
                    )
                } }
            }
            is ChannelAction.UnFavorite -> {
                viewModelScope.launch(Dispatchers.IO) { favoriteMutex.withLock {
                    val favoriteChannels = sharePreferenceService.getFavoriteChannels().toMutableList()
                    // Removing an id that is not stored does nothing, and unlike adding, a removal
                    // sends no analytics event.
                    if (!favoriteChannels.contains(action.id)) {
                        return@launch
                    }

                    favoriteChannels.remove(action.id)
                    sharePreferenceService.saveFavoriteChannels(favoriteChannels)
                    getFavoriteChannels()
                } }
            }
        }
    }

    companion object {
        const val TAG = "ChannelViewModel"
    }
}
