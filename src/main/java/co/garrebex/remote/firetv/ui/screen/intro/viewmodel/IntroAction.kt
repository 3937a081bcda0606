/*
 * Inputs the intro view model handles: a Context to build pages, and a button index.
 */
package co.garrebex.remote.firetv.ui.screen.intro.viewmodel

import android.content.Context

sealed class IntroAction {
    data class Init(val context: Context) : IntroAction()
    data class ButtonPressed(val index: Int) : IntroAction()
}
