/*
 * Draws a Glance widget volume control with two side-by-side tap halves for volume down and volume
 * up. A tap cancels any pending press job, shows the matching pressed background for 200 ms, then
 * calls the callback and resets to the neutral background. The two halves share the job and
 * volState, so a new tap on either half drops an earlier press that is still waiting.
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
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.screen.remote.view.VolState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun WidgetButtonVolHorizontal(
    width: Dp = 126.dp,
    height: Dp = 56.dp,
    onVolDown : () -> Unit,
    onVolUp :() -> Unit
) {

    // Holds the press job shared by both halves. A tap during another press's 200 ms delay cancels
    // that job, so the earlier callback never fires.
    var job by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()
    // Drives the background choice below. Each press job sets it to its side and back to NONE
    // after its callback.
    var volState by remember { mutableStateOf(VolState.NONE) }

    // Background image follows the pressed side
    val background = remember(volState) {
        when (volState) {
            VolState.NONE -> R.drawable.bg_vol_horizontal
            VolState.VOL_UP -> R.drawable.bg_vol_up_horizontal
            VolState.VOL_DOWN -> R.drawable.bg_vol_down_horizontal
        }
    }

    Box(
        modifier = GlanceModifier
            .width(width)
            .height(height)
            .padding(16.dp)
    ) {
        // Drawn first inside the Box, so the Row of tap targets sits on top of it. FillBounds
        // stretches it to the padded area.
        Image(
            provider = ImageProvider(background),
            contentDescription = "bg_vol",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each half takes an equal share of the padded width, so the default 126.dp gives two 47.dp tap targets.
            Box(
                modifier = GlanceModifier
                    .defaultWeight()
                    .fillMaxHeight()
                    .clickable {
                        job?.cancel()
                        // The callback runs only after the delay, so a job cancelled by a quick
                        // second tap never calls onVolDown and leaves volState to the newer job.
                        job = scope.launch {
                            volState = VolState.VOL_DOWN
                            delay(200)
                            onVolDown()
                            volState = VolState.NONE
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    provider = ImageProvider(R.drawable.ic_headset_volume_down),
                    contentDescription = "btnVolDown"
                )
            }
            Box(
                modifier = GlanceModifier
                    .defaultWeight()
                    .fillMaxHeight()
                    .clickable {
                        // Works the same way as the down half but with VOL_UP and onVolUp. Since
                        // the job is shared, an up tap cancels a pending down press, and the
                        // reverse.
                        job?.cancel()
                        job = scope.launch {
                            volState = VolState.VOL_UP
                            delay(200)
                            onVolUp()
                            volState = VolState.NONE
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    provider = ImageProvider(R.drawable.ic_headset_volume_up),
                    contentDescription = "btnVolUp"
                )
            }
        }
    }

}
