/*
 * A Compose bottom sheet for typing or dictating text, which forwards edits to the caller through
 * three callbacks instead of keeping them. Each change in the text field is compared with the last
 * text already forwarded in onTextField. Removed characters go out as repeated onBackSpace calls
 * and added characters go out as one onText string. The mic button first asks for RECORD_AUDIO,
 * and only that permission's result launches speech recognition. Dictated text replaces the field
 * and is sent whole through onLongText. The close and check icons both clear focus and hide the
 * sheet, and only the check icon also records an analytics event.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv

import app.analysis.MLAnalysis
import app.analytics.AnalyticRequest
import android.Manifest
import android.content.Context
import android.speech.SpeechRecognizer
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.res.AppDimens
import co.garrebex.remote.firetv.ui.screen.remote.SpeechRecognizerContract
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.Color111
import co.garrebex.remote.firetv.ui.theme.ColorActionPrimarySelected
import co.garrebex.remote.firetv.ui.theme.ColorTransparent
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle
import co.garrebex.remote.firetv.util.safeCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The layout's own content lambda is empty, so it draws only the sheet driven by
 * modalBottomSheetState. Callers must apply onText and onBackSpace in the order they arrive,
 * because a single edit can send several backspaces followed by one text chunk.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InputTextBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    onText: (String) -> Unit,
    onBackSpace: () -> Unit,
    onLongText: (String) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds the text the caller is assumed to have on its side already, and it survives
    // recomposition through remember. onValueChange compares each new value against it and then
    // overwrites it, so it must only change after the diff has been sent.
    val onTextField = remember { mutableStateOf("") }

    // Keyed on visibility, so this runs each time the sheet opens or closes, but it clears only on
    // opening. Starting from "" means the first edit is compared with an empty string and is sent
    // whole, with no backspaces for text left over from the last session.
    LaunchedEffect(modalBottomSheetState.isVisible) {
        if (modalBottomSheetState.isVisible) {
            onTextField.value = ""
        }
    }

    // The result is a nullable list of recognised strings, handed to onSpeechResult with the
    // shared field state. It is declared before permissionRequest because that callback uses it to
    // start recognition.
    val speechRequest = rememberLauncherForActivityResult(SpeechRecognizerContract()) { spokenText ->
        onSpeechResult(onTextField, onLongText, spokenText)
    }

    // The permission result alone decides whether recognition starts, so speech is never launched
    // without a granted RECORD_AUDIO answer from this request.
    val permissionRequest =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            onSpeechPermissionResult(context, speechRequest, isGranted)
        }

    // This can be null when no software keyboard controller is present, which
    // hideKeyboardAndClearFocus allows for with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    val focusManager = LocalFocusManager.current

    ModalBottomSheetLayout(
        sheetContent = {
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorWhite, RectangleShape),
                topBar = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 20.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Closing forces focus off the field and hides the sheet without recording
                        // any analytics event.
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = "ic_close",
                            modifier = Modifier
                                .size(20.dp)
                                .clickableSingle {
                                    clearFocusAndHideSheet(focusManager, scope, modalBottomSheetState)
                                },
                            tint = ColorWhite
                        )

                        Text(
                            text = stringResource(R.string.keyboard),
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Center,
                            style = AppTextStyle.typography.h1.copy(color = ColorWhite, fontSize = 24.sp)
                        )

                        // Confirming hides the sheet the same way and also records a keyboard_use
                        // event. The typed text has already been forwarded edit by edit, so
                        // nothing more is sent here.
                        Icon(
                            painter = painterResource(R.drawable.ic_check),
                            contentDescription = "ic_check",
                            modifier = Modifier
                                .size(20.dp)
                                .clickableSingle {
                                    hideSheetAndLogKeyboardUse(focusManager, scope, modalBottomSheetState)
                                },
                            tint = ColorWhite
                        )
                    }
                },
                backgroundColor = Color111
            ) { padding ->
                Box(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize()
                ) {
                    TextField(
                        value = onTextField.value,
                        onValueChange = {
                            // Erase back to where the old and new text part as backspaces, then
                            // send the new text from there
                            val same = onTextField.value.commonPrefixWith(it).length
                            if (onTextField.value.length > same) {
                                // Sends one backspace per character after the common start, e.g.
                                // going from "hello" to "he" sends 3, and "teh" to "the" sends 2.
                                for (i in onTextField.value.length - same downTo 1) {
                                    onBackSpace()
                                }
                            }
                            if (it.length > same) {
                                // Everything after the common start goes in one piece: pasting
                                // "cd" after "ab" sends "cd", and "teh" to "the" sends "he".
                                onText(it.substring(same))
                            }
                            onTextField.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ColorTransparent, RectangleShape)
                            .onPreviewKeyEvent { event ->
                                if (event.type == KeyEventType.KeyUp) {
                                    // A hardware Backspace sends one onBackSpace when the key is
                                    // released, and a KeyDown of the same key does nothing here.
                                    if (Key.Backspace == event.key) {
                                        onBackSpace()
                                    }
                                }
                                // Returning false leaves the key event unconsumed, so the
                                // TextField still receives and handles it.
                                false
                            },
                        textStyle = AppTextStyle.typography.caption.copy(fontSize = 16.sp),
                        placeholder = {
                            Text(text = stringResource(R.string.enter_text_here))
                        },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                hideKeyboardAndClearFocus(keyboardController, focusManager)
                            }
                        ),
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = ColorWhite,
                            backgroundColor = ColorTransparent,
                            focusedIndicatorColor = ColorTransparent,
                            placeholderColor = ColorWhite
                        )
                    )

                    Box(
                        modifier = Modifier
                            .padding(bottom = 56.dp)
                            .background(ColorActionPrimarySelected, CircleShape)
                            .size(AppDimens.buttonHeight)
                            .clip(CircleShape)
                            .align(Alignment.BottomCenter)
                            .clickableSingle {
                                // Tapping the mic only asks for the permission. Recognition itself
                                // starts from onSpeechPermissionResult.
                                permissionRequest.launch(Manifest.permission.RECORD_AUDIO)
                            }
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_mic),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = modalBottomSheetState
    ) {}
}

/**
 * Replaces the field with the dictated text and forwards it through onLongText, bypassing the
 * backspace and insert diff. Because onTextField now holds this text, later typing is compared
 * against it. For example, ["turn on", "tv"] becomes "turn on tv", and trim removes only '[' and
 * ']' characters at either end.
 */
