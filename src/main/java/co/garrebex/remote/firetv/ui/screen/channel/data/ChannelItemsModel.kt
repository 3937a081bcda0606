/*
 * Immutable data for one channel item: an image string and its favorite flag.
 */
package co.garrebex.remote.firetv.ui.screen.channel.data

data class ChannelItemsModel(val image: String, val isFavorite: Boolean)
