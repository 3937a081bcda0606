/*
 * Hilt application entry point: the generated Hilt_App base does the injection, and onCreate adds
 * nothing beyond calling it. Reading either lateinit field before it is assigned throws.
 */
package co.garrebex.remote.firetv.activity

import co.garrebex.remote.firetv.data.global.StorekitState
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.flow.StateFlow

@HiltAndroidApp
class App : Hilt_App() {
    // Set by App_MembersInjector when Hilt_App.onCreate injects the app.
    lateinit var storekitStateFlow: StateFlow<StorekitState>
    lateinit var sharePreferenceService: SharePreferenceService

    override fun onCreate() {
        super.onCreate()
    }
}
