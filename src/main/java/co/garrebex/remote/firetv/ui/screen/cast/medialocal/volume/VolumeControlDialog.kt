/*
 * Shows a dialog with a volume icon, a title and a 0–100 slider for the view model's volume. The
 * dialog collects the view model's state, turns its volume into a Float for the slider, and posts
 * each slider change back as a VolumeAction. TrackVolume keeps its own slider position, reseeded
 * whenever the incoming volume changes, so a drag shows at once while state updates arrive later.
 * Dismiss requests go straight to the caller's onDismiss.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color465
import co.garrebex.remote.firetv.ui.theme.ColorC1D
import co.garrebex.remote.firetv.ui.theme.ColorEF3
import co.garrebex.remote.firetv.ui.theme.ColorWhite

@Composable
fun VolumeControlDialog(
    viewModel: VolumeControlViewModel = hiltViewModel(),
    onDismiss: () -> Unit
) {
    // Collecting the state flow recomposes the dialog each time the view model publishes a new
    // state.
    val viewState by viewModel.viewState.collectAsState()
    // Keyed on onDismiss, so the same lambda is reused across recompositions until the caller
    // passes a different one.
    val onDismissCallback = remember(onDismiss) {
        {
            onDismiss.invoke()
        }
    }
    Dialog(onDismissRequest = onDismissCallback) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorC1D, RoundedCornerShape(8.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_volume),
                contentDescription = "icon_volume",
                modifier = Modifier.size(48.dp),
                tint = ColorWhite
            )
            Text(
                text = stringResource(R.string.volume_tv),
                modifier = Modifier.padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTextStyle.typography.subtitle1.copy(
                    color = ColorWhite,
                    fontSize = 16.sp,
                    lineHeight = 19.sp
                )
            )
            // A missing volumeInfo gives a null volume, which TrackVolume shows as 0.
            TrackVolume(
                volume = viewState.volumeInfo?.volume?.toFloat(),
                onVolumeChange = remember(viewModel) {
                    { volume ->
                        viewModel.postAction(VolumeControlAction.VolumeAction(volume))
                    }
                }
            )
        }
    }
}

/**
 * Draws the volume slider seeded from volume and reports each changed value to onVolumeChange.
 */
@Suppress("MagicNumber")
@Composable
fun TrackVolume(volume: Float?, onVolumeChange: (newValue: Float) -> Unit) {
    // Keyed on volume, so a new incoming value such as 40f replaces the local position with 40f,
    // and null starts it at 0f.
    val sliderPosition = remember(volume) { mutableFloatStateOf(volume ?: 0f) }
    val colors = SliderDefaults.colors(
        thumbColor = ColorEF3,
        activeTrackColor = ColorEF3,
        inactiveTrackColor = Color465,
        activeTickColor = ColorEF3,
        inactiveTickColor = Color465
    )
    Box {
        // Values are reported on the same 0–100 scale as the range below, so dragging to the
        // middle reports 50f.
        Slider(
            value = sliderPosition.floatValue,
            onValueChange = { newValue ->
                // Only report real changes to the caller
                if (sliderPosition.floatValue != newValue) {
                    // The caller is told before the local position is stored, so the comparison
                    // above still sees the old value.
                    onVolumeChange.invoke(newValue)
                }
                sliderPosition.floatValue = newValue
            },
            modifier = Modifier.height(16.dp),
            valueRange = (0f..100f),
            interactionSource = remember { MutableInteractionSource() },
            colors = colors
        )
    }
}
