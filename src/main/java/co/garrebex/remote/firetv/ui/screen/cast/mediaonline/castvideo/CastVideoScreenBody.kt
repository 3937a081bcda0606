/*
 * Shows a browser bar with the number of videos currently in the view state's list. The bar's show
 * and hide events resume and pause the shared WebView, and its submit action opens the cast modal
 * sheet by launching show() in the given scope.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import android.webkit.WebView

import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import co.garrebex.remote.firetv.ui.screen.browser.BottomBrowser
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.ViewSpace

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Bottom bar: browser controls, plus room for the casting bar while casting
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CastVideoScreenBody(
    viewState: State<CastVideoState>,
    webView: MutableState<WebView?>,
    isCasting: Boolean,
    scope: CoroutineScope,
    castModalSheet: ModalBottomSheetState
) = Column {

    val listVideo = viewState.value.listVideo.size

    // Each callback is remembered per webView holder so it keeps the same instance across
    // recompositions, and a null WebView makes it do nothing.
    BottomBrowser(
        onShow = remember(webView) { { webView.value?.onResume() } },
        onGone = remember(webView) { { webView.value?.onPause() } },
        count = listVideo,
        onSubmit = { scope.launch { castModalSheet.show() } })

    if (isCasting) {
        ViewSpace(height = 60.dp)
    }
}
