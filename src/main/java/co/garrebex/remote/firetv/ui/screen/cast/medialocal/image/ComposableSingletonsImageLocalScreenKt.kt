/*
 * Keeps two lambda fields, each built once by a_2 from a fixed key, a lambda object from this
 * package and false.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image

import G.j_2
import V.o_2
import d0.a_2

object `ComposableSingletons$ImageLocalScreenKt` {
    internal var lambda_1: Function2<o_2, Int, Any?> = a_2(922951632, ImageLocalScreenBannerLambda, false)

    internal var lambda_2: Function3<j_2, o_2, Int, Any?> = a_2(1486518863, ImageLocalScreenDividerLambda, false)
}
