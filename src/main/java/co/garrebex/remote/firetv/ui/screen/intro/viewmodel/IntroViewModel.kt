/*
 * Builds the intro pages and records analytics when the intro button is pressed. Init calls
 * createListIntro, which posts UpdateListIntro; onEventTriggered then copies that list into the
 * state. The state starts empty, so the pages appear only after Init has been processed.
 * ButtonPressed changes no state; it only sends a tracking event named after the page index.
 */
package co.garrebex.remote.firetv.ui.screen.intro.viewmodel

import app.analysis.MLAnalysis
import app.analytics.AnalyticRequest
import android.content.Context
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.ui.screen.intro.data.IntroInfo
import java.util.Locale

class IntroViewModel:BaseViewModel<IntroState, IntroEvent, IntroAction>(){

    override fun initState(): IntroState {
        return IntroState()
    }

    private fun createListIntro(context: Context) {
        val list = mutableListOf<IntroInfo>()
        // Titles are uppercased with Locale.ROOT, so the result does not change with the device
        // language.
        list.add(
            IntroInfo(
                image = R.drawable.img_intro1,
                title = context.getString(R.string.intro1_title).uppercase(Locale.ROOT),
                description = context.getString(R.string.intro1_description),
            )
        )
        list.add(
            IntroInfo(
                image = R.drawable.img_intro2,
                title = context.getString(R.string.intro2_title).uppercase(Locale.ROOT),
                description = context.getString(R.string.intro2_description),
            )
        )
        list.add(
            IntroInfo(
                image = R.drawable.img_intro3,
                title = context.getString(R.string.intro3_title).uppercase(Locale.ROOT),
                description = context.getString(R.string.intro3_description),
            )
        )
        postEvent(IntroEvent.UpdateListIntro(list))
    }

    override fun onEventTriggered(event: IntroEvent) = when(event) {
        is IntroEvent.UpdateListIntro -> {
            // copy builds a new state object with the list replaced instead of changing the
            // current one.
            setState(viewState.value.copy(listIntro = event.listIntro))
        }
    }

    override fun processAction(action: IntroAction) {
        when(action) {
            is IntroAction.Init -> {
                createListIntro(action.context)
            }
            is IntroAction.ButtonPressed -> {
                // Index 0 maps to INTRO_1 and 1 to INTRO_2. Any other value, such as 2, 7 or -1,
                // maps to INTRO_3.
                val eventName = when(action.index) {
                    0 -> "INTRO_1"
                    1 -> "INTRO_2"
                    else -> "INTRO_3"
                }
                MLAnalysis.track(AnalyticRequest(eventName, null))
            }
        }
    }
}
