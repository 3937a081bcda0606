/*
 * Moves the held WebView forward one page, and does nothing when the WebView is null or has no
 * later page.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import android.webkit.WebView

import androidx.compose.runtime.MutableState

class GoForwardAction(
    private val webView: MutableState<WebView?>
) : Function0<Unit> {
    override fun invoke() {
        if (webView.value?.canGoForward() == true) {
            webView.value?.goForward()
        }
    }
}
