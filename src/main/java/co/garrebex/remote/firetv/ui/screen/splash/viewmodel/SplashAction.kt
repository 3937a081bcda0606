/*
 * Sealed action type that SplashViewModel.processAction receives from the screen.
 */
package co.garrebex.remote.firetv.ui.screen.splash.viewmodel

sealed class SplashAction
