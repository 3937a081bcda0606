/*
 * The one event for the Fire TV screen reports whether the device is connected.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv

sealed class FireTVEvent {
    data class UpdateConnected(val isConnected: Boolean) : FireTVEvent()
}
