/*
 * Draws one subscription package as an entry of an indexed list, picking the package from the
 * constructor's list by the index it is handed. The layout is an outer row holding an optional
 * trial line and a rounded, clickable box. The box holds either the highlighted text alone or the
 * name, a weighted spacer and the price, and may also hold a discount badge. The click handler,
 * the size-change callback and the discount value are built from the constructor values and stored
 * through the composer, so they are rebuilt only when their inputs report a change. Every Z call
 * here is later matched by a q(false), and every d0 by a q(true), in nested order.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.view

import E.X_2
import E.Z_2
import E.r_2
import E.x_2
import E.z_2
import E0.J_2
import Nb.C_2
import P0.I_2
import R.Y2_2
import U0.q_2
import U0.y_2
import V.U_2
import V.c0_2
import V.n0_2
import V.o_2
import V.s_2
import ac.p_2
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import co.garrebex.remote.firetv.R as AppResources
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigSubscription
import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel
import co.garrebex.remote.firetv.ui.theme.colorActionPrimaryDefault
import co.garrebex.remote.firetv.util.compose.clickableSingle
import co.garrebex.remote.firetv.util.shimmer.Shimmer
import co.garrebex.remote.firetv.util.shimmer.shimmer
import h0.g_2
import h0.l_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.k
import o0.M_2
import o0.t_2
import p8.v0_2

/**
 * Takes four untyped arguments through p_2, and Lambda is given arity 4 to match. The constructor
 * values are shared by every index this instance is invoked for; only items is read per call, by
 * position.
 */
