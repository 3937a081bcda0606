/*
 * Composes the browser toolbar for the cast video screen. It reads the page progress and
 * visibility states, wraps the URL state in a text updater, builds a back action, and passes them
 * with the navController to ToolbarBrowser. Because progress and visible are read through
 * delegates inside invoke, this composable recomposes whenever either value changes.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import co.garrebex.remote.firetv.ui.screen.browser.ToolbarBrowser

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class BrowserToolbarContent(
    private val navController: NavController,
    private val onTextUrl: MutableState<String>,
    private val url: MutableState<String>,
    private val progressDelegate: MutableFloatState,
    private val visibleDelegate: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val viewState: State<CastVideoState>,
    private val videoOnlineViewModel: CastVideoViewModel,
    private val onCloseDialog:()->Unit,
    private val modalBottomSheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        val progress by progressDelegate
        val visible by visibleDelegate
        val navController = navController
        val onTextUrl = onTextUrl
        val url = url
        // Keyed on the url state object, the same updater is kept across recompositions and
        // rebuilt only if a different state is passed in.
        val onUrlChange = remember(url) {
            UrlTextUpdater(url)
        }
        // Unlike the remembered URL updater, the back action is built anew on every recomposition.
        ToolbarBrowser(
            navController,
            onTextUrl,
            progress,
            visible,
            onUrlChange,
            BackScreenAction(
                scope,
                viewState,
                videoOnlineViewModel,
                onCloseDialog,
                modalBottomSheetState
            )
        )
    }
}
