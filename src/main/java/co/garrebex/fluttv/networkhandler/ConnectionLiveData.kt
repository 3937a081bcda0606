/*
 * Publishes whether any Wi-Fi network is up. On becoming active, it posts the active network's
 * Wi-Fi status as a seed, then listens for Wi-Fi networks, keeping a set that each arrival or loss
 * changes. The posted value is whether that set is non-empty.
 */
package co.garrebex.fluttv.networkhandler

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/** Whether the phone is on Wi-Fi, the network where the TVs are; observed while it has observers. */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val wifiNetworks = mutableSetOf<Network>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update { wifiNetworks.add(network) }
        override fun onLost(network: Network) = update { wifiNetworks.remove(network) }
    }

    private fun update(change: () -> Unit) {
        // Callbacks arrive off the main thread, so the set is locked and postValue is used. A loss
        // then can't race an arrival and post a stale value.
        synchronized(wifiNetworks) {
            change()
            postValue(wifiNetworks.isNotEmpty())
        }
    }

    override fun onActive() {
        val wifi = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        postValue(wifi)
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        connectivityManager.registerNetworkCallback(request, callback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
        synchronized(wifiNetworks) { wifiNetworks.clear() }
    }
}
