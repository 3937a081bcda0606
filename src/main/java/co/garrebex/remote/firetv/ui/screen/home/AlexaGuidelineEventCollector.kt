/*
 * Forwards only ShowAlexaGuideline values from an untyped event stream to the wrapped collector
 * and drops all others.
 */
package co.garrebex.remote.firetv.ui.screen.home

import co.garrebex.remote.firetv.base.BaseEvent
import kotlinx.coroutines.flow.FlowCollector

class AlexaGuidelineEventCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The unchecked cast assumes T is ShowAlexaGuideline or a supertype of it.
        if (value is BaseEvent.ShowAlexaGuideline) downstream.emit(value as T)
    }
}
