/*
 * Forwards only ShowDiscoverBottomSheet values from an untyped event stream to the wrapped
 * collector and drops everything else.
 */
package co.garrebex.remote.firetv.ui.screen.home

import co.garrebex.remote.firetv.base.BaseEvent
import kotlinx.coroutines.flow.FlowCollector

class DiscoverBottomSheetEventCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The unchecked cast assumes T is ShowDiscoverBottomSheet or a supertype of it.
        if (value is BaseEvent.ShowDiscoverBottomSheet) downstream.emit(value as T)
    }
}
