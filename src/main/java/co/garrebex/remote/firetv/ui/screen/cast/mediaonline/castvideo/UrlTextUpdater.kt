/*
 * Callback that writes each new text value straight into the URL state.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.runtime.MutableState

class UrlTextUpdater(private val url: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(v: String) {
        url.value = v
    }
}
