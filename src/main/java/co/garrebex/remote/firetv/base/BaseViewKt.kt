/*
 * Wraps a screen's content in a Material Scaffold and layers a message dialog and two independent
 * progress spinners over it. A BaseViewManager, when given, sends actions that the view collects
 * into local state, while a ViewLoading, when given, drives a full-area spinner straight from its
 * status.
 */
package co.garrebex.remote.firetv.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.garrebex.remote.firetv.data.model.ViewStatus
import co.garrebex.remote.firetv.ui.theme.ColorTransparent

@Composable
fun BaseView(
    modifier: Modifier = Modifier,
    manager: BaseViewManager? = null,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    viewLoading: ViewLoading? = null,
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = ColorTransparent,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Holds the text of the dialog to show, and null means no dialog, so one nullable value
    // carries both visibility and message.
    var isDialogVisible by remember { mutableStateOf<String?>(null) }
    var isShowLoading by remember { mutableStateOf(false) }
    // Reacts to the actions the manager emits for as long as this view is shown
    LaunchedEffect(true) {
        // The constant key starts collecting once when BaseView enters composition and cancels
        // when it leaves; with a null manager the effect ends at once and no action is ever
        // handled.
        manager?.baseViewAction?.collect {
            when (it) {
                is BaseViewAction.HideLoading -> isShowLoading = false
                is BaseViewAction.ShowLoading -> isShowLoading = true
                is BaseViewAction.ShowDialog -> isDialogVisible = it.msg
            }
        }
    }
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        backgroundColor = containerColor,
    ) {
        content(it)

        if (isDialogVisible != null) {
            // A second ShowDialog while one is open replaces the text rather than stacking
            // dialogs, and dismissing resets the state so the next message can show.
            AppDialog(isDialogVisible!!) {
                isDialogVisible = null
            }
        }
        if (isShowLoading) {
            // The empty dismiss handler keeps this spinner up on back press or outside tap, so
            // only a HideLoading action removes it.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(usePlatformDefaultWidth = false),
            ) {
                CircularProgressIndicator()
            }
        }
        if (viewLoading?.viewStatus == ViewStatus.Loading) {
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
