/*
 * Relays WebView loading progress, the current URL and load-finished signals into three callbacks.
 * Every progress change goes to onLoading. onFinish fires when progress reaches full and again
 * when a title arrives, so it can run more than once for one page.
 */
package co.garrebex.remote.firetv.ui.screen.browser

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView

class MkWebChromeClient internal constructor(
    val onLoading: (Int) -> Unit,
    val onFinish: (String?) -> Unit,
    val onUrl: (String) -> Unit
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        onLoading.invoke(newProgress)
        // Progress 40 only reports loading, while progress 100 also reports the current URL as
        // finished.
        if (newProgress > 0 && newProgress == WEB_PROGRESS_MAX) {
            onFinish(view.url)
        }
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap) {
        super.onReceivedIcon(view, icon)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        // view.url is nullable, so onUrl is skipped when it is null, while onFinish still receives
        // null.
        view.url?.let { onUrl(it) }
        onFinish(view.url)
    }

    companion object {
        private const val WEB_PROGRESS_MAX = 100
    }
}
