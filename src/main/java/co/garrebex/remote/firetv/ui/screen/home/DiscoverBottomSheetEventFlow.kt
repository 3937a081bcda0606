/*
 * Narrows an untyped upstream flow to ShowDiscoverBottomSheet events. Each collect starts a new
 * upstream collection through DiscoverBottomSheetEventCollector.
 */
package co.garrebex.remote.firetv.ui.screen.home

import co.garrebex.remote.firetv.base.BaseEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiscoverBottomSheetEventFlow(private val upstream: Flow<Any?>) : Flow<BaseEvent.ShowDiscoverBottomSheet> {
    override suspend fun collect(collector: FlowCollector<BaseEvent.ShowDiscoverBottomSheet>) {
        upstream.collect(DiscoverBottomSheetEventCollector(collector))
    }
}
