/*
 * Shows a modal bottom sheet that asks for a four-digit PIN and passes it to a callback, using a
 * text field drawn as one box per digit. VerifyCodeBottomSheet keeps the code in remembered state
 * and feeds it to DecoratedTextField, whose length filter keeps the code at four characters or
 * fewer. The code is submitted when its length reaches four, and again on any keyboard action
 * while it is complete. Both close paths go through onBack, which calls onClose and then launches
 * the hide animation. While the sheet is hidden, its content clears the code so each new opening
 * starts blank.
 */
package co.garrebex.remote.firetv.ui.screen.discover.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.base.BaseBottomSheet
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorBackgroundScreen
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle
import co.garrebex.remote.firetv.util.findActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sheet state is owned by the caller, so showing the sheet is up to the caller; this
 * composable only hides it, through onBack.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VerifyCodeBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    onVerifyCode: (String) -> Unit,
    onClose: () -> Unit
) {
    // Plain remember keeps the code across recompositions but not across a configuration change or
    // the composable leaving the composition.
    val code = remember {
        mutableStateOf("")
    }

    val coroutineScope = rememberCoroutineScope()

    // Submit automatically once all four digits are entered
    LaunchedEffect(code.value.length) {
        // The effect is keyed on length, so it runs only when the length changes. Typing "1234"
        // submits once at length 4; deleting a digit and typing another goes 4 to 3 to 4 and
        // submits again.
        if (code.value.length == 4) {
            onVerifyCode.invoke(code.value)
        }
    }

    // The third argument is the sheet content. The fourth argument also routes to onBack, so it
    // closes the same way as the close icon.
    BaseBottomSheet(
        modalBottomSheetState,
        ColorBackgroundScreen,
        {
            // The PIN form is composed only while the sheet is visible. Otherwise a small
            // placeholder is shown and the state is reset.
            if (modalBottomSheetState.isVisible) {
                Box {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(ColorBackgroundScreen)
                            .padding(top = 160.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.enter_pin),
                            modifier = Modifier.padding(bottom = 16.dp),
                            style = AppTextStyle.typography.h1.copy(
                                color = ColorWhite,
                                fontSize = 24.sp
                            )
                        )
                        Text(
                            text = stringResource(R.string.look_for_the_four_digits),
                            textAlign = TextAlign.Center,
                            style = AppTextStyle.typography.caption.copy(
                                color = ColorWhite.copy(alpha = 0.6f),
                                fontSize = 16.sp
                            )
                        )
                        // The length of 4 must match the checks at the auto-submit and the
                        // keyboard action, or a complete code would never be sent.
                        DecoratedTextField(
                            value = code.value,
                            length = 4,
                            modifier = Modifier
                                .padding(top = 48.dp)
                                .height(54.dp),
                            enabled = true,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onAny = {
                                if (code.value.length == 4) {
                                    // onAny reacts to every IME action, not only Done, and only a
                                    // complete code is sent. Pressing Done after the auto-submit
                                    // sends the same code a second time.
                                    onVerifyCode.invoke(code.value)
                                }
                            }),
                            onValueChange = { input ->
                                code.value = input
                            },
                        )
                    }
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "ic_check",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(20.dp)
                            .size(28.dp)
                            .clickableSingle {
                                onBack(coroutineScope, modalBottomSheetState, onClose)
                            },
                        tint = ColorWhite
                    )
                }
            } else {
                Spacer(modifier = Modifier.height(1.dp))
                // The code is cleared during composition while the sheet is hidden. Writing ""
                // when the code is already empty leaves the state unchanged under the default
                // equality policy, so it causes no further recomposition.
                code.value = ""
            }
        },
        {
            onBack(coroutineScope, modalBottomSheetState, onClose)
        }
    )

}

/**
 * Renders a text field as length separate boxes and passes on only input no longer than length.
 * Characters are not checked for digits; KeyboardType.Number only picks the keyboard.
 */
@Composable
fun DecoratedTextField(
    value: String,
    length: Int,
    modifier: Modifier = Modifier,
    boxWidth: Dp = 30.dp,
    boxHeight: Dp = 54.dp,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    keyboardActions: KeyboardActions = KeyboardActions(),
    onValueChange: (String) -> Unit
) {

    val spaceBetweenBoxes = 8.dp
    // The corner radius reuses the 8dp gap value.
    val shape = RoundedCornerShape(spaceBetweenBoxes)

    BasicTextField(
        value = value,
        onValueChange = { input ->
            if (input.length <= length) {
                // Over-long input is dropped whole rather than cut down. Pasting "12345" into an
                // empty field leaves the value empty, not "1234".
                onValueChange.invoke(input)
            }
        },
        modifier = modifier,
        enabled = enabled,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = @Composable { _ ->
            // One box per digit instead of the plain text field
            Row(
                modifier = Modifier.size((boxWidth + spaceBetweenBoxes) * length, boxHeight),
                horizontalArrangement = Arrangement.spacedBy(spaceBetweenBoxes)
            ) {
                // The decoration box ignores the inner text field, so no cursor or raw text is
                // drawn, only these boxes. The row is (boxWidth + spacing) * length wide: (30 + 8)
                // * 4 = 152dp. Four 30dp boxes with three 8dp gaps take 144dp, which leaves 8dp
                // free at the end.
                repeat(length) { index ->
                    Box(
                        modifier = Modifier
                            .size(boxWidth, boxHeight)
                            .clip(shape)
                            .background(Color(0xFF313131), shape),
                        contentAlignment = Alignment.Center
                    ) {
                        // Each box shows the character at its index, or nothing past the end. For
                        // a value of "12", boxes 0 and 1 show 1 and 2 and the other two stay
                        // empty.
                        Text(
                            text = value.getOrNull(index)?.toString() ?: "",
                            textAlign = TextAlign.Center,
                            style = AppTextStyle.typography.h1.copy(
                                color = ColorWhite,
                                fontSize = 24.sp
                            )
                        )
                    }
                }
            }
        }
    )
}

/**
 * The !! operators throw a NullPointerException if findActivity returns null for this context.
 * When no view has focus, a new View of the activity supplies the window token instead.
 */
fun hideKeyboard(context: Context) {
    val inputMethodManager =
        findActivity(context)!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val currentFocus = findActivity(context)!!.currentFocus
    inputMethodManager.hideSoftInputFromWindow(
        (currentFocus ?: View(findActivity(context)!!)).windowToken,
        0
    )
}

@OptIn(ExperimentalMaterialApi::class)
private fun onBack(
    coroutineScope: CoroutineScope,
    modalBottomSheetValue: ModalBottomSheetState,
    onClose: () -> Unit
) {
    // onClose runs at once, before the hide animation starts, so the caller reacts while the sheet
    // is still on screen.
    onClose.invoke()
    // hide is a suspend function, so it needs a coroutine. The scope comes from
    // rememberCoroutineScope and is cancelled if the sheet leaves the composition, which would
    // stop the animation partway.
    coroutineScope.launch {
        modalBottomSheetValue.hide()
    }
}
