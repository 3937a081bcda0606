/*
 * Sealed set of channel screen actions: open a channel, load the list, favorite or unfavorite.
 */
package co.garrebex.remote.firetv.ui.screen.channel.viewmodel

import co.garrebex.remote.firetv.data.model.TVApps

sealed class ChannelAction {

    data class OpenChannelAction(val channel: TVApps) : ChannelAction()

    object GetListChannel : ChannelAction()

    /**
     * Favoriting carries an id and a name, while unfavoriting needs only the id.
     */
    class Favorite(val id: String, val name: String) : ChannelAction()

    class UnFavorite(val id: String) : ChannelAction()
}
