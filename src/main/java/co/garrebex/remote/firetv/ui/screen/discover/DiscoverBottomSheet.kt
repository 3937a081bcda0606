/*
 * Shows the Fire TV discovery sheet, a second sheet for entering a pairing code, and the dialogs
 * layered over them, all driven by the state flow of DiscoverViewModel. DiscoverBottomSheet copies
 * flags from the collected view state into local state holders through LaunchedEffect blocks, so a
 * dialog can close itself locally while the view model's value changes only when an action is
 * posted. A shared flow from FireTVApiService opens the code sheet. The entered code goes to
 * verifyPairCode, whose callback runs sendActionResult: it logs the outcome, hides both sheets on
 * success and asks the view model to save the returned certificate. The top-level helpers turn
 * dialog buttons into DiscoverAction posts.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import android.content.Context
import android.widget.Toast
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.analysis.MLAnalysis
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import co.garrebex.remote.firetv.ui.screen.discover.dialog.DialogDisconnectConfirm
import co.garrebex.remote.firetv.ui.screen.discover.dialog.DialogError
import co.garrebex.remote.firetv.ui.screen.discover.dialog.VerifyCodeBottomSheet
import co.garrebex.remote.firetv.ui.screen.discover.dialog.hideKeyboard
import co.garrebex.remote.firetv.ui.screen.remote.view.DeviceNotSupportDialog
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws only the sheet and its overlays, with empty main content. When currentDevice becomes
 * non-null while the sheet is open, the sheet closes itself.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DiscoverBottomSheet(
    sheetState: ModalBottomSheetState,
    viewModel: DiscoverViewModel,
    showBottomSheet: Boolean,
    currentDevice: Device?,
    onShowHowToConnect: () -> Unit,
    onDisconnect: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // The State holder is kept as well as the delegated value so that DiscoverBottomSheetContent
    // can read the latest state at its own recomposition.
    val viewStateHolder = viewModel.viewState.collectAsState()
    val viewState by viewStateHolder
    // Only Amazon (Fire TV) devices are listed
    val listDevices by rememberUpdatedState(
        viewState.listDevices.filter {
            // Lowercasing first makes the match case-insensitive, so "Amazon" and "AMAZON" both
            // pass.
            it.manufacturer.lowercase() == "amazon"
        }
    )
    val scanDevice = R.raw.scan_device
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(scanDevice))
    // The scan animation loops while the sheet is visible and restarts each time it is shown.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = sheetState.isVisible,
        restartOnPlay = true,
        iterations = LottieConstants.IterateForever,
    )
    // These flags mirror view-model fields. Dialogs set them to false when they close, and the
    // effects below overwrite them only when the view-model field itself changes.
    val showErrorDialog = remember { mutableStateOf(false) }
    val showDialogNotSupport = remember { mutableStateOf(false) }
    val showDisconnectConfirm = remember { mutableStateOf(false) }
    // Set by the sheet content and read by disconnectAndConnect when the disconnect confirmation
    // is accepted.
    val selectedDevice = remember { mutableStateOf<Device?>(null) }
    val wrongCode = stringResource(R.string.wrong_code)
    val connectFail = stringResource(R.string.connect_fail)
    // Shared with the sheet content. A successful connection stops discovery only while this is
    // true.
    val hidePopup = remember {
        mutableStateOf(false)
    }
    var showVerifyCodeBottomSheet by remember { mutableStateOf(false) }

    // With skipHalfExpanded, show() opens the code sheet fully expanded, with no half-open step.
    val verifyCodeModalSheet = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Keyed on the field, so if isErrorDialog stays true after the user closes the dialog, the
    // dialog does not reopen until the field turns false and then true again.
    LaunchedEffect(viewState.isErrorDialog) {
        showErrorDialog.value = viewState.isErrorDialog
    }

    LaunchedEffect(
        viewState.isShowDialogSupport
    ) {
        showDialogNotSupport.value = viewState.isShowDialogSupport
    }

    // Both conditions must hold. A success while hidePopup is false leaves discovery running.
    LaunchedEffect(viewState.isConnectSuccess) {
        if (viewState.isConnectSuccess && hidePopup.value) {
            viewModel.postAction(DiscoverAction.StopDiscover)
        }
    }

    LaunchedEffect(viewState.connectFail) {
        if (viewState.connectFail) {
            if (verifyCodeModalSheet.isVisible) {
                // The hide runs in the remembered scope rather than in this effect, so it is not
                // cancelled if connectFail changes again before the animation ends.
                scope.launch {
                    verifyCodeModalSheet.hide()
                }
            }
            Toast.makeText(
                context, connectFail, Toast.LENGTH_SHORT
            ).show()
        }
    }

    // LaunchedEffect also runs on first composition, so a sheet that starts hidden logs one
    // dismiss event straight away.
    LaunchedEffect(sheetState.isVisible) {
        if (!sheetState.isVisible) {
            MLAnalysis.trackEvent(
                "connect_device_list_dismiss", mutableMapOf<String, Any>().apply {
                    put("network_status", viewState.isWifiDisconnect)
                    put("device_connect_status", viewState.isConnectSuccess)
                    put("device_count", listDevices.size)
                    put("app_name", AppEnvConfig.appName)
                    put("package", AppEnvConfig.applicationName)
                }
            )
        }
    }

    // Collected for as long as this composable stays in composition.
    LaunchedEffect(Unit) {
        FireTVApiService.mlFireTVSharedFlow.collect {
            // Only PAIRING shows the sheet; other states leave it as it is.
            if (it == MLFTVStatus.PAIRING) {
                showVerifyCodeBottomSheet = true
            }
        }
    }

    LaunchedEffect(currentDevice) {
        if (currentDevice != null && sheetState.isVisible) {
            scope.launch { sheetState.hide() }
        }
    }

    // This effect and the next keep the flag and the code sheet in step in both directions.
    LaunchedEffect(showVerifyCodeBottomSheet) {
        if (showVerifyCodeBottomSheet) {
            verifyCodeModalSheet.show()
        } else {
            verifyCodeModalSheet.hide()
        }
    }

    // Swiping the code sheet away resets the flag. Without this, a later PAIRING would set an
    // already-true flag, this effect's partner would not rerun, and the sheet would stay hidden.
    LaunchedEffect(verifyCodeModalSheet.isVisible) {
        if (!verifyCodeModalSheet.isVisible) {
            showVerifyCodeBottomSheet = false
        }
    }

    ModalBottomSheetLayout(sheetState = sheetState, sheetBackgroundColor = Color.Transparent, sheetContent = {
        DiscoverBottomSheetContent(
            onShowHowToConnect = onShowHowToConnect,
            screenHeightDp = screenHeightDp,
            showBottomSheet = showBottomSheet,
            listDevices = listDevices,
            currentDevice = currentDevice,
            scope = scope,
            onDisconnect = onDisconnect,
            viewState = viewStateHolder,
            viewModel = viewModel,
            progress = progress,
            selectedDevice = selectedDevice,
            showDisconnectConfirm = showDisconnectConfirm,
            hidePopup = hidePopup,
            composition = composition
        )
    }, content = {})

    if (showErrorDialog.value) {
        // Closing the error dialog also hides the code sheet and reports the failure to the view
        // model through onPaidCodeError.
        DialogError(
            textError = viewState.errorMess,
            showDialog = showErrorDialog,
            onClose = {
                onPaidCodeError(
                    verifyCodeModalSheet = verifyCodeModalSheet,
                    scope = scope,
                    viewModel = viewModel
                )
            }
        )
    }

    if (showVerifyCodeBottomSheet) {
        // Composed only while the flag is true. Closing it asks the view model to send a pair code
        // again with a null argument.
        VerifyCodeBottomSheet(
            modalBottomSheetState = verifyCodeModalSheet,
            onVerifyCode = { code ->
                verifyPairCode(
                    context = context,
                    scope = scope,
                    viewState = { viewState },
                    sheetState = sheetState,
                    verifyCodeModalSheet = verifyCodeModalSheet,
                    viewModel = viewModel,
                    wrongCodeString = wrongCode,
                    code = code,
                )
            },
            onClose = { sendPairCode(viewModel = viewModel) }
        )
    }

    if (showDialogNotSupport.value) {
        DeviceNotSupportDialog {
            closeDialog(showDialog = showDialogNotSupport, viewModel = viewModel)
        }
    }

    if (showDisconnectConfirm.value) {
        DialogDisconnectConfirm(
            showDisconnectConfirm,
            onConnect = {
                disconnectAndConnect(
                    selectedDevice = selectedDevice,
                    viewModel = viewModel
                )
            },
        )
    }
}

/**
 * The result arrives asynchronously in the verifyCode callback, so sheet and state work is handed
 * to sendActionResult. viewState is passed as a lambda so it reads the state current at callback
 * time, not at the time of the tap.
 */
