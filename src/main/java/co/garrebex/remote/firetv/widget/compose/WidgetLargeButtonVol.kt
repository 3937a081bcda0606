/*
 * Draws a home-screen widget volume rocker: a rounded box whose background drawable follows the
 * current volume state, covered by two equal-width tap zones with no visible content. A tap on the
 * left zone shows the down background, waits 200 ms, calls onVolDown and resets to the neutral
 * image; the right zone does the same for up. Both zones share one job slot, so a new tap cancels
 * any press still waiting.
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
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.screen.remote.view.VolState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun WidgetLargeButtonVol(
    height: Dp = 56.dp,
    onVolDown: () -> Unit,
    onVolUp: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Holds the press coroutine that is still waiting, if any; both zones read and replace it.
    var job by remember { mutableStateOf<Job?>(null) }
    var volState by remember { mutableStateOf(VolState.NONE) }

    // Recomputed only when volState changes, mapping each of the three states to its drawable.
    val backgroundRes = remember(volState) {
        when (volState) {
            VolState.NONE -> R.drawable.bg_large_vol
            VolState.VOL_UP -> R.drawable.bg_large_vol_up
            VolState.VOL_DOWN -> R.drawable.bg_large_vol_down
        }
    }
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(height)
            .cornerRadius(16.dp)
    ) {
        Image(
            provider = ImageProvider(backgroundRes),
            contentDescription = "bg_vol",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        // Each child uses defaultWeight, so the two tap zones split the width in half.
        Row(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = GlanceModifier
                    .defaultWeight()
                    .fillMaxHeight()
                    .clickable {
                        // Cancelling during the delay drops that press's callback: tapping down
                        // then up within 200 ms sends only onVolUp, 200 ms after the second tap.
                        job?.cancel()
                        // Show the pressed background briefly before sending the key.
                        job = coroutineScope.launch {
                            volState = VolState.VOL_DOWN
                            delay(200)
                            onVolDown()
                            // Skipped if the job is cancelled first; the newer job then sets the
                            // state itself.
                            volState = VolState.NONE
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
            }

            Row(
                modifier = GlanceModifier
                    .defaultWeight()
                    .fillMaxHeight()
                    .clickable {
                        // Same cancel-and-replace rule as the left zone, so up and down presses
                        // never overlap.
                        job?.cancel()
                        job = coroutineScope.launch {
                            volState = VolState.VOL_UP
                            delay(200)
                            onVolUp()
                            volState = VolState.NONE
                        }
                    },
                horizontalAlignment = Alignment.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
            }
        }
    }
}
