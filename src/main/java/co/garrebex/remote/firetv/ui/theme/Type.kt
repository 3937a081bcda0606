/*
 * Declares the font families that text styles use, each built from one bundled font resource; only
 * the Metropolis family tags its font with a weight.
 */
package co.garrebex.remote.firetv.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import co.garrebex.remote.firetv.R

val SFCompactFont: FontFamily = FontFamily(Font(R.font.manrope_semibold))

val GilroyBoldFont: FontFamily = FontFamily(Font(R.font.gilroy_bold))

val metropolisSemiBold: FontFamily = FontFamily(Font(R.font.metropolis_semibold, FontWeight.SemiBold))

object FontApp {
    // Builds a new FontFamily on each call instead of reusing a shared one.
    fun getFontSanFrancisco(): FontFamily = FontFamily(Font(R.font.sf_pro_text_regular))
}
