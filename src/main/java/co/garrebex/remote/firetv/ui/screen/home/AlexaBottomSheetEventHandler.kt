/*
 * Handles a ShowVoiceBottomSheet event by setting the shared Compose flag to true, ignoring the
 * event's contents.
 */
package co.garrebex.remote.firetv.ui.screen.home

import androidx.compose.runtime.MutableState
import co.garrebex.remote.firetv.base.BaseEvent

class AlexaBottomSheetEventHandler(
    private val isShowAlexaBottomSheet: MutableState<Boolean>,
) {
    suspend fun invokeSuspend(sheet: BaseEvent.ShowVoiceBottomSheet) {
        isShowAlexaBottomSheet.value = true
    }
}
