package co.garrebex.remote.firetv.util.compose

import A3.x_2
import E.r_2
import G0.i_2
import Ob.D_2
import V.e_2
import V.o_2
import V.s_2
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.navigateWithArg
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import h0.l_2
import kotlin.jvm.internal.k
import p8.v0_2
import y0.c_2

/**
 * Draws a clickable premium icon. A click logs a "go premium" event and opens the subscription
 * screen, passing this screen name as the source.
 */
fun IconSubscription(
    navController: x_2,
    screenName: String,
    composer: o_2,
    changed: Int,
) {
    val composerImpl = composer as s_2
    composerImpl.b0(568069243)
    // Each parameter has a two-bit slot: 4 means the value changed since the last composition and
    // 2 means it is unchanged. Slots the caller already filled in changed are kept as given.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.i(navController)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(screenName)) 32 else 16)
    }
    // 0x13 keeps bit 0 and the low bit of both slots. 18 means both arguments are unchanged and
    // bit 0 is clear, so drawing is skipped when the composer allows it.
    if ((dirty and 0x13) == 18 && composerImpl.D()) {
        composerImpl.S()
    } else {
        val boxModifier = a.a_2.f(androidx.compose.foundation.layout.d_2.i(l_2.a, 40f), L.f_2.a)
        val measurePolicy = r_2.e(h0.b_2.a, false)
        val compositeKeyHash = composerImpl.P_3
        val localMap = composerImpl.n()
        val materialized = h0.a_2.d(composerImpl, boxModifier)
        val nodeFactory = i_2.b
        if (composerImpl.a !is V.f_2) {
            e_2.N()
            throw NullPointerException()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.m0()
        }
        e_2.b0(composerImpl, i_2.e, measurePolicy)
        e_2.b0(composerImpl, i_2.d, localMap)
        val setCompositeKeyHash = i_2.f
        // The key hash is written only for a new node or when the stored hash differs from the
        // current one.
        if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
            k.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        e_2.b0(composerImpl, i_2.c, materialized)
        val painter = c_2.w(R.drawable.ic_premium, composerImpl, 0)
        val fillMaxSize = androidx.compose.foundation.layout.d_2.c
        composerImpl.Z(-1645189185)
        // The click lambda is rebuilt only when screenName or navController changed. Otherwise the
        // remembered lambda is reused.
        val invalid = ((dirty and 0x70) == 32) or composerImpl.i(navController)
        var cached = composerImpl.N()
        if (invalid || cached === V.n_2.a) {
            cached = { onPremiumClickAction(screenName, navController) }
            composerImpl.j0(cached)
        }
        val onClick = cached as () -> Unit
        composerImpl.q(false)
        v0_2.c(
            painter, "ic_premium", fillMaxSize.clickableSingle(onClick = onClick),
            null, null, 0.0f, null, composerImpl, 48, 120
        )
        composerImpl.q(true)
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // Registers a restart that reruns this function with the same arguments, passing changed
        // with bit 0 set.
        scope.d = { restartComposer: o_2, _: Int ->
            iconSubscriptionUpdate(navController, screenName, restartComposer, changed)
        }
    }
}

private fun onPremiumClickAction(screenName: String, navController: x_2) {
    trackEvent(K9.k.a, "go premium", D_2.s1(Nb.l_2("screen_name", screenName)))
    navController.navigateWithArg(
        ScreenName.SubscriptionScreen,
        SubscriptionArg(screenName, "PREMIUM_BADGE")
    )
}

private fun iconSubscriptionUpdate(
    navController: x_2,
    screenName: String,
    composer: o_2,
    changed: Int,
) {
    IconSubscription(
        navController,
        screenName,
        composer,
        e_2.f0(changed or 1)
    )
}
