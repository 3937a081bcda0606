/*
 * Maps page start and finish events to callbacks: start resets the reported progress to 0, and
 * finish reports the WebView's current URL. Link navigation keeps the default WebViewClient
 * handling.
 */
package co.garrebex.remote.firetv.ui.screen.browser

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class MkWebViewClient internal constructor(
    val onLoading: (Int) -> Unit,
    val onUrl: (String) -> Unit,
    val onFinish: (String?) -> Unit
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        // This reads view.url rather than the url parameter. When view.url is null, onUrl is
        // skipped and onFinish receives null.
        view.url?.let { onUrl(it) }
        onFinish(view.url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Reporting 0 restarts the shown progress before the later values arrive through
        // onLoading.
        onLoading(0)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }
}
