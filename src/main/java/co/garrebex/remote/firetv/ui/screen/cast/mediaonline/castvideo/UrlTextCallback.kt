/*
 * Copies each new address text into the shared onTextUrl state, replacing the previous value.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.runtime.MutableState

internal class UrlTextCallback(
    private val onTextUrl: MutableState<String>
) : (String) -> Unit {
    override fun invoke(textUrl: String) {
        onTextUrl.value = textUrl
    }
}
