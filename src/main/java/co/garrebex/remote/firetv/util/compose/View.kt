package co.garrebex.remote.firetv.util.compose

import androidx.compose.foundation.clickable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// How long clickableSingle ignores clicks after one got through
const val CLICK_SINGLE_WINDOW_MS = 500L

// Runs the first event and drops the ones that come while it is closed; it opens again after the window
class ClickCutter(
    private val scope: CoroutineScope,
    private val open: MutableState<Boolean>,
) : MultipleEventsCutterManager {
    override fun processEvent(event: () -> Unit) {
        if (!open.value) return
        open.value = false
        event()
        scope.launch {
            delay(CLICK_SINGLE_WINDOW_MS)
            open.value = true
        }
    }
}

// A clickable that ignores repeated clicks within CLICK_SINGLE_WINDOW_MS
fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = composed {
    val scope = rememberCoroutineScope()
    val open = remember { mutableStateOf(true) }
    val cutter = remember(scope) { ClickCutter(scope, open) }
    clickable(enabled = enabled) { cutter.processEvent(onClick) }
}
