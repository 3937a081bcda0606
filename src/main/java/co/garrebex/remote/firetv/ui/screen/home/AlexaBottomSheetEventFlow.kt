/*
 * Narrows an untyped upstream flow to ShowVoiceBottomSheet events. Each collect starts a new
 * upstream collection through AlexaBottomSheetEventCollector.
 */
package co.garrebex.remote.firetv.ui.screen.home

import co.garrebex.remote.firetv.base.BaseEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlexaBottomSheetEventFlow(private val upstream: Flow<Any?>) : Flow<BaseEvent.ShowVoiceBottomSheet> {
    override suspend fun collect(collector: FlowCollector<BaseEvent.ShowVoiceBottomSheet>) {
        upstream.collect(AlexaBottomSheetEventCollector(collector))
    }
}