@OptIn(ExperimentalMaterialApi::class)
fun verifyPairCode(
    context: Context,
    scope: CoroutineScope,
    viewState: () -> DiscoverState,
    sheetState: ModalBottomSheetState,
    verifyCodeModalSheet: ModalBottomSheetState,
    viewModel: DiscoverViewModel,
    wrongCodeString: String,
    code: String,
) {
    FireTVApiService.verifyCode(code) { result, certString ->
        sendActionResult(
            context = context,
            scope = scope,
            viewState = viewState,
            sheetState = sheetState,
            verifyCodeModalSheet = verifyCodeModalSheet,
            viewModel = viewModel,
            wrongCodeString = wrongCodeString,
            result = result,
            certString = certString
        )
    }
}

/**
 * result decides between success handling and a wrong-code toast. certString is acted on only when
 * result is true and it is non-null, so a success with no certificate hides the sheets and saves
 * nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
fun sendActionResult(
    context: Context,
    scope: CoroutineScope,
    viewState: () -> DiscoverState,
    sheetState: ModalBottomSheetState,
    verifyCodeModalSheet: ModalBottomSheetState,
    viewModel: DiscoverViewModel,
    wrongCodeString: String,
    result: Boolean,
    certString: String?,
) {
    val statusConnect = if (result) {
        "success"
    } else {
        "fail"
    }
    val wifiDisconnect = viewState().isWifiDisconnect
    // Prefers the connected device's model and falls back to the device picked in discovery. If
    // both are absent, null goes into the event map.
    val tvModel = viewState().deviceCurrent?.modelName ?: viewState().selectedDeviceDiscover?.modelName
    MLAnalysis.trackEvent(
        "connect_device",
        mapOf(
            "result" to statusConnect,
            "wifi_status" to wifiDisconnect,
            "tv_model" to tvModel
        )
    )
    if (result) {
        hideKeyboard(context)
        // Both hides run in one coroutine, so the discovery sheet starts closing only after the
        // code sheet's hide has returned.
        scope.launch {
            verifyCodeModalSheet.hide()
            sheetState.hide()
        }
        if (certString != null) {
            // The certificate is stored under the address of the device picked in discovery. With
            // no such device, it is dropped.
            viewState().selectedDeviceDiscover?.let {
                viewModel.postAction(
                    DiscoverAction.SaveCertificate(
                        it.address,
                        certString
                    )
                )
            }
        }

    } else {
        // Launched in the composition scope, so the toast is shown from the UI dispatcher
        // whichever thread delivers the callback.
        scope.launch {
            Toast.makeText(
                context, wrongCodeString, Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/**
 * The action is posted at once, without waiting for the code sheet's hide animation to finish.
 */
