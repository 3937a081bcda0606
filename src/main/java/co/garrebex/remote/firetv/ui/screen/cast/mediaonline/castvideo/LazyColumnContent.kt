/*
 * Acts as the content lambda for the LazyColumn: an instance holds the screen's shared state, and
 * when it is invoked with the list scope it emits the single browser page item with all of that
 * state.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import android.webkit.WebView

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class LazyColumnContent(
    private val url: MutableState<String>,
    private val visibleDelegate: MutableState<Boolean>,
    private val progressDelegate: MutableIntState,
    private val onTextUrl: MutableState<String>,
    private val webView: MutableState<WebView?>,
    private val scope: CoroutineScope,
    private val videoOnlineViewModel: CastVideoViewModel,
    private val scrollState: LazyListState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Inside invoke, scope is the list scope parameter, so this.scope is needed to pass the
        // coroutine scope held by the class.
        scope.WebViewItem(
            url = url,
            visibleDelegate = visibleDelegate,
            progressDelegate = progressDelegate,
            onTextUrl = onTextUrl,
            webView = webView,
            scope = this.scope,
            videoOnlineViewModel = videoOnlineViewModel,
            scrollState = scrollState,
        )
    }
}
