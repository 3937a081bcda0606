/*
 * Invokes the Alexa callback, then raises the throttle flag that awaitThrottleReset later clears.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv

import androidx.compose.runtime.MutableState

suspend fun onTopRemoteAlexaClick(onAlexa: () -> Unit, throttle: MutableState<Boolean>) {
    onAlexa.invoke()
    throttle.value = true
}
