/*
 * Draws the footer of the intro subscription list: a centred note about automatic renewal, then a
 * row with a restore button and two link items separated by pipes. All three labels share one font
 * size state. Each label reports its own scaled size through a callback into its own size state.
 * Once all three have reported, an effect sets the shared size to the smallest of them, so the
 * labels end up matching.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorTransparent
import co.garrebex.remote.firetv.util.AppUtil
import co.garrebex.remote.firetv.util.TextAutoScale

/**
 * Keeps the Context only to read the locale that picks the starting font size.
 */
class IntroSubsFooterItem(
    private val context: Context
) {

    /**
     * As an operator invoke, an instance can be called like a composable function; it emits a Text
     * and then a Row into the caller's layout.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A full-width, centred 13sp white note placed inside 24dp of horizontal padding.
        Text(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 8.dp)
                .background(
                    color = ColorTransparent,
                    shape = RectangleShape
                )
                .fillMaxWidth(),
            text = stringResource(id = R.string.renew_automatically),
            textAlign = TextAlign.Center,
            style = AppTextStyle.typography.a.copy(
                color = Color.White,
                fontSize = 13.sp
            )
        )
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // These hold the last size each label reported; 0 means not reported yet, and the
            // effect below waits until none of them is 0.
            var restoreSize by remember { mutableFloatStateOf(0f) }
            var tosSize by remember { mutableFloatStateOf(0f) }
            var policySize by remember { mutableFloatStateOf(0f) }

            // Locale-dependent starting size, kept across recompositions so the scaled size sticks
            var fontSize by remember {
                // For example, an "en" locale starts at 14, "ru" at 10, and any other locale at
                // 12.
                mutableFloatStateOf(
                    when (AppUtil.getLocale(context)) {
                        "en" -> 14f
                        "ru" -> 10f
                        else -> 12f
                    }
                )
            }

            // Once all three labels are measured, scale them all down to the smallest size
            LaunchedEffect(restoreSize, tosSize, policySize) {
                // Without this guard, a 0 from a label that has not been measured would win minOf
                // and set the font size to 0.
                if (restoreSize == 0f || tosSize == 0f || policySize == 0f) return@LaunchedEffect
                // Example: restore 12, terms 10 and policy 11 give a fontSize of 10, and all three
                // are set to 10. Changing the keys restarts the effect, but the sizes are now
                // equal, so this check fails and the effect stops instead of looping.
                if (restoreSize != tosSize || restoreSize != policySize) {
                    fontSize = minOf(restoreSize, minOf(tosSize, policySize))
                    restoreSize = fontSize
                    tosSize = fontSize
                    policySize = fontSize
                }
            }

            // The TextAutoScale callback stores the size it reports in restoreSize, which restarts
            // the effect above.
            TextButton(
                onClick = remember { {} },
                content = {
                    TextAutoScale(
                        text = stringResource(id = R.string.restore),
                        style = AppTextStyle.typography.i.copy(
                            color = Color.White.copy(alpha = 0.6f),
                            fontSize = fontSize.sp
                        )
                    ) { size: Float ->
                        restoreSize = size
                    }
                }
            )
            // Separators use the shared fontSize so they scale along with the labels.
            Text(
                text = "|",
                style = AppTextStyle.typography.i.copy(
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = fontSize.sp
                )
            )
            // FooterItem gets the label, a URL from AppEnvConfig, the shared size, and a
            // remembered callback that stores the reported size in tosSize. Remembering it keeps
            // the same lambda across recompositions.
            FooterItem(
                stringResource(id = R.string.term_of_use),
                AppEnvConfig.termUrl,
                fontSize,
                remember { { size: Float -> tosSize = size } }
            )
            Text(
                text = "|",
                style = AppTextStyle.typography.i.copy(
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = fontSize.sp
                )
            )
            // Same wiring as the terms item, but it reports into policySize.
            FooterItem(
                stringResource(id = R.string.privacy_policy),
                AppEnvConfig.policyUrl,
                fontSize,
                remember { { size: Float -> policySize = size } }
            )
        }
    }
}
