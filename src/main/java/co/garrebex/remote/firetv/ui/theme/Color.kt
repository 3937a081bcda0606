/*
 * Defines the app's fixed colors as ARGB literals, where the first byte is alpha, plus two
 * horizontal gradient brushes. Some role names hold the same value as other constants:
 * ColorBackgroundScreen equals Color505, ColorBackgroundHover equals ColorC1D, ColorBackgroundMenu
 * equals Color717, ColorSurfaceHighlightInitial equals Color426, ColorBorderDefault equals
 * Color465 and ColorTextSubdued equals ColorB9A. They are separate vals, so editing one leaves its
 * twin unchanged.
 */
package co.garrebex.remote.firetv.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)

/**For theme
 */

val ColorWhite = Color(0xFFFFFFFF)
/**
 * An alpha byte of 00 makes this color fully transparent whatever its RGB part.
 */
val ColorTransparent = Color(0x00000000)
val ColorBlack = Color(0xFF000000)
val Color111 = Color(0xFF111111)
val Color505 = Color(0xFF050505)
val ColorB9A = Color(0xFF808B9A)
val Color717 = Color(0xFF171717)
val ColorAFF = Color(0xFF4DDAFF)
val ColorC1D = Color(0xFF1B1C1D)
val Color5FF = Color(0xFF7545FF)
val Color366 = Color(0xFF636366)
val ColorDF1 = Color(0xFFEDEDF1)
val Color999 = Color(0xFF999999)
val ColorF0A = Color(0xFFFF9F0A)
val Color7FF = Color(0xFF7C67FF)
val Color426 = Color(0xFF1B2426)
val ColorA3A = Color(0xFF3E3A3A)
val ColorC67 = Color(0xFFFF4C67)
val Color7FC = Color(0xFF4D77FC)
val Color45FF = Color(0xFF8145FF)
val Color080 = Color(0xFF808080)
val Color127 = Color(0xFF232127)
val Color636 = Color(0xFF363636)
val ColorCAC = Color(0xFFACACAC)
val ColorE93 = Color(0xFF8E8E93)
val ColorD1D = Color(0xFF1D1D1D)
val ColorEF3 = Color(0xFF3B5EF3)
val Color465 = Color(0xFF4D5465)
val Color338 = Color(0xFFFFD338)
val Color858 = Color(0xFF585858)
val ColorBackgroundScreen = Color(0xFF050505)
val ColorBackgroundHover = Color(0xFF1B1C1D)
val ColorBackgroundMenu = Color(0xFF171717)
/**
 * Alpha 0x33 is 51/255, about 20% opacity, so this fill mostly shows what lies beneath it.
 */
val ColorBackgroundTextField = Color(0x33323C4A)
val ColorSurfaceCriticalInitial = Color(0xFF2C1D1B)
val ColorSurfaceCriticalSubduedHovered = Color(0xFF422A26)
val ColorSurfaceSuccessInitial = Color(0xFF1B2C21)
val ColorSurfaceSuccessSubduedHovered = Color(0xFF2A4533)
val ColorSurfaceHighlightInitial = Color(0xFF1B2426)
val ColorSurfaceHighlightSubduedHovered = Color(0xFF35474A)
val ColorBorderDefault = Color(0xFF4D5465)
val ColorBorderHovered = Color(0xFF717B95)
val ColorBorderDisable = Color(0xFF272A31)
/**
 * The critical, success and warning borders hold the same values as the matching text colors
 * below, but each is its own literal.
 */
val ColorBorderCritical = Color(0xFFCC5140)
val ColorBorderHighlight = Color(0xFF4DDAFF)
val ColorBorderSuccess = Color(0xFF48BD79)
val ColorBorderWarning = Color(0xFFFA8C16)
val ColorTextDefault = Color(0xFF403761)
val ColorTextSubdued = Color(0xFF808B9A)
val ColorTextDisabled = Color(0xFF4E586B)
val ColorTextCritical = Color(0xFFCC5140)
val ColorTextWarning = Color(0xFFFA8C16)
val ColorTextSuccess = Color(0xFF48BD79)
val ColorTextHighlight = Color(0xFF4DDAFF)
/**
 * Default and Selected share 0xFFF67537, and AppTextStyle.button reads Selected, so changing
 * Default alone leaves that button text color as it is.
 */
val ColorActionPrimaryDefault = Color(0xFFF67537)
val ColorActionPrimaryHolded = Color(0xFFD7632C)
val ColorActionPrimarySelected = Color(0xFFF67537)
/**
 * Alpha 0x33, about 20% opacity, gives the disabled action a faint, see-through tint.
 */
val ColorActionPrimaryDisabled = Color(0x33503E9D)
val ColorInteractiveDefault = Color(0xFF0093FC)

/**
 * Each gradient passes two stops to Brush.horizontalGradient, in list order; swapping them swaps the ends.
 */
val ColorGradientPrimary =
    Brush.horizontalGradient(listOf(Color(0xFFE31767), Color(0xFFFD9B22)))
/**
 * The end stop repeats the 0xFFF67537 of the primary action colors as its own literal.
 */
val ColorGradientButton =
    Brush.horizontalGradient(listOf(Color(0xFF6D5E06), Color(0xFFF67537)))

