/*
 * Carries built intro pages from list creation back into the view model's state.
 */
package co.garrebex.remote.firetv.ui.screen.intro.viewmodel

import co.garrebex.remote.firetv.ui.screen.intro.data.IntroInfo

sealed class IntroEvent {
    data class UpdateListIntro(val listIntro: List<IntroInfo> = mutableListOf()): IntroEvent()
}
