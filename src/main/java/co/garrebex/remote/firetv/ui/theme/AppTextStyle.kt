/*
 * Defines the app's text styles: a standalone button style and a Material Typography set. The
 * button style takes its color from ColorActionPrimarySelected in Color.kt and its font from the
 * manrope font resource. The typography uses the platform default font for body1 and SFCompactFont
 * for the headings, subtitle1 and caption.
 */
package co.garrebex.remote.firetv.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import co.garrebex.remote.firetv.R

object AppTextStyle {
    /**
     * The 21.6sp line height is 1.2 × the 18sp font size, so changing the size alone changes that
     * ratio.
     */
    val button: TextStyle =
        TextStyle(
            color = ColorActionPrimarySelected,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.6.sp,
            fontFamily = FontFamily(Font(R.font.manrope))
        )

    /**
     * Slots not passed here (h4–h6, subtitle2, body2, button, overline) keep Material's defaults,
     * so typography.button is not the same as the button style above. h2 and h3 differ only in
     * weight, and so do subtitle1 and caption.
     */
    val typography: Typography =
        Typography(
            body1 = TextStyle(
                fontFamily = FontFamily.Default,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
            ),
            h1 = TextStyle(
                fontFamily = SFCompactFont,
                fontWeight = FontWeight.Medium,
                fontSize = 20.sp,
            ),
            h2 = TextStyle(
                fontFamily = SFCompactFont,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
            ),
            h3 = TextStyle(
                fontFamily = SFCompactFont,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
            ),
            subtitle1 = TextStyle(
                fontFamily = SFCompactFont,
                fontWeight = FontWeight.SemiBold,
                fontSize = 12.sp,
            ),
            caption = TextStyle(
                fontFamily = SFCompactFont,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
            ),
        )
}
