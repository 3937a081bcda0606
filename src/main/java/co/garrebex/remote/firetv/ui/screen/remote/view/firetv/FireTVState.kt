/*
 * Immutable UI state for the Fire TV remote; both flags default to false.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv

data class FireTVState(
    val isLoading: Boolean = false,
    val isConnected: Boolean = false,
)
