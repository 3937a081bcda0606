/*
 * Builds a footer: a line showing the renew_automatically text, then a row with a Restore button,
 * a Terms of Use link and a Privacy Policy link, separated by "|" dividers. Each of the three
 * labels passes a float to a callback that writes it into its own state (restoreSize, tosSize or
 * policySize), and each state starts at 0.0f. One shared fontSize state, seeded from the locale,
 * sets the text size of all three labels and both dividers. An effect built from these states
 * pulls fontSize and all three sizes down to the smallest value once every label has reported and
 * the values differ, so the row ends up with one shared size.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.view

import E.X_2

import P0.I_2

import R.P_2
import R.Y2_2

import V.Y_2
import V.g0_2
import V.s_2

import android.content.Context

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.colorTransparent
import co.garrebex.remote.firetv.util.AppUtil
import co.garrebex.remote.firetv.util.TextAutoScale

import h0.l_2

import kotlin.jvm.internal.k
import kotlin.math.min

import o0.M_2
import o0.t_2

/**
 * Acts as a three-argument function taking an item, a composer and a changed mask. The context is
 * used only to read the locale that picks the starting font size.
 */
internal class SubscriptionFooterItem(private val context: Context) : Function3<F.d_2, V.o_2, Int, Unit> {

    override fun invoke(item: F.d_2, composer: V.o_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as s_2).D()) {
            (composer as s_2).S()
        } else {
            // The top line uses its own fixed style and size, so the shared fontSize below never
            // changes it.
            Y2_2.b(
                I6.b_2.S(composer, R.string.renew_automatically),
                androidx.compose.foundation.layout.d_2.d(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.h(
                            l_2.a,
                            24f,
                            8f
                        ), colorTransparent, M_2.a
                    ), 1f
                ),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                a1.i_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                I_2.a(
                    AppTextStyle.typography.a,
                    t_2.e,
                    Z7.b_2.x(13),
                    null,
                    null,
                    0L,
                    0,
                    0L,
                    null,
                    null,
                    16777212
                ),
                composer,
                48,
                0,
                65020
            )
            val modifier1 = androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.layout.a_2.j(
                    l_2.a,
                    0f,
                    0f,
                    0.0f,
                    8f,
                    7
                ), 1f
            )
            val arrangement = E.l_2.c
            val alignment = h0.b_2.k
            // The row's children below, which are the button, the two dividers and the two links,
            // are laid out with this arrangement and alignment.
            val measurePolicy = X_2.a(arrangement, alignment, composer, 54)
            val composer2 = composer as s_2
            val hash = composer2.P_3
            val localMap = composer2.n()
            val modifier3 = h0.a_2.d(composer, modifier1)
            val nodeFactory = G0.i_2.b
            if (composer2.a !is V.f_2) {
                V.e_2.N()
            }
            composer2.d0()
            if (composer2.O) {
                composer2.m(nodeFactory)
            } else {
                composer2.m0()
            }
            V.e_2.b0(composer, G0.i_2.e, measurePolicy)
            V.e_2.b0(composer, G0.i_2.d, localMap)
            val setHash = G0.i_2.f
            if (composer2.O || composer2.N() != hash) {
                k.s(hash, composer2, hash, setHash)
            }
            V.e_2.b0(composer, G0.i_2.c, modifier3)
            composer2.Z(-1121022608)
            // Each of restoreSize, tosSize and policySize is created with 0.0f only when nothing
            // is stored yet, and is reused after that. A value of 0.0f means that label has not
            // reported, and the effect below checks for it.
            var rememberedRestore = composer2.N()
            val empty = V.n_2.a
            if (rememberedRestore == empty) {
                rememberedRestore = V.e_2.Q(0.0f)
                composer2.j0(rememberedRestore)
            }
            val restoreSize = rememberedRestore as Y_2
            var rememberedTos = Z4.e_2.i(composer2, false, -1121019312)
            if (rememberedTos == empty) {
                rememberedTos = V.e_2.Q(0.0f)
                composer2.j0(rememberedTos)
            }
            val tosSize = rememberedTos as Y_2
            var rememberedPolicy = Z4.e_2.i(composer2, false, -1121015920)
            if (rememberedPolicy == empty) {
                rememberedPolicy = V.e_2.Q(0.0f)
                composer2.j0(rememberedPolicy)
            }
            val policySize = rememberedPolicy as Y_2
            composer2.q(false)
            val restoreValue = (restoreSize as g0_2).h()
            val tosValue = (tosSize as g0_2).h()
            val policyValue = (policySize as g0_2).h()
            composer2.Z(-1121011625)
            // All three sizes are read here. The font-size state is built from the locale default
            // below only once and then kept across new reports.
            val sizesChanged = (composer2.d(restoreValue) or
                    composer2.d(tosValue)) or
                    composer2.d(policyValue)
            var rememberedFontSize = composer2.N()
            if (rememberedFontSize == empty) {
                // The starting size depends on the locale: "en" gives 14, "ru" gives 10 and any
                // other value gives 12. Because this runs only when nothing is stored, a later
                // change of locale does not reset a font size that was already created.
                rememberedFontSize = V.e_2.Q(
                    if (AppUtil.getLocale(context) == "en") 14.0f
                    else if (AppUtil.getLocale(context) == "ru") 10.0f else 12.0f
                )
                composer2.j0(rememberedFontSize)
            }
            val fontSize = rememberedFontSize as Y_2
            composer2.q(false)
            // These reads take the current reported sizes, which go to V.e_2.g together with the
            // effect.
            val restoreKey = (restoreSize as g0_2).h()
            val tosKey = (tosSize as g0_2).h()
            val policyKey = (policySize as g0_2).h()
            composer2.Z(-1120995430)
            val fontSizeChanged = composer2.g(fontSize)
            var rememberedEffect = composer2.N()
            // The effect lambda is rebuilt only on the first pass or when the fontSize state
            // object itself compares as changed. It reads the three sizes and fontSize through
            // their states, not through captured values, so it always sees the latest numbers.
            if (fontSizeChanged || rememberedEffect == empty) {
                // Once all three labels are measured and differ, give them the smallest of their sizes
                val effect: suspend vd.A_2.() -> Unit = block@{
                    // Until each label has written a nonzero size, the sizes are left alone, so a
                    // partly measured row is never shrunk to 0.
                    if ((restoreSize as g0_2).h() == 0.0f || (tosSize as g0_2).h() == 0.0f ||
                        (policySize as g0_2).h() == 0.0f
                    ) {
                        return@block
                    }
                    // Example: if the reports are 14, 12 and 13, they differ, so fontSize and all
                    // three sizes become 12. On the next run all three equal 12, the effect
                    // returns here, and the values stop changing.
                    if ((restoreSize as g0_2).h() == (tosSize as g0_2).h() &&
                        (restoreSize as g0_2).h() == (policySize as g0_2).h()
                    ) {
                        return@block
                    }
                    (fontSize as g0_2).i(
                        min(
                            (restoreSize as g0_2).h(),
                            min((tosSize as g0_2).h(), (policySize as g0_2).h())
                        )
                    )
                    (restoreSize as g0_2).i((fontSize as g0_2).h())
                    (tosSize as g0_2).i((fontSize as g0_2).h())
                    (policySize as g0_2).i((fontSize as g0_2).h())
                }
                // The lambda is stored so that later passes reuse it unless fontSize compares as
                // changed.
                composer2.j0(effect)
                rememberedEffect = effect
            }
            val sizeEffect = rememberedEffect as (suspend vd.A_2.() -> Unit)
            composer2.q(false)
            V.e_2.g(restoreKey, tosKey, policyKey, sizeEffect, composer)
            composer2.Z(-1120974774)
            var rememberedClick = composer2.N()
            if (rememberedClick == empty) {
                rememberedClick = {}
                composer2.j0(rememberedClick)
            }
            val onClick = rememberedClick as () -> Unit
            composer2.q(false)
            // The Restore button's content is a lambda built from the key -148546196. It reads
            // fontSize each time it runs, so a smaller value set by the effect also shrinks this
            // label.
            P_2.i(
                onClick, null,
                d0.b_2.c(
                    -148546196,
                    { _: E.a0_2, buttonComposer: V.o_2, buttonChanged: Int ->
                        if ((buttonChanged and 0x11) == 16 && (buttonComposer as s_2).D()) {
                            (buttonComposer as s_2).S()
                        } else {
                            val restoreText = I6.b_2.S(buttonComposer, R.string.restore)
                            // The label is drawn with typography.i, the t_2.e color at 0.6f, and
                            // the shared fontSize. The dividers and both links get their size from
                            // the same fontSize.
                            val restoreStyle = I_2.a(
                                AppTextStyle.typography.i,
                                t_2.c(t_2.e, 0.6f),
                                Z7.b_2.F(4294967296L, (fontSize as g0_2).h()),
                                null,
                                null,
                                0L,
                                0,
                                0L,
                                null,
                                null,
                                16777212
                            )
                            val buttonComposerImpl = buttonComposer as s_2
                            buttonComposerImpl.Z(278185498)
                            // The resize callback is created once and stored. Every value
                            // TextAutoScale passes to it goes straight into restoreSize, and that
                            // feeds the effect above.
                            var rememberedResize = buttonComposerImpl.N()
                            if (rememberedResize == V.n_2.a) {
                                rememberedResize = { size: Float -> (restoreSize as g0_2).i(size) }
                                buttonComposerImpl.j0(rememberedResize)
                            }
                            val onRestoreSize = rememberedResize as (Float) -> Unit
                            buttonComposerImpl.q(false)
                            // TextAutoScale receives the label text, the style built above and the
                            // callback that writes back into restoreSize.
                            TextAutoScale(
                                null,
                                restoreText,
                                restoreStyle,
                                0L,
                                0,
                                false,
                                0,
                                onRestoreSize,
                                buttonComposerImpl,
                                12582912,
                                121
                            )
                        }
                    }, composer
                ),
                composer, 805306374, 510
            )
            // The divider takes the same typography, color and fontSize as the Restore label, so
            // it follows every change of the shared size.
            val dividerTypography = AppTextStyle.typography.i
            val dividerColor = t_2.c(t_2.e, 0.6f)
            val dividerFontSize = (fontSize as g0_2).h()
            Y2_2.b(
                "|",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null,
                I_2.a(
                    dividerTypography,
                    dividerColor,
                    Z7.b_2.F(4294967296L, dividerFontSize),
                    null,
                    null,
                    0L,
                    0,
                    0L,
                    null,
                    null,
                    16777212
                ), composer, 6, 0, 65534
            )
            // The Terms of Use link takes its label from resources and its URL from AppEnvConfig.
            // It uses the current fontSize and writes the size it reports into tosSize.
            val s1 = I6.b_2.S(composer, R.string.term_of_use)
            val termUrl = AppEnvConfig.getTermUrl()
            val termFontSize = (fontSize as g0_2).h()
            composer2.Z(-1120947133)
            var rememberedTosResize = composer2.N()
            if (rememberedTosResize == empty) {
                rememberedTosResize = { size: Float -> (tosSize as g0_2).i(size) }
                composer2.j0(rememberedTosResize)
            }
            val k2 = rememberedTosResize as (Float) -> Unit
            composer2.q(false)
            // FooterItem gets the label, the URL, the shared size and the tosSize callback, so its
            // reports take part in the smallest-size rule.
            FooterItem(s1, termUrl, termFontSize, k2, composer, 3072, 0)
            // The second divider is built the same way as the first, so both stay at the shared
            // size.
            Y2_2.b(
                "|", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null,
                I_2.a(AppTextStyle.typography.i,
                    t_2.c(t_2.e, 0.6f),
                    Z7.b_2.F(4294967296L, (fontSize as g0_2).h()),
                    null,
                    null,
                    0L,
                    0,
                    0L,
                    null,
                    null,
                    16777212
                ), composer, 6, 0, 65534
            )
            // The Privacy Policy link works like the Terms link. Its URL comes from
            // AppEnvConfig.getPolicyUrl, and the size it reports goes into policySize.
            val s2 = I6.b_2.S(composer, R.string.privacy_policy)
            val policyUrl = AppEnvConfig.getPolicyUrl()
            val policyFontSize = (fontSize as g0_2).h()
            composer2.Z(-1120931834)
            var rememberedPolicyResize = composer2.N()
            if (rememberedPolicyResize == empty) {
                rememberedPolicyResize = { size: Float -> (policySize as g0_2).i(size) }
                composer2.j0(rememberedPolicyResize)
            }
            val k3 = rememberedPolicyResize as (Float) -> Unit
            composer2.q(false)
            FooterItem(s2, policyUrl, policyFontSize, k3, composer, 3072, 0)
            composer2.q(true)
        }
    }
}