private fun onSpeechResult(
    onTextField: MutableState<String>,
    onLongText: (String) -> Unit,
    spokenText: ArrayList<String>?
) {
    // A cancelled recognition, or one with no results, gives null and leaves the field as it is.
    if (spokenText == null) return
    // The string is trimmed after joining, so brackets inside it stay. For example, ["[a]", "b"]
    // becomes "a] b".
    onTextField.value = spokenText.joinToString(" ").trim('[', ']')
    onLongText(onTextField.value)
}

/**
 * A denied permission falls through with no message and no recognition.
 */
private fun onSpeechPermissionResult(
    context: Context,
    speechRequest: ActivityResultLauncher<Unit>,
    isGranted: Boolean
) {
    if (isGranted) {
        // Recognition is launched only when the platform reports a recognition service for this
        // context. Otherwise the user gets a short toast and nothing is launched.
        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            // The launch goes through the project's safeCall wrapper.
            safeCall {
                speechRequest.launch(Unit)
            }
        } else {
            Toast.makeText(
                context,
                "Speech recognition is not supported on this device",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/**
 * Clears focus with force = true, then hides the sheet in a coroutine from the composable's scope.
 * The hide animation runs after this function returns.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun clearFocusAndHideSheet(
    focusManager: FocusManager,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    focusManager.clearFocus(force = true)
    scope.launch {
        modalBottomSheetState.hide()
    }
}

/**
 * Uses the default clearFocus rather than the forced one used by the close icon. It starts the
 * hide and tracks the analytics event without waiting for the sheet to finish hiding.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun hideSheetAndLogKeyboardUse(
    focusManager: FocusManager,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    focusManager.clearFocus()
    scope.launch { modalBottomSheetState.hide() }
    MLAnalysis.track(
        AnalyticRequest("keyboard_use", null)
    )
}

/**
 * Called from the IME Done action. It hides the soft keyboard and clears focus but leaves the
 * sheet open and sends nothing, since every edit was already forwarded.
 */
private fun hideKeyboardAndClearFocus(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    keyboardController?.hide()
    focusManager.clearFocus()
}
