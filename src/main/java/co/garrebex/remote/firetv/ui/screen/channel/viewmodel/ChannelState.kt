/*
 * Immutable channel screen snapshot: favorites as strings, the channel list, and a connected
 * device, null by default.
 */
package co.garrebex.remote.firetv.ui.screen.channel.viewmodel

import co.garrebex.fluttv.community.Device
import co.garrebex.remote.firetv.data.model.TVApps

data class ChannelState(
    val listFavorite: List<String> = ArrayList(),
    val listChannels: List<TVApps> = ArrayList(),
    val deviceConnected: Device? = null
)
