/*
 * Provides the scrim used to darken bar colors and the composition local through which composables
 * reach a SystemUiController.
 */
package co.garrebex.remote.firetv.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

private val BlackScrim = Color(0f, 0f, 0f, 0.2f)

/**
 * Lays black at 20% alpha over the input, so white comes out at about 80% gray.
 */
internal val BlackScrimmed: (Color) -> Color = { original: Color -> BlackScrim.compositeOver(original) }

/**
 * Reading this where no value has been provided throws the error above.
 */
val LocalSystemUiController = staticCompositionLocalOf<SystemUiController> { error("No SystemUiController provided") }
