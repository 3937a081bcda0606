/*
 * Builds the remote-control screen: a scaffold whose toolbar gets the connected device's name, a
 * FireTVScreen body, and a device-not-supported dialog driven by the view model's state. Voice
 * input comes from two places: event-bus start/stop events collected for the screen's lifetime,
 * and the voice assistant button. Each checks the connection first and falls back to onDiscover
 * when disconnected. When connected, the request goes through directionConnect with the MIC key
 * and the premium flag, and its onConnected callback requests RECORD_AUDIO. A granted permission
 * posts a voice command to the view model and flips the shared isMuted state.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import app.analysis.MLAnalysis
import app.analytics.AnalyticRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.base.BaseEvent
import co.garrebex.remote.firetv.base.EventBus
import co.garrebex.remote.firetv.data.global.AppPremiumManager
import co.garrebex.remote.firetv.data.model.RemoteKey
import co.garrebex.remote.firetv.ui.screen.remote.directionConnect
import co.garrebex.remote.firetv.ui.screen.remote.view.firetv.FireTVScreen
import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteAction
import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteViewModel
import co.garrebex.remote.firetv.ui.theme.ColorTransparent
import co.garrebex.remote.firetv.util.compose.ToolBarRemote
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Package-level spacing values: 20 for margins and 10 for padding.
 */
val marginRemote = 20f
val paddingRemote = 10f

@Composable
fun RemoteScreen(
    navController: NavHostController,
    viewModel: RemoteViewModel,
    manager: AppPremiumManager = hiltViewModel(),
    onShowInputTextBottom: () -> Unit,
    onDiscover: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val viewState by viewModel.viewState.collectAsState()
    val storekitState by manager.storekitStateFlow.collectAsState()
    // rememberUpdatedState lets the once-launched collectors and button lambdas below read the
    // latest premium flag, not the value captured at first composition.
    val isPremium by rememberUpdatedState(storekitState.isPremium)
    val isShowDialogSupport by rememberUpdatedState(viewState.isShowDialogSupport)
    val connectedDevice by rememberUpdatedState(viewState.deviceConnected)

    // Starts true and alternates on each granted request. The first grant sends
    // VoiceCommand(true), the next sends VoiceCommand(false), and so on, whichever event triggered
    // it.
    var isMuted by remember { mutableStateOf(true) }

    // Toggles the voice command once the microphone permission is granted
    val voicePermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            // The current value is posted before it is flipped, so the command carries the
            // pre-toggle state.
            viewModel.postAction(RemoteAction.VoiceCommand(isMuted))
            isMuted = !isMuted
        }
    }

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        // collectLatest abandons an unfinished handler when a newer start event arrives.
        EventBus.eventsFlow.filterIsInstance<BaseEvent.StartVoiceCommand>().collectLatest {
            if (viewState.isConnected) {
                directionConnect(
                    navController = navController,
                    onConnected = {
                        voicePermission.launch(Manifest.permission.RECORD_AUDIO)
                        MLAnalysis.track(AnalyticRequest("alexa_voice_start", null))
                    },
                    remoteKey = RemoteKey.MIC,
                    isPremium = isPremium
                )
            } else {
                // With no connection, the event leads to device discovery instead of a permission
                // request.
                onDiscover.invoke()
            }
        }
    }

    LaunchedEffect(Unit) {
        // Mirrors the start collector. It requests the same permission, so it toggles isMuted the
        // same way and differs only in the analytics event name.
        EventBus.eventsFlow.filterIsInstance<BaseEvent.StopVoiceCommand>().collectLatest {
            if (viewState.isConnected) {
                directionConnect(
                    navController = navController,
                    onConnected = {
                        voicePermission.launch(Manifest.permission.RECORD_AUDIO)
                        MLAnalysis.track(AnalyticRequest("alexa_voice_end", null))
                    },
                    remoteKey = RemoteKey.MIC,
                    isPremium = isPremium
                )
            } else {
                onDiscover.invoke()
            }
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ToolBarRemote(
                connectedDevice?.name,
                {},
                navController = navController,
                hiddenSubscription = isPremium,
                "REMOTE",
                onDiscover = onDiscover
            )
        },
        backgroundColor = ColorTransparent,
    ) { padding ->
        FireTVScreen(
            padding,
            navController = navController,
            onShowInputTextBottom = onShowInputTextBottom,
            onVoiceAssistantButton = {
                if (viewState.isConnected) {
                    directionConnect(
                        navController = navController,
                        onConnected = {
                            if (viewModel.isAlexaGuidelineNotShowAgain()) {
                                // Publishing runs in the composition's coroutine scope, so it is
                                // cancelled if the screen leaves composition.
                                scope.launch { EventBus.publish(BaseEvent.ShowVoiceBottomSheet) }
                                voicePermission.launch(Manifest.permission.RECORD_AUDIO)
                                MLAnalysis.track(AnalyticRequest("voice_assistant_button_start", null))
                            } else {
                                scope.launch { EventBus.publish(BaseEvent.ShowAlexaGuideline) }
                            }
                        },
                        remoteKey = RemoteKey.MIC,
                        isPremium = isPremium
                    )
                } else onDiscover.invoke()
            },
            onDiscover = onDiscover
        )
    }

    // The dialog remains while the state flag is true. Dismissing it posts CloseDialog to the view
    // model.
    if (isShowDialogSupport) {
        DeviceNotSupportDialog {
            viewModel.postAction(RemoteAction.CloseDialog)
        }
    }
}
