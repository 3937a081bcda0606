/*
 * Compose helper for a text field: it reads the shared MutableState holding the field text to
 * decide whether to draw a close icon. Clicking the icon writes to that same state through
 * clearInput.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.colorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle

// Close icon shown in the search field while it holds text; clicking it empties the field.
class ClearInputLambda(
    private val onTextField: MutableState<String>,
    private val onClear: () -> Unit,
) {
    @Composable
    operator fun invoke() {

        // Text made only of whitespace, such as "  ", counts as blank, so no icon is drawn.
        if (onTextField.value.isNotBlank()) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "ic_close",
                modifier = Modifier
                    .clickableSingle(onClick = remember(onTextField, onClear) {
                        { clearInput(onTextField, onClear) }
                    }),
                tint = colorWhite
            )
        }

    }

    companion object {
        /**
         * The text is emptied before onClear runs, so the callback already sees an empty field;
         * this can also be called without the icon.
         */
        fun clearInput(onTextField: MutableState<String>, onClear: () -> Unit) {
            onTextField.value = ""
            onClear()
        }
    }
}
