/*
 * Fills the remaining height of its parent column with a single LazyColumn whose items come from
 * LazyColumnContent, which places one browser page wired to the shared URL, progress, text and
 * WebView state. The same LazyListState drives this column and is also handed down to the content,
 * so submitting a URL scrolls this very list back to its top.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import android.webkit.WebView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import co.garrebex.remote.firetv.ui.theme.color111

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ColumnScope.BottomSheetContent(
    values: PaddingValues,
    scrollState: LazyListState,
    url: MutableState<String>,
    visibleDelegate: MutableState<Boolean>,
    progressDelegate: MutableIntState,
    onTextUrl: MutableState<String>,
    webView: MutableState<WebView?>,
    scope: CoroutineScope,
    videoOnlineViewModel: CastVideoViewModel,
) {
    // Top padding is taken from values so the list starts below whatever sits above it, and
    // weight(1f) gives it the height left over by the column's other children.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = values.calculateTopPadding())
            .weight(1f)
            .background(color111),
        state = scrollState,
        content = LazyColumnContent(
            url = url,
            visibleDelegate = visibleDelegate,
            progressDelegate = progressDelegate,
            onTextUrl = onTextUrl,
            webView = webView,
            scope = scope,
            videoOnlineViewModel = videoOnlineViewModel,
            scrollState = scrollState
        )
    )
}
