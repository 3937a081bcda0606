/*
 * Data-class snapshot where every field has a default, so RemoteState() is a valid start; only
 * isLoading can change in place.
 */
package co.garrebex.remote.firetv.ui.screen.remote.viewmodel

import co.garrebex.fluttv.community.Device

data class RemoteState(
    var isLoading: Boolean = false,
    val deviceConnected: Device? = null,
    val isConnected: Boolean = false,
    val isTV: Boolean = true,
    val isShowDialogSupport: Boolean = false,
)
