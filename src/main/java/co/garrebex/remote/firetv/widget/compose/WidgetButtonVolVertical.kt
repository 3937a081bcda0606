/*
 * Draws a vertical volume rocker for a Glance app widget: a rounded box whose full-size background
 * image follows a remembered VolState, with two invisible clickable halves laid over it. A tap on
 * a half cancels any pending press job, then launches a new one in the remembered coroutine scope.
 * That job shows the matching pressed background, waits 200 ms, fires the callback and restores
 * the idle background. The job, scope and state are kept across recompositions, so only the most
 * recent tap within a 200 ms window runs its action.
 */
package co.garrebex.remote.firetv.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.screen.remote.view.VolState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun WidgetButtonVolVertical(
    width: Dp = 64.dp,
    height: Dp = 200.dp,
    onVolDown: () -> Unit,
    onVolUp: () -> Unit,
) {
    // Holds the press currently in its delay, or null before the first tap, so the next tap can
    // cancel it.
    var job by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()
    var volState by remember { mutableStateOf(VolState.NONE) }
    // Keyed on volState, so the drawable is picked again only when the press state changes.
    val background = remember(volState) {
        when (volState) {
            VolState.NONE -> R.drawable.bg_vol
            VolState.VOL_UP -> R.drawable.bg_vol_up
            VolState.VOL_DOWN -> R.drawable.bg_vol_down
        }
    }

    Box(
        modifier = GlanceModifier
            .width(width)
            .height(height)
            .cornerRadius(16.dp)
    ) {
        Image(
            provider = ImageProvider(background),
            contentDescription = "bg_vol",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The two children split the height evenly. With the default 200.dp each tap zone is
        // 100.dp, with volume up on top and volume down below.
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(height / 2)
                    .clickable {
                        // If an earlier press is still inside its 200 ms delay, cancelling it
                        // stops its callback from ever running. The new job then takes over the
                        // background state.
                        job?.cancel()
                        // Shows the pressed background briefly before firing the action
                        job = scope.launch {
                            volState = VolState.VOL_UP
                            delay(200)
                            onVolUp()
                            // Runs only after the callback returns, so the pressed image stays
                            // visible for at least the full delay.
                            volState = VolState.NONE
                        }
                    },
                contentAlignment = Alignment.Center
            ) {}
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(height / 2)
                    .clickable {
                        // Mirrors the upper half: a down tap also cancels a pending up press, and
                        // vice versa, because both halves share one job.
                        job?.cancel()
                        job = scope.launch {
                            volState = VolState.VOL_DOWN
                            delay(200)
                            onVolDown()
                            volState = VolState.NONE
                        }
                    },
                contentAlignment = Alignment.Center
            ) {}
        }
    }
}
