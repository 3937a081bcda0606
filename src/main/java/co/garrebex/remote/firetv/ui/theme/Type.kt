package co.garrebex.remote.firetv.ui.theme

import U0.n_2
import co.garrebex.remote.firetv.R
import p8.v0_2
import t6.l_2

/**
 * Despite its name, this font is built from R.font.manrope_semibold.
 */
val SFCompactFont: n_2 = v0_2.b(l_2.b(R.font.manrope_semibold))

val GilroyBoldFont: n_2 = v0_2.b(l_2.b(R.font.gilroy_bold))
