/*
 * Handles a ShowAlexaGuideline event by setting the shared Compose flag to true, ignoring the
 * event itself.
 */
package co.garrebex.remote.firetv.ui.screen.home

import androidx.compose.runtime.MutableState
import co.garrebex.remote.firetv.base.BaseEvent

class AlexaGuidelineEventHandler(
    private val isShowAlexaGuideline: MutableState<Boolean>,
) {
    suspend fun invokeSuspend(sheet: BaseEvent.ShowAlexaGuideline) {
        isShowAlexaGuideline.value = true
    }
}
