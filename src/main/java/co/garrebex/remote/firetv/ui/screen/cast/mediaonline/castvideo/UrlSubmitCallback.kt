/*
 * Handles a URL submitted from the browser page by clearing the visible flag, posting a
 * GetUrlVideo action to the view model, and scrolling the list to its first item.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UrlSubmitCallback(
    private val scope: CoroutineScope,
    private val visibleDelegate: MutableState<Boolean>,
    private val videoOnlineViewModel: CastVideoViewModel,
    private val scrollState: LazyListState,
) : (String?) -> Unit {
    override fun invoke(submitUrl: String?) {
        visibleDelegate.value = false
        // A null URL posts nothing, but the flag is still cleared and the list still scrolls.
        submitUrl?.let { videoOnlineViewModel.postAction(CastVideoAction.GetUrlVideo(submitUrl)) }
        // Back to the top of the list
        scope.launch { scrollState.scrollToItem(0, 0) }
    }
}
