/*
 * Closes the Alexa guideline sheet, saves the not-show-again choice if it was ticked, then marks
 * the Alexa sheet to show. It finishes by publishing StartVoiceCommand. hide() suspends until the
 * sheet is hidden, so the later steps run only after that.
 */
package co.garrebex.remote.firetv.ui.screen.home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import co.garrebex.remote.firetv.base.BaseEvent
import co.garrebex.remote.firetv.base.EventBus

@OptIn(ExperimentalMaterialApi::class)
suspend fun showAlexaGuidelineSheet(
    alexaGuidelineModalSheet: ModalBottomSheetState,
    notShowAgain: Boolean,
    viewModel: HomeViewModel,
    isShowAlexaBottomSheet: MutableState<Boolean>
) {
    alexaGuidelineModalSheet.hide()
    if (notShowAgain) {
        viewModel.postAction(HomeAction.SaveAlexaGuidelineNotShowAgain)
    }
    isShowAlexaBottomSheet.value = true
    EventBus.publish(BaseEvent.StartVoiceCommand)
}
