/*
 * Defines two prebuilt composable lambdas for the guide screen. Each is wrapped by w0.a_2 with a
 * fixed integer key and false. lambda_1 hands j_2.a a chain built from e_2.a_2.b, 16f and g_2.a.
 * lambda_2 draws the continue_btn string through e6_2.b.
 */
package co.garrebex.remote.firetv.ui.screen.guide

import a0.j_2
import androidx.compose.foundation.layout.f
import androidx.compose.material3.m0_2
import androidx.compose.ui.e_2
import androidx.appcompat.widget.p
import c4.d_2
import co.garrebex.remote.firetv.R
import fp.q_2
import g0.g_2
import h2.z_2
import k0.e6_2
import o0.k_2
import unnamed.a_2
import wd.b_2
import a0.i1_2

object `ComposableSingletons$GuideScreenKt` {
    internal val lambda_1: q_2<m0_2, k_2, Int, Unit> = w0.a_2(
        -975559708,
        { it: m0_2, composer: k_2, changed: Int ->
            if ((changed and 81) == 16 && composer.c()) {
                composer.l()
            } else {
                j_2.a(
                    d_2.c(
                        f.j(
                            e_2.a_2.b,
                            16f
                        ),
                        g_2.a
                    ), composer, 0
                )
            }
        },
        false
    )

    internal val lambda_2: q_2<i1_2, k_2, Int, Unit> = w0.a_2(
        -1498664443,
        { it: i1_2, composer: k_2, changed: Int ->
            if ((changed and 81) == 16 && composer.c()) {
                composer.l()
            } else {
                // The arguments that vary are the resolved string, b_2.c(4293618758L), a_2.H(16),
                // z_2.k and composer. The rest stay null, 0L, 0 or false.
                e6_2.b(
                    p.Z(R.string.continue_btn, composer),
                    null,
                    b_2.c(4293618758L),
                    a_2.H(16),
                    null,
                    z_2.k,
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
                    null,
                    composer,
                    200064,
                    0,
                    131026
                )
            }
        },
        false
    )
}
