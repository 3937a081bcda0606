/*
 * Adds one list item holding the browser page, wiring it to the shared URL and WebView state and
 * to three callbacks that write back into that state or into the view model. The progress and text
 * callbacks are remembered against their state holders, so they keep the same instance across
 * recompositions.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import android.webkit.WebView

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import co.garrebex.remote.firetv.ui.screen.browser.WebViewPage

import kotlinx.coroutines.CoroutineScope

internal fun LazyListScope.WebViewItem(
    url: MutableState<String>,
    visibleDelegate: MutableState<Boolean>,
    progressDelegate: MutableIntState,
    onTextUrl: MutableState<String>,
    webView: MutableState<WebView?>,
    scope: CoroutineScope,
    videoOnlineViewModel: CastVideoViewModel,
    scrollState: LazyListState
) = item {
    WebViewPage(
        url = url,
        onProgress = remember(visibleDelegate, progressDelegate) {
            VisibleProgressCallback(
                visibleDelegate = visibleDelegate,
                progressDelegate = progressDelegate
            )
        },
        onTextUrl = remember(onTextUrl) {
            UrlTextCallback(
                onTextUrl = onTextUrl,
            )
        },
        onSubmitUrl = UrlSubmitCallback(
            scope = scope,
            visibleDelegate = visibleDelegate,
            videoOnlineViewModel = videoOnlineViewModel,
            scrollState = scrollState
        ),
        webView = webView
    )
}
