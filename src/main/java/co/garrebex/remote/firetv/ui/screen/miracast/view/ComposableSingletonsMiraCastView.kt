/*
 * Supplies the text shown inside the mirroring start button, with the label read from string
 * resources.
 */
package co.garrebex.remote.firetv.ui.screen.miracast.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle

// Content of the "start mirroring" button.
@Composable
internal fun PrimaryBtn() {
    // Copies the shared button style and overrides only the color, to white, and the weight, to
    // bold.
    Text(
        text = stringResource(R.string.start_mirroring),
        style = AppTextStyle.button.copy(color = Color.White, fontWeight = FontWeight.Bold)
    )
}