class SubscriptionItemContent(
    private val items: List<SubscriptionPackage>,
    private val contextInlined: Context,
    private val shimmerInstance: Shimmer,
    private val viewModelInlined: SubscriptionViewModel,
    private val activityInlined: Activity,
    private val subscriptionArgInlined: SubscriptionArg
) : Lambda<Any?>(4), p_2<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Casts each argument to the type the typed overload needs and returns C_2.a. The index and
     * flags may arrive as any Number and are narrowed with toInt.
     */
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        invoke(itemScope as F.d_2, (index as Number).toInt(), composer as o_2, (changed as Number).toInt())
        return C_2.a
    }

    fun invoke(
        `$this$itemsIndexed`: F.d_2,
        index: Int,
        `$composer`: o_2,
        `$changed`: Int
    ) {
        var `$changed` = `$changed`
        // Bits 6 are examined only when the caller left them clear. In that case composer.g on the
        // scope chooses 4 (true) or 2 (false), and bits 48 are filled the same way from composer.e
        // on the index with 32 or 16.
        if ((`$changed` and 6) == 0) {
            `$changed` =
                `$changed` or (if ((`$composer` as s_2).g(`$this$itemsIndexed`)) 4 else 2)
        }
        if ((`$changed` and 48) == 0) {
            `$changed` =
                `$changed` or (if ((`$composer` as s_2).e(index)) 32 else 16)
        }

        // Mask 147 keeps bits 128, 16, 2 and 1, and the skip path runs only when they read 146.
        // For example, with a caller value of 128 and both probes false, the flags become 128|2|16
        // = 146, and composer.D() decides whether to return early. If the scope probe gives 4
        // instead, the masked value is 144 and drawing goes ahead. Bit 128 is never set in this
        // method, so it has to come from the caller.
        if ((`$changed` and 147) == 146) {
            val skippingComposer = `$composer` as s_2
            if (skippingComposer.D()) {
                skippingComposer.S()
                return
            }
        }
        // An index outside items throws IndexOutOfBoundsException before anything is drawn.
        val subPackage: SubscriptionPackage = items[index]
        val composer = `$composer` as s_2
        composer.Z(476540310)

        val trialText: String = subPackage.trialText(contextInlined)
        val highlightedText: String = subPackage.highlightedText(contextInlined)
        composer.Z(1123749282)
        var rememberedDiscount: Any? = composer.N()
        val empty: U_2 = V.n_2.a
        // The discount state is built only when the value read back from the composer is the
        // shared marker V.n_2.a. It is keyed on nothing else, so the discount captured the first
        // time stays for this slot. A null remotePackage gives a null discount.
        if (rememberedDiscount === empty) {
            val remotePackage: RemoteConfigSubscription? = subPackage.remotePackage
            rememberedDiscount = V.e_2.S(remotePackage?.discount, U_2.f)
            composer.j0(rememberedDiscount)
        }
        @Suppress("UNCHECKED_CAST")
        val discount = rememberedDiscount as c0_2<Int?>
        composer.q(false)
        // A missing remotePackage counts as not highlighted, because the safe call yields null and
        // null == true is false.
        val isHighlighted = subPackage.remotePackage?.isHighlighted == true

        val modifier = l_2.a
        // The shimmer modifier is not applied here. It is appended after the clickable modifier
        // further down, so only highlighted packages get it.
        val modifier2: h0.o_2 = if (isHighlighted) {
            modifier.shimmer(shimmerInstance)
        } else {
            modifier
        }
        // The only value that depends on the position is the fourth argument: 0 for index 0 and 8
        // for every later item. Everything else in this modifier is the same for each row.
        val then: h0.o_2 = androidx.compose.foundation.layout.a_2.j(
            androidx.compose.foundation.layout.a_2.i(modifier, 24f, 0.0f, 2),
            0.0f,
            if (index == 0) 0f else 8f,
            0.0f,
            0.0f,
            13
        )
        val alignment = h0.b_2.m
        val spacing = 8f
        // The same 8 is reused below as the inner row's second padding value and as the vertical
        // value on the text modifiers, so changing spacing moves all of them together.
        val rowMeasurePolicy: z_2 = x_2.a(E.l_2.g(spacing), alignment, composer, 54)
        val rowKeyHash = composer.P_3
        val rowLocalMap: n0_2 = composer.n()
        val rowModifier: h0.o_2 = h0.a_2.d(composer, then)
        val nodeFactory = G0.i_2.b
        // The applier check runs once, and its result guards each of the four nodes this method
        // opens.
        val hasApplier = composer.a is V.f_2
        if (!hasApplier) {
            V.e_2.N()
        }
        composer.d0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.m0()
        }
        val setMeasurePolicy = G0.i_2.e
        V.e_2.b0(composer, setMeasurePolicy, rowMeasurePolicy)
        val setLocalMap = G0.i_2.d
        V.e_2.b0(composer, setLocalMap, rowLocalMap)
        val setKeyHash = G0.i_2.f
        // The key hash setter runs when composer.O is set or when the stored value differs from
        // composer.P_3, which was read before d0. Each later node repeats this test with its own
        // captured hash.
        if (composer.O || composer.N() != rowKeyHash) {
            k.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        val setModifier = G0.i_2.c
        V.e_2.b0(composer, setModifier, rowModifier)
        composer.Z(-1121292453)

        // The trial line is emitted only for a non-empty string, at size 16 in the primary action
        // color. Its Z/q(false) pair is called even when the text is skipped, so the group
        // sequence stays the same either way.
        if (trialText.length > 0) {
            val modifier3: h0.o_2 = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
            val fontFamily: q_2 = v0_2.b(t6.l_2.b(AppResources.font.manrope))
            val fontWeight: y_2 = y_2.b
            val fontSize = Z7.b_2.x(16)
            val textColor = colorActionPrimaryDefault
            val lineHeight = Z7.b_2.x(21)
            Y2_2.b(
                trialText,
                modifier3,
                0L,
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
                I_2(textColor, fontSize, fontWeight, fontFamily, 0L, 3, lineHeight, 16613336),
                composer,
                48,
                0,
                65532
            )
        }
        composer.q(false)
        val modifier4: h0.o_2 = androidx.compose.foundation.layout.d_2.o(modifier, null, 3)
        val alignment2: g_2 = h0.b_2.a
        val boxMeasurePolicy: J_2 = r_2.e(alignment2, false)
        val boxKeyHash = composer.P_3
        val boxLocalMap: n0_2 = composer.n()
        val boxModifier: h0.o_2 = h0.a_2.d(composer, modifier4)
        if (!hasApplier) {
            V.e_2.N()
        }
        composer.d0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.m0()
        }
        V.e_2.b0(composer, setMeasurePolicy, boxMeasurePolicy)
        V.e_2.b0(composer, setLocalMap, boxLocalMap)
        if (composer.O || composer.N() != boxKeyHash) {
            k.s(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        V.e_2.b0(composer, setModifier, boxModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val modifierFill: h0.o_2 = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
        val remotePackage1: RemoteConfigSubscription? = subPackage.remotePackage
        // Highlighted packages use colorActionPrimaryDefault as the box fill, and all others use a
        // fixed color literal. Both are clipped with the same corner value of 100.
        val backgroundColor = if (remotePackage1?.isHighlighted == true) {
            colorActionPrimaryDefault
        } else {
            M_2.d(4281678403L)
        }
        val cornerRadius = 100f
        val then2: h0.o_2 = androidx.compose.foundation.a_2.b(modifierFill, backgroundColor, L.f_2.a(cornerRadius))
        composer.Z(277892785)
        val changed4 = composer.i(shimmerInstance)
        var rememberedValue4: Any? = composer.N()
        // The size-change callback is rebuilt when composer.i reports that shimmerInstance changed
        // or when nothing is stored yet. Otherwise the stored instance is reused.
        if (changed4 || rememberedValue4 === empty) {
            rememberedValue4 = `SubscriptionScreenKt$SubscriptionScreen$3$1$4$1$1$1$1`(shimmerInstance)
            composer.j0(rememberedValue4)
        }
        @Suppress("UNCHECKED_CAST")
        val sizeChangedCallback = rememberedValue4 as ac.k<Any?, C_2>
        composer.q(false)
        val modifier6: h0.o_2 = a.a_2.f(
            androidx.compose.ui.layout.a_2.d(then2, sizeChangedCallback),
            L.f_2.a(cornerRadius)
        )
        composer.Z(277902725)
        // The Boolean or is not short-circuiting, so all four change probes run on every pass,
        // even after one returns true. subscriptionArgInlined is probed with g, while the other
        // three are probed with i.
        val changed5 = composer.i(viewModelInlined) or composer.i(subPackage) or
            composer.i(activityInlined) or composer.g(subscriptionArgInlined)
        var rememberedValue5: Any? = composer.N()
        if (changed5 || rememberedValue5 === empty) {
            rememberedValue5 = `SubscriptionScreenKt$SubscriptionScreen$3$1$4$1$1$2$1`(
                viewModelInlined,
                subPackage,
                activityInlined,
                subscriptionArgInlined
            )
            composer.j0(rememberedValue5)
        }
        @Suppress("UNCHECKED_CAST")
        val onItemClick = rememberedValue5 as ac.a_2<C_2>
        composer.q(false)
        // Clicks are attached before the optional shimmer modifier, and both are wrapped in the 32
        // and 8 values passed to h.
        val modifier7: h0.o_2 = androidx.compose.foundation.layout.a_2.h(
            modifier6.clickableSingle(onClick = onItemClick).then(modifier2),
            32f,
            spacing
        )
        val alignment3 = h0.b_2.k
        val rowMeasurePolicy2: Z_2 = X_2.a(E.l_2.a, alignment3, composer, 48)
        val innerRowKeyHash = composer.P_3
        val innerRowLocalMap: n0_2 = composer.n()
        val innerRowModifier: h0.o_2 = h0.a_2.d(composer, modifier7)
        if (!hasApplier) {
            V.e_2.N()
        }
        composer.d0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.m0()
        }
        V.e_2.b0(composer, setMeasurePolicy, rowMeasurePolicy2)
        V.e_2.b0(composer, setLocalMap, innerRowLocalMap)
        if (composer.O || composer.N() != innerRowKeyHash) {
            k.s(innerRowKeyHash, composer, innerRowKeyHash, setKeyHash)
        }
        V.e_2.b0(composer, setModifier, innerRowModifier)
        // A non-empty highlighted text replaces the whole name-and-price line. When it is empty,
        // the name, a weighted spacer and the price are drawn instead. Each branch opens and
        // closes its own Z group with a distinct key.
        if (highlightedText.length > 0) {
            composer.Z(-1172176282)
            val modifier8: h0.o_2 = androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.layout.a_2.i(modifier, 0.0f, spacing, 1),
                1.0f
            )
            val fontFamily3: q_2 = v0_2.b(t6.l_2.b(AppResources.font.manrope_bold))
            val fontWeight3: y_2 = y_2.d
            val fontSize3 = Z7.b_2.x(18)
            val lineHeight3 = Z7.b_2.x(21)
            val c = t_2.e
            Y2_2.b(
                highlightedText,
                modifier8,
                0L,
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
                I_2(c, fontSize3, fontWeight3, fontFamily3, 0L, 3, lineHeight3, 16613336),
                composer,
                48,
                0,
                65532
            )
            composer.q(false)
        } else {
            composer.Z(-1171373878)
            // The display name needs a context, which is taken from the constructor; the price
            // below is read directly as a property.
            val displayName: String = subPackage.displayName(contextInlined)
            val modifier9: h0.o_2 = androidx.compose.foundation.layout.a_2.i(modifier, 0.0f, spacing, 1)
            val fontFamily11: q_2 = v0_2.b(t6.l_2.b(AppResources.font.manrope_bold))
            val fontWeight9: y_2 = y_2.d
            val fontSize9 = Z7.b_2.x(18)
            val lineHeight9 = Z7.b_2.x(21)
            val c2 = t_2.e
            Y2_2.b(
                displayName,
                modifier9,
                0L,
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
                I_2(c2, fontSize9, fontWeight9, fontFamily11, 0L, 0, lineHeight9, 16646104),
                composer,
                48,
                0,
                65532
            )
            if (!(1.0f > 0.0f)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // Weighted spacer pushing the price to the end of the row
            E.c_2.b(composer, LayoutWeightElement(p6.c_2.n(1.0f, Float.MAX_VALUE), true))
            // With the weighted spacer before it, the price ends up at the far end of the row and
            // keeps its own width. It is drawn with no modifier and with 0 instead of 48 in the
            // flags position.
            val displayPrice = subPackage.displayPrice
            val fontFamily12: q_2 = v0_2.b(t6.l_2.b(AppResources.font.manrope_bold))
            val fontSize12 = Z7.b_2.x(18)
            val lineHeight12 = Z7.b_2.x(21)
            Y2_2.b(
                displayPrice,
                null,
                0L,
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
                I_2(c2, fontSize12, fontWeight9, fontFamily12, 0L, 0, lineHeight12, 16646104),
                composer,
                0,
                0,
                65534
            )
            composer.q(false)
        }
        // This q(true) pairs with the inner row's d0. The discount group that follows sits inside
        // the box but outside that row.
        composer.q(true)
        composer.Z(277992237)
        // Discount badge, shown unless the configured discount is zero
        if (`SubscriptionScreen$lambda$25$lambda$24$lambda$23$lambda$16`(discount) != null) {
            // The badge is drawn for any non-null discount except 0. For example, a discount of 0
            // draws nothing, while 15 draws the badge.
            val discountPercent: Int? = `SubscriptionScreen$lambda$25$lambda$24$lambda$23$lambda$16`(discount)
            if (discountPercent == null || discountPercent != 0) {
                val modifier10: h0.o_2 = boxScope.a(
                    androidx.compose.foundation.layout.a_2.j(modifier, 0.0f, 0.0f, 2f, 0.0f, 11),
                    h0.b_2.c
                )
                // Three corners use 0, one uses the box's 100 and another uses 50, so the badge's
                // shape differs from the rounded box around it.
                val badgeColor = M_2.d(4294922320L)
                val noRadius = 0f
                val modifierBadge: h0.o_2 = androidx.compose.foundation.a_2.b(
                    modifier10,
                    badgeColor,
                    L.f_2.b(noRadius, cornerRadius, noRadius, 50f)
                )
                val measurePolicy: J_2 = r_2.e(alignment2, false)
                val badgeKeyHash = composer.P_3
                val badgeLocalMap: n0_2 = composer.n()
                val badgeModifier: h0.o_2 = h0.a_2.d(composer, modifierBadge)
                if (!hasApplier) {
                    V.e_2.N()
                }
                composer.d0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.m0()
                }
                V.e_2.b0(composer, setMeasurePolicy, measurePolicy)
                V.e_2.b0(composer, setLocalMap, badgeLocalMap)
                if (composer.O || composer.N() != badgeKeyHash) {
                    k.s(badgeKeyHash, composer, badgeKeyHash, setKeyHash)
                }
                V.e_2.b0(composer, setModifier, badgeModifier)

                // The discount is formatted with a leading minus and a trailing percent sign, so a
                // value of 20 shows as "-20%".
                val text10: String = "-" +
                    `SubscriptionScreen$lambda$25$lambda$24$lambda$23$lambda$16`(discount) + "%"
                val fontFamily13: q_2 = v0_2.b(t6.l_2.b(AppResources.font.manrope))
                val fontWeight13: y_2 = y_2.c
                val textColor13 = t_2.e
                val fontSize13 = Z7.b_2.x(10)
                val lineHeight13 = Z7.b_2.w(12.5)
                val ts7 = I_2(textColor13, fontSize13, fontWeight13, fontFamily13, 0L, 3, lineHeight13, 16613336)
                Y2_2.b(
                    text10,
                    androidx.compose.foundation.layout.a_2.h(modifier, 7.5f, 2.5f),
                    0L,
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
                    ts7,
                    composer,
                    48,
                    0,
                    65532
                )
                // Pairs with the badge's d0 and is reached only when the badge is drawn.
                composer.q(true)
            }
        }
        // q(false) pairs with Z(277992237) and runs whether or not the badge appeared. The two
        // q(true) calls then pair with the box's d0 and the outer row's d0, in that order, and the
        // last q(false) pairs with Z(476540310).
        composer.q(false)
        composer.q(true)
        composer.q(true)
        composer.q(false)
    }
}
