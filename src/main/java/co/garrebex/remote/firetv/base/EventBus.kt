/*
 * Broadcasts any object to all current collectors of one shared flow. With no replay or buffer,
 * publish waits for subscribers, and events sent while nobody collects are lost.
 */
package co.garrebex.remote.firetv.base

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

object EventBus {
    private val events = MutableSharedFlow<Any>()
    val eventsFlow: SharedFlow<Any> = events.asSharedFlow()

    suspend fun publish(event: Any) {
        events.emit(event)
    }

    // Delivers only the events of type T to onEvent
    suspend inline fun <reified T> subscribe(crossinline onEvent: (T) -> Unit) {
        // Never returns normally because a shared flow never completes; cancel the collecting
        // coroutine to stop.
        eventsFlow.filterIsInstance<T>().collectLatest { event ->
            onEvent(event)
        }
    }
}
