/*
 * Holds prebuilt lambdas, one per field, each created once through d0.a_2 with its own integer key
 * and the flag false. The volume lambdas pass a RemoteKey resource through V1.a_2 into c_2.c,
 * together with a tag string, J_2.W(q_2.b, 24) and the fixed values 0, 48 and 24. The
 * direction-button lambdas only evaluate the change guard and never call c_2.c. The large-button
 * lambdas take an extra c2.s_2 first argument and pair the volume call with f_2.f on J_2.Y(q_2.b,
 * 48), reading neither the change flags nor the composer state.
 */
package co.garrebex.remote.firetv.widget.compose

import V.o_2
import V1.q_2
import co.garrebex.remote.firetv.data.model.RemoteKey
import hc.J_2
import i4.f_2
import p6.c_2

/**
 * In this pair, lambda_1 carries VOL_DOWN and lambda_2 carries VOL_UP, so down comes first in
 * field order; the vertical object reverses this.
 */
internal object `ComposableSingletons$WidgetButtonVolHorizontalKt` {
    /**
     * Only the low two bits of changed pick the branch. With changed = 6, 6 and 3 = 2, so D() is
     * consulted, and S() runs if it returns true. With changed = 0 or 1, the bits differ from 2,
     * so c_2.c runs without D() ever being called.
     */
    internal var lambda_1: (o_2, Int) -> Any? = d0.a_2(
        -1717345419,
        { composer: o_2, changed: Int ->
            // Skip recomposition when nothing changed and the composer allows skipping
            if ((changed and 3) != 2 || !(composer as V.s_2).D()) {
                // These arguments are the same in all four guarded volume lambdas apart from the
                // key and its matching tag, so a change to the size or the trailing integers has
                // to be repeated in each of them.
                c_2.c(
                    V1.a_2(RemoteKey.VOL_DOWN.res),
                    "vol_down",
                    J_2.W(q_2.b, 24),
                    0,
                    composer,
                    48,
                    24
                )
            } else (composer as V.s_2).S()
        },
        false
    )

    internal var lambda_2: (o_2, Int) -> Any? = d0.a_2(
        -340025492,
        { composer: o_2, changed: Int ->
            if ((changed and 3) != 2 || !(composer as V.s_2).D()) {
                c_2.c(
                    V1.a_2(RemoteKey.VOL_UP.res),
                    "vol_up",
                    J_2.W(q_2.b, 24),
                    0,
                    composer,
                    48,
                    24
                )
            } else (composer as V.s_2).S()
        },
        false
    )
}

/**
 * Here the order is flipped: lambda_1 carries VOL_UP and lambda_2 carries VOL_DOWN.
 */
internal object `ComposableSingletons$WidgetButtonVolVerticalKt` {
    internal var lambda_1: (o_2, Int) -> Any? = d0.a_2(
        -1025075165,
        { composer: o_2, changed: Int ->
            if ((changed and 3) != 2 || !(composer as V.s_2).D()) {
                c_2.c(
                    V1.a_2(RemoteKey.VOL_UP.res),
                    "vol_up",
                    J_2.W(q_2.b, 24),
                    0,
                    composer,
                    48,
                    24
                )
            } else (composer as V.s_2).S()
        },
        false
    )

    internal var lambda_2: (o_2, Int) -> Any? = d0.a_2(
        -270552486,
        { composer: o_2, changed: Int ->
            if ((changed and 3) != 2 || !(composer as V.s_2).D()) {
                c_2.c(
                    V1.a_2(RemoteKey.VOL_DOWN.res),
                    "vol_down",
                    J_2.W(q_2.b, 24),
                    0,
                    composer,
                    48,
                    24
                )
            } else (composer as V.s_2).S()
        },
        false
    )
}

/**
 * The six lambdas differ only in their keys. Each runs S() only when the low bits of changed equal
 * 2 and D() returns true; in every other case it does nothing.
 */
internal object `ComposableSingletons$WidgetDirectionButtonKt` {
    internal var lambda_1: (o_2, Int) -> Any? = d0.a_2(
        1186421555,
        { composer: o_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as V.s_2).D()) {
                (composer as V.s_2).S()
            }
        },
        false
    )

    internal var lambda_2: (o_2, Int) -> Any? = d0.a_2(
        -1731225814,
        { composer: o_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as V.s_2).D()) {
                (composer as V.s_2).S()
            }
        },
        false
    )

    internal var lambda_3: (o_2, Int) -> Any? = d0.a_2(
        84261675,
        { composer: o_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as V.s_2).D()) {
                (composer as V.s_2).S()
            }
        },
        false
    )

    internal var lambda_4: (o_2, Int) -> Any? = d0.a_2(
        1581435169,
        { composer: o_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as V.s_2).D()) {
                (composer as V.s_2).S()
            }
        },
        false
    )

    internal var lambda_5: (o_2, Int) -> Any? = d0.a_2(
        -967243176,
        { composer: o_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as V.s_2).D()) {
                (composer as V.s_2).S()
            }
        },
        false
    )

    internal var lambda_6: (o_2, Int) -> Any? = d0.a_2(
        251036441,
        { composer: o_2, changed: Int ->
            if ((changed and 3) == 2 && (composer as V.s_2).D()) {
                (composer as V.s_2).S()
            }
        },
        false
    )
}

internal object `ComposableSingletons$WidgetLargeButtonVolKt` {
    /**
     * rowScope and changed are never read, so f_2.f and c_2.c run on every invocation, unlike the
     * guarded lambdas above.
     */
    internal var lambda_1: (c2.s_2, o_2, Int) -> Any? = d0.a_2(
        1297359725,
        { rowScope: c2.s_2, composer: o_2, changed: Int ->
            f_2.f(
                J_2.Y(q_2.b, 48),
                composer,
                0
            )
            // In this lambda, f_2.f with 48 runs before the VOL_DOWN call; lambda_2 mirrors that
            // by running it after VOL_UP.
            c_2.c(
                V1.a_2(RemoteKey.VOL_DOWN.res),
                "vol_down",
                J_2.W(q_2.b, 24),
                0,
                composer,
                48,
                24
            )
        },
        false
    )

    internal var lambda_2: (c2.s_2, o_2, Int) -> Any? = d0.a_2(
        -201868394,
        { rowScope: c2.s_2, composer: o_2, changed: Int ->
            c_2.c(
                V1.a_2(RemoteKey.VOL_UP.res),
                "vol_up",
                J_2.W(q_2.b, 24),
                0,
                composer,
                48,
                24
            )
            // This trailing f_2.f call mirrors the leading one in lambda_1, keeping the two large
            // volume lambdas in opposite order.
            f_2.f(
                J_2.Y(q_2.b, 48),
                composer,
                0
            )
        },
        false
    )
}
