/*
 * Keeps two lambda fields built once by a_2; both wrapped lambdas make an identical
 * ViewSpace_kbKKJSQ call.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image

import F.d_2
import V.o_2
import d0.a_2

object `ComposableSingletons$UIImageLocalKt` {
    internal var lambda_1: Function3<d_2, o_2, Int, Any?> = a_2(-1902969736, UIImageLocalFirstLambda, false)

    internal var lambda_2: Function3<d_2, o_2, Int, Any?> = a_2(-1598215026, UIImageLocalSecondLambda, false)
}
