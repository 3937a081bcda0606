package co.garrebex.remote.firetv.ui.theme

import androidx.compose.ui.graphics.Color

// Lowercase names the screens use for the same tokens (a file of their own: their getters would
// clash on the JVM with those of the capitalised names)
val colorWhite = ColorWhite
val colorTransparent = ColorTransparent
val color111 = Color111
val color127 = Color127
val color505 = Color505
val color717 = Color717
val color7FF = Color7FF
val color999 = Color999
val colorA3A = ColorA3A
val colorB9A = ColorB9A
val colorC1D = ColorC1D
val colorF0A = ColorF0A
val colorActionPrimaryDefault = ColorActionPrimaryDefault
val colorActionPrimaryHolded = ColorActionPrimaryHolded
val colorActionPrimarySelected = ColorActionPrimarySelected
val colorInteractiveDefault = ColorInteractiveDefault
val colorTextWarning = ColorTextWarning
val ColorPurple = Purple500
val gray_999 = Color999
val gray_724436 = Color(0xFF724436)
val yellow_F9E115 = Color(0xFFF9E115)
