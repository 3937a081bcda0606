/*
 * Shows a full-screen modal bottom sheet for voice input, with a looping soundwave animation above
 * a circular close button. The caller owns the ModalBottomSheetState, and this composable reads
 * its visibility to drive the animation. Tapping the close button publishes a stop event on the
 * event bus, hides the sheet and records an analytics event, in that order, inside one coroutine.
 * Sizes and offsets scale with the screen's dp dimensions from the current configuration.
 */
package co.garrebex.remote.firetv.ui.screen.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.base.BaseEvent
import co.garrebex.remote.firetv.base.EventBus
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch
import app.analysis.MLAnalysis
import app.analytics.AnalyticRequest

/**
 * The opt-in is required because ModalBottomSheetLayout and ModalBottomSheetState are experimental
 * Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AlexaBottomSheet(
    sheetState: ModalBottomSheetState,
) {
    // hide() is a suspend function, so the tap handler needs this scope, which is cancelled when
    // the composable leaves composition.
    val scope = rememberCoroutineScope()

    // The composition is loaded asynchronously and stays null until the raw resource is parsed, so
    // the animation appears once loading finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.soundwave))
    // The soundwave loops while the sheet is visible and restarts each time the sheet is shown.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = sheetState.isVisible,
        restartOnPlay = true,
        iterations = LottieConstants.IterateForever,
    )
    val configuration = LocalConfiguration.current
    // On a 400 by 800 dp screen, the animation is 280 dp square with 115.2 dp of top padding, and
    // the close button sits 216 dp below it.
    val screenWidthDp = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp

    // The sheet background is transparent, so only the Column's dark color is visible, and the
    // empty trailing content leaves nothing behind the scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color(0xFF141312))
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                //  Lottie animation
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier
                        .padding(top = (screenHeightDp * 0.144f).dp)
                        .size((screenWidthDp * 0.7f).dp),
                )

                //  Close button
                Box(
                    modifier = Modifier
                        .padding(top = (screenHeightDp * 0.27f).dp)
                        .background(color = Color.Transparent)
                        .clip(shape = CircleShape)
                        .border(width = 1.dp, color = Color(0xFF454545), shape = CircleShape)
                        .size(56.dp)
                        .pointerInput(Unit) {
                            // onTap fires only after a completed tap, not on the initial press.
                            detectTapGestures(onTap = {
                                // Stop the voice command, hide the sheet, then log the end event
                                scope.launch {
                                    // Publishing first sends the stop signal before hide()
                                    // suspends for the sheet's closing animation.
                                    EventBus.publish(BaseEvent.StopVoiceCommand)
                                    sheetState.hide()
                                    // This runs only after hide() returns, so a coroutine
                                    // cancelled mid-hide logs nothing.
                                    MLAnalysis.track(AnalyticRequest("voice_assistant_button_end", null))
                                }
                            })
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The 36 dp icon centred in the 56 dp circle leaves a 10 dp margin on each
                    // side.
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        },
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent,
    ) {
    }
}
