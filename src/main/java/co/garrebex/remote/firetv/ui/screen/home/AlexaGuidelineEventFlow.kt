/*
 * Narrows an untyped upstream flow to ShowAlexaGuideline events. Each collect starts a new
 * upstream collection through AlexaGuidelineEventCollector.
 */
package co.garrebex.remote.firetv.ui.screen.home

import co.garrebex.remote.firetv.base.BaseEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlexaGuidelineEventFlow(private val upstream: Flow<Any?>) : Flow<BaseEvent.ShowAlexaGuideline> {
    override suspend fun collect(collector: FlowCollector<BaseEvent.ShowAlexaGuideline>) {
        upstream.collect(AlexaGuidelineEventCollector(collector))
    }
}