@OptIn(ExperimentalMaterialApi::class)
fun onPaidCodeError(
    verifyCodeModalSheet: ModalBottomSheetState,
    scope: CoroutineScope,
    viewModel: DiscoverViewModel
) {
    if (verifyCodeModalSheet.isVisible) {
        scope.launch {
            verifyCodeModalSheet.hide()
        }
    }
    viewModel.postAction(DiscoverAction.PaidCodeErrorAction)
}

fun sendPairCode(viewModel: DiscoverViewModel) {
    // Posts the request with a null argument, which is the only form used in this file.
    viewModel.postAction(DiscoverAction.ActionSendPairCode(null))
}

fun closeDialog(showDialog: MutableState<Boolean>, viewModel: DiscoverViewModel) {
    // The view model is told first, then the local flag closes the dialog. The effect on
    // isShowDialogSupport reopens it only after that field changes again.
    viewModel.postAction(DiscoverAction.CloseDialog)
    showDialog.value = false
}

fun disconnectAndConnect(
    selectedDevice: MutableState<Device?>,
    viewModel: DiscoverViewModel
) {
    // Does nothing when no device has been selected, so confirming the dialog in that case posts
    // no action.
    selectedDevice.value?.let {
        viewModel.postAction(DiscoverAction.DisconnectAndConnectDevice(it))
    }
}
