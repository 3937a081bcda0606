/*
 * Composes c_2.b with a modifier built from l_2.a, 180, 1f, colorTransparent and M_2.a, unless
 * skipping is allowed.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image

import E.c_2
import G.j_2
import V.o_2
import V.s_2
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.d_2
import co.garrebex.remote.firetv.ui.theme.colorTransparent
import h0.l_2
import o0.M_2

internal object ImageLocalScreenDividerLambda : Function3<j_2, o_2, Int, Unit> {
    override fun invoke(
        itemScope: j_2,
        composer: o_2,
        changed: Int,
    ) {
        // Skip when nothing changed and the composer allows skipping
        if (changed and 17 == 16 && (composer as s_2).D()) {
            composer.S()
        } else {
            c_2.b(
                composer,
                a_2.b(d_2.d(d_2.f(l_2.a, 180), 1f), colorTransparent, M_2.a),
            )
        }
    }
}
