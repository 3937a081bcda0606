/*
 * Screen state for the intro pages, empty until an update event supplies them.
 */
package co.garrebex.remote.firetv.ui.screen.intro.viewmodel

import co.garrebex.remote.firetv.ui.screen.intro.data.IntroInfo

data class IntroState(
    val listIntro: List<IntroInfo> = mutableListOf()
)
