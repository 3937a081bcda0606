/*
 * Supplies a cached composable lambda for the intro screen's continue button label. It resolves
 * the continue_btn string and passes it with the colorActionPrimarySelected color and the
 * AppTextStyle.button style. The lambda takes a column scope, a composer and an int of flags, and
 * its first branch decides from those flags whether to do that work.
 */
package co.garrebex.remote.firetv.ui.screen.intro.view

import E.a0_2
import I6.b_2
import R.Y2_2
import V.s_2
import co.garrebex.remote.firetv.AppResources
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.colorActionPrimarySelected
import d0.a_2

object `ComposableSingletons$IntroScreenKt` {
    @JvmField
    var lambda_1: ac.o_2 = a_2(
        767731150,
        { column: a0_2, composer: V.o_2, i: Int ->
            // Skip recomposition when nothing changed
            if ((i and 17) == 16 && (composer as s_2).D()) {
                // Chosen only when bit 16 of i is set, bit 1 is clear, and D() returns true. For
                // example, i = 16 gives 16 and enters here, while i = 17 gives 17 and falls
                // through.
                composer.S()
            } else {
                // Arguments that are null or zero fill the unused positional slots; the three
                // trailing integers go in unchanged.
                Y2_2.b(
                    b_2.S(
                        composer,
                        AppResources.string.continue_btn
                    ),
                    null,
                    colorActionPrimarySelected,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppTextStyle.button,
                    composer,
                    384,
                    1572864,
                    65530
                )
            }
        },
        false
    )
}
