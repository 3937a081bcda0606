package co.garrebex.remote.firetv.ui.screen.home

import R.V0_2
import androidx.compose.runtime.MutableState
import co.garrebex.remote.firetv.base.BaseEvent
import co.garrebex.remote.firetv.base.EventBus

/**
 * Every step after the first call runs only once that call returns. A throw or cancellation skips
 * saving and opening the Alexa sheet.
 */
suspend fun showAlexaGuidelineSheet(
    alexaGuidelineModalSheet: V0_2,
    notShowAgain: Boolean,
    viewModel: HomeViewModel,
    isShowAlexaBottomSheet: MutableState<Boolean>
) {
    alexaGuidelineModalSheet.b()
    if (notShowAgain) {
        viewModel.postAction(HomeAction.SaveAlexaGuidelineNotShowAgain)
    }
    isShowAlexaBottomSheet.value = true
    EventBus.publish(BaseEvent.StartVoiceCommand)
}
