/*
 * Splash UI state; onEventTriggered sets isCompleted, hasError and isFirstOpen together.
 */
package co.garrebex.remote.firetv.ui.screen.splash.viewmodel

data class SplashState(
    val isCompleted: Boolean = false,
    val hasError: Boolean = false,
    val isFirstOpen: Boolean = false
)
