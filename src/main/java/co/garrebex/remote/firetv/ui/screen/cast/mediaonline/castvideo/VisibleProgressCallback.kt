/*
 * Reports page loading progress by setting the visible flag to true and storing the new value, so
 * progress shows again after a submit has hidden it.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class VisibleProgressCallback(
    private val visibleDelegate: MutableState<Boolean>,
    private val progressDelegate: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        visibleDelegate.value = true
        progressDelegate.intValue = progress
    }
}
