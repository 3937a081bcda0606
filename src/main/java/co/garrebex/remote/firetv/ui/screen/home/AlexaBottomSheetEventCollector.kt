/*
 * Forwards only ShowVoiceBottomSheet values from an untyped event stream to the wrapped collector
 * and drops everything else.
 */
package co.garrebex.remote.firetv.ui.screen.home

import co.garrebex.remote.firetv.base.BaseEvent
import kotlinx.coroutines.flow.FlowCollector

class AlexaBottomSheetEventCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The unchecked cast assumes T is ShowVoiceBottomSheet or a supertype of it.
        if (value is BaseEvent.ShowVoiceBottomSheet) downstream.emit(value as T)
    }
}
