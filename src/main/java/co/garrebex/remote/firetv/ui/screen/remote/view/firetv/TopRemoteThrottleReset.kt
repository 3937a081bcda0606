package co.garrebex.remote.firetv.ui.screen.remote.view.firetv

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Releases the throttle two seconds after it was set
suspend fun awaitThrottleReset(throttle: MutableState<Boolean>) {
    // An unset throttle returns at once, with no delay.
    if (throttle.value) {
        // Two seconds counted from this call; if the coroutine is cancelled during the wait, the
        // throttle stays set.
        delay(2000L)
        throttle.value = false
    }
}
