/*
 * Sealed set of events that change channel state: replace the channel list, set a nullable
 * connected device, or clear channels.
 */
package co.garrebex.remote.firetv.ui.screen.channel.viewmodel

import co.garrebex.fluttv.community.Device
import co.garrebex.remote.firetv.data.model.TVApps

sealed class ChannelEvent {

    data class UpdateChannel(val channels: List<TVApps>) : ChannelEvent()

    data class UpdateDeviceConnected(val device: Device?) : ChannelEvent()

    object ClearChannel: ChannelEvent()

}
