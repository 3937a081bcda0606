/*
 * Draws a two-part volume rocker whose background image shows which half is held. A single
 * remembered VolState is written by the pointer handlers on the up and down icons and read to pick
 * the background drawable, so a press redraws the rocker on the next recomposition. Each half
 * sends its key once, on touch-down, and any later event for that half resets the state to NONE.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view

import android.view.MotionEvent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.model.RemoteKey
import co.garrebex.remote.firetv.ui.theme.ColorA3A
import co.garrebex.remote.firetv.ui.theme.ColorWhite

@Suppress("LongParameterList")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonRokuVol(width: Dp, height: Dp, onClick: (RemoteKey) -> Unit) {
    // Kept across recompositions, and only the pointer handlers below change it.
    var volState by remember { mutableStateOf(VolState.NONE) }

    // Keyed on volState, so the drawable id is recomputed only when the state changes.
    val bgId = remember(volState) {
        when (volState) {
            VolState.NONE -> R.drawable.bg_vol
            VolState.VOL_UP -> R.drawable.bg_vol_up
            VolState.VOL_DOWN -> R.drawable.bg_vol_down
        }
    }

    Box(
        modifier = Modifier
            .width(width)
            .height(height),
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the background to the exact width and height passed in, ignoring
        // the image's aspect ratio.
        Image(
            painter = painterResource(bgId),
            contentDescription = "bg_vol",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // SpaceBetween with equal weights gives each icon half of the height left over beside the
        // divider.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(
                    RemoteKey.VOL_UP.res
                ),
                contentDescription = "vol_up",
                modifier = Modifier
                    .weight(1f).pointerInteropFilter { event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            // No repeat is scheduled, so holding the button sends VOL_UP just
                            // once.
                            volState = VolState.VOL_UP
                            onClick(RemoteKey.VOL_UP)
                        } else {
                            // Any other action clears the highlight, including a move as well as
                            // up or cancel, so even a slight finger movement while held restores
                            // the plain background.
                            volState = VolState.NONE
                        }
                        // Consuming every event keeps the later events of the gesture coming to
                        // this handler.
                        true
                    },
                tint = ColorWhite
            )

            // A 1.5 dp divider, inset 20 dp on each side, separates the two halves.
            Spacer(
                Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .background(ColorA3A)
                    .height(1.5.dp)
            )

            Icon(
                painter = painterResource(
                    RemoteKey.VOL_DOWN.res
                ),
                contentDescription = "vol_down",
                modifier = Modifier
                    .weight(1f)
                    .pointerInteropFilter { event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            volState = VolState.VOL_DOWN
                            onClick(RemoteKey.VOL_DOWN)
                        } else {
                            volState = VolState.NONE
                        }
                        // Same handling as the upper half, mirrored for VOL_DOWN.
                        true
                    },
                tint = ColorWhite
            )
        }
    }
}
