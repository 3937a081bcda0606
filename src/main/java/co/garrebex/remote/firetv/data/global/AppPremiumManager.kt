/*
 * A ViewModel that only re-exposes the injected StorekitManager's state flow.
 */
package co.garrebex.remote.firetv.data.global

import androidx.lifecycle.ViewModel

class AppPremiumManager(
    private val storekitManager: StorekitManager
) : ViewModel() {

    val storekitStateFlow = storekitManager.storekitStateFlow
}
