/*
 * Opens volume control by setting the shared flag to true; nothing here sets it back to false.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.runtime.MutableState

internal class OpenVolumeAction(
    private val openVolumeControl: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        openVolumeControl.value = true
    }
}
