/*
 * Outcomes of splash initialization, each carrying whether this is the first app open.
 */
package co.garrebex.remote.firetv.ui.screen.splash.viewmodel

sealed class SplashEvent {
    class Completed(val isFirstOpen: Boolean) : SplashEvent()
    class Failed(val isFirstOpen: Boolean) : SplashEvent()
}
