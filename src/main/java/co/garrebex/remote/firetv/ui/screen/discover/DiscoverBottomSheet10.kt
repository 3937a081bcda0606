/*
 * Builds the body of a device-connect bottom sheet: a full-width column holding a handle bar, a
 * title, a subtitle, a pill button that calls onShowHowToConnect, and a panel holding the device
 * list and the searching animation. All the state it reads comes in through the constructor, and
 * the typed invoke is the entry point. The three-argument invoke only casts its arguments and
 * forwards them. Each of the three layout nodes is opened and set up the same way, and they must
 * be closed in the reverse order they were opened. lazyColumnContent fills the list with an
 * optional ad slot and then one entry per device.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import E.r_2
import E.x_2
import E.z_2
import E0.J_2
import F.t_2
import G0.h_2
import Nb.C_2
import P0.I_2
import R.Y2_2
import U0.q_2
import U0.y_2
import U4.n_2
import V.U_2
import V.Y0_2
import V.c0_2
import V.n0_2
import V.s_2
import ac.o_2
import androidx.compose.foundation.layout.d_2
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.util.compose.clickableSingle
import h0.e_2
import o0.M_2
import p8.v0_2
import vd.A_2

/**
 * The constructor values are never reassigned. invoke reads them on every pass, and
 * lazyColumnContent reads them when the cached list lambda runs.
 */
internal class DiscoverBottomSheet10(
    val onShowHowToConnect: ac.a_2,
    val screenHeight: Int,
    val isPremium: Boolean,
    val listDevices: Y0_2,
    val currentDevice: Device?,
    val scope: A_2,
    val onDisconnect: ac.a_2,
    val viewState: Y0_2,
    val viewModel: DiscoverViewModel,
    val progress: U4.l_2,
    val deviceSelect: c0_2,
    val dialogConnectConfirm: c0_2,
    val hidePopup: c0_2,
    val composition: n_2
) : o_2 {
    /**
     * p0 must be an E.A_2, p1 a V.o_2 and p2 a Number, or a cast throws ClassCastException. p2 is
     * truncated to an Int before forwarding.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        invoke(p0 as E.A_2, p1 as V.o_2, (p2 as Number).toInt())
        return C_2.a
    }

    operator fun invoke(modalBottomSheetScope: E.A_2, composer: V.o_2, changed: Int) {
        // The mask keeps bits 0 and 4 of changed. So 16 passes (16 and 0x11 = 16) but 17 does not
        // (17 and 0x11 = 17). Only on a pass is D() checked, and if it is true, S() runs and
        // nothing below is emitted.
        if ((changed and 0x11) == 16) {
            val skippableComposer = composer as s_2
            if (skippableComposer.D()) {
                skippableComposer.S()
                return
            }
        }
        val companion = h0.l_2.a
        val sheetModifier = E.c_2.h(d_2.d(d_2.n(companion), 1.0f))
        val sheetColor = M_2.d(4283257957L)
        val sheetCorner = 32f
        // The same shape is built twice, once for the coloured background and once for the outer
        // wrapper, so both follow one outline: 32 on the two top corners and 0 on the bottom.
        val sheetBackground = a.a_2.f(
            androidx.compose.foundation.a_2.b(sheetModifier, sheetColor, L.f_2.c(sheetCorner, sheetCorner, 0.0f, 0.0f, 12)),
            L.f_2.c(sheetCorner, sheetCorner, 0.0f, 0.0f, 12)
        )
        val verticalArrangement = E.l_2.b
        val horizontalAlignment: e_2 = h0.b_2.m
        val columnPolicy: z_2 = x_2.a(verticalArrangement, horizontalAlignment, composer, 54)
        val composerImpl = composer as s_2
        val columnKeyHash = composerImpl.P_3
        val columnLocals: n0_2 = composerImpl.n()
        val columnModifier = h0.a_2.d(composer, sheetBackground)
        val nodeFactory = G0.i_2.b
        // This is computed once and reused for the column, the button and the panel. When it is
        // false, V.e_2.N() runs before each node is started.
        val hasApplier = composerImpl.a is V.f_2
        // Sheet content column
        if (!hasApplier) {
            V.e_2.N()
        }
        composerImpl.d0()
        // The m(nodeFactory) or m0() branch is repeated unchanged for the button and the panel
        // nodes below.
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.m0()
        }
        // These four setters are fetched once and reused for all three nodes, so each node is set
        // up in the same order: policy, locals, key hash, then modifier.
        val setMeasurePolicy: h_2 = G0.i_2.e
        V.e_2.b0(composer, setMeasurePolicy, columnPolicy)
        val setLocals: h_2 = G0.i_2.d
        V.e_2.b0(composer, setLocals, columnLocals)
        val setKeyHash: h_2 = G0.i_2.f
        // The key hash is written only when O is true or the stored value differs from
        // columnKeyHash, so an unchanged hash is not written again on later passes.
        if (composerImpl.O || composerImpl.N() != columnKeyHash) {
            kotlin.jvm.internal.k.s(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier: h_2 = G0.i_2.c
        V.e_2.b0(composer, setModifier, columnModifier)

        // Drag handle
        val smallSpacing = 8f
        r_2.a(
            androidx.compose.foundation.a_2.b(
                d_2.l(d_2.f(androidx.compose.foundation.layout.a_2.j(companion, 0.0f, smallSpacing, 0.0f, 0.0f, 13), 4f), 36f),
                M_2.c(869915097),
                L.f_2.a(6f)
            ),
            composer,
            0
        )

        // Title
        val titleSpacing = 20f
        val titleModifier = androidx.compose.foundation.layout.a_2.j(companion, 0.0f, titleSpacing, 0.0f, 0.0f, 13)
        val title = I6.b_2.S(composer, co.garrebex.remote.firetv.R.string.connect_fire_stick)
        val boldFont: q_2 = v0_2.b(t6.l_2.b(co.garrebex.remote.firetv.R.font.manrope_bold))
        val titleSize = Z7.b_2.x(24)
        val titleWeight = y_2.e
        val titleLineHeight = Z7.b_2.x(36)
        val titleColor = o0.t_2.e
        val titleStyle = I_2(titleColor, titleSize, titleWeight, boldFont, 0L, 0, titleLineHeight, 16646104)
        val titleAlign = a1.i_2(3)
        Y2_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, titleAlign, 0L, 0, false, 2, 0, null, titleStyle, composer, 48, 3072, 56828)

        // Subtitle
        val subtitleSpacing = 12f
        // The 32f sheetCorner value is reused here as a padding argument, so changing the sheet's
        // corner radius also shifts the subtitle.
        val subtitleModifier = androidx.compose.foundation.layout.a_2.i(
            androidx.compose.foundation.layout.a_2.j(companion, 0.0f, subtitleSpacing, 0.0f, 0.0f, 13),
            sheetCorner,
            0.0f,
            2
        )
        val subtitle = I6.b_2.S(composer, co.garrebex.remote.firetv.R.string.searching_for_device)
        val regularFont: q_2 = v0_2.b(t6.l_2.b(co.garrebex.remote.firetv.R.font.manrope))
        val subtitleSize = Z7.b_2.x(14)
        val subtitleWeight = y_2.b
        val subtitleLineHeight = Z7.b_2.w(16.8)
        val subtitleColor = M_2.d(4286614426L)
        val subtitleStyle = I_2(subtitleColor, subtitleSize, subtitleWeight, regularFont, 0L, 0, subtitleLineHeight, 16646104)
        Y2_2.b(subtitle, subtitleModifier, 0L, 0L, null, null, null, 0L, null, a1.i_2(3), 0L, 0, false, 2, 0, null, subtitleStyle, composer, 48, 3072, 56828)

        // "How to connect" button
        val buttonPadding = androidx.compose.foundation.layout.a_2.j(companion, 0.0f, subtitleSpacing, 0.0f, 0.0f, 13)
        val buttonColor = M_2.d(4292535536L)
        val pillCorner = 100f
        val buttonBackground = a.a_2.f(
            androidx.compose.foundation.a_2.b(buttonPadding, buttonColor, L.f_2.a(pillCorner)),
            L.f_2.a(pillCorner)
        )
        // Z and q(false) bracket this group. The stored click wrapper is reused unless
        // onShowHowToConnect reports a change or the slot still holds the empty value; in either
        // of those cases a new wrapper is built and stored with j0.
        composerImpl.Z(393778306)
        val callbackChanged = composerImpl.g(onShowHowToConnect)
        var cachedClick = composerImpl.N()
        val empty: U_2 = V.n_2.a
        if (callbackChanged || cachedClick == empty) {
            cachedClick = object : ac.a_2 {
                override fun invoke(): Any? {
                    onShowHowToConnect.invoke()
                    return C_2.a
                }
            }
            composerImpl.j0(cachedClick)
        }
        val onHowToConnectClick = cachedClick as ac.a_2
        composerImpl.q(false)
        val buttonModifier = buttonBackground.clickableSingle(onClick = onHowToConnectClick)
        val topStart: h0.g_2 = h0.b_2.a
        val buttonPolicy: J_2 = r_2.e(topStart, false)
        val buttonKeyHash = composerImpl.P_3
        val buttonLocals: n0_2 = composerImpl.n()
        val buttonMaterialized = h0.a_2.d(composer, buttonModifier)
        if (!hasApplier) {
            V.e_2.N()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.m0()
        }
        V.e_2.b0(composer, setMeasurePolicy, buttonPolicy)
        V.e_2.b0(composer, setLocals, buttonLocals)
        if (composerImpl.O || composerImpl.N() != buttonKeyHash) {
            kotlin.jvm.internal.k.s(buttonKeyHash, composerImpl, buttonKeyHash, setKeyHash)
        }
        V.e_2.b0(composer, setModifier, buttonMaterialized)
        val howToConnect = I6.b_2.S(composer, co.garrebex.remote.firetv.R.string.how_to_connect)
        val buttonFont: q_2 = v0_2.b(t6.l_2.b(co.garrebex.remote.firetv.R.font.manrope))
        val buttonTextSize = Z7.b_2.x(16)
        val buttonWeight = y_2.d
        val buttonLineHeight = Z7.b_2.x(21)
        val buttonTextColor = M_2.d(4294341943L)
        val buttonStyle = I_2(buttonTextColor, buttonTextSize, buttonWeight, buttonFont, 0L, 0, buttonLineHeight, 16646104)
        // Unlike the title and subtitle, the button text gets no alignment argument. It is padded
        // inside the pill by titleSpacing and smallSpacing (20 and 8).
        Y2_2.b(howToConnect, androidx.compose.foundation.layout.a_2.h(companion, titleSpacing, smallSpacing), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, buttonStyle, composer, 48, 0, 65532)
        // This closes the button node before the panel node is started. The opens and closes must
        // stay balanced with the two q(true) calls at the end of invoke.
        composerImpl.q(true)

        // Device list panel, about 61.5% of the screen height
        val panelCorner = 24f
        // The panel height is screenHeight times 0.615, computed as a Double and then converted to
        // a Float. For example, 800 gives 492.0 and 1000 gives 615.0.
        val panelModifier = d_2.f(
            d_2.d(
                a.a_2.f(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.j(companion, 0.0f, panelCorner, 0.0f, 0.0f, 13),
                        M_2.d(4280756785L),
                        L.f_2.c(panelCorner, panelCorner, 0.0f, 0.0f, 12)
                    ),
                    L.f_2.c(panelCorner, panelCorner, 0.0f, 0.0f, 12)
                ),
                1.0f
            ),
            (screenHeight * 0.615).toFloat()
        )
        val panelPolicy: J_2 = r_2.e(topStart, false)
        val panelKeyHash = composerImpl.P_3
        val panelLocals: n0_2 = composerImpl.n()
        val panelMaterialized = h0.a_2.d(composer, panelModifier)
        if (!hasApplier) {
            V.e_2.N()
        }
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.m0()
        }
        V.e_2.b0(composer, setMeasurePolicy, panelPolicy)
        V.e_2.b0(composer, setLocals, panelLocals)
        if (composerImpl.O || composerImpl.N() != panelKeyHash) {
            kotlin.jvm.internal.k.s(panelKeyHash, composerImpl, panelKeyHash, setKeyHash)
        }
        V.e_2.b0(composer, setModifier, panelMaterialized)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val listPadding = 16f
        val listModifier = boxScope.a(
            d_2.d(
                androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.a_2.j(companion, 0.0f, listPadding, 0.0f, pillCorner, 5),
                    listPadding,
                    0.0f,
                    2
                ),
                1.0f
            ),
            h0.b_2.b
        )
        val itemSpacing: E.g_2 = E.l_2.g(10f)
        composerImpl.Z(-777105113)
        // The content lambda is rebuilt when any of these seven inputs reports a change. Kotlin's
        // or does not short-circuit, so every check runs on each pass even after one returns true.
        val contentChanged = composerImpl.h(isPremium) or
            composerImpl.g(listDevices) or
            composerImpl.i(currentDevice) or
            composerImpl.i(scope) or
            composerImpl.g(onDisconnect) or
            composerImpl.g(viewState) or
            composerImpl.i(viewModel)
        var cachedContent = composerImpl.N()
        if (contentChanged || cachedContent == empty) {
            cachedContent = object : ac.k {
                override fun invoke(p0: Any?): Any? = lazyColumnContent(p0 as t_2)
            }
            composerImpl.j0(cachedContent)
        }
        val listContent = cachedContent as ac.k
        composerImpl.q(false)
        hc.J_2.f(listModifier, null, null, false, itemSpacing, null, null, false, listContent, composer, 24576, 238)

        // Searching animation
        val lottieComposition: Q4.a_2 = DiscoverBottomSheetKt.`DiscoverBottomSheet$lambda$3`(composition)
        composerImpl.Z(-776900934)
        val progressChanged = composerImpl.g(progress)
        var cachedProgress = composerImpl.N()
        if (progressChanged || cachedProgress == empty) {
            cachedProgress = object : ac.a_2 {
                override fun invoke(): Any? = DiscoverBottomSheetKt.`DiscoverBottomSheet$lambda$4`(progress)
            }
            composerImpl.j0(cachedProgress)
        }
        val progressProvider = cachedProgress as ac.a_2
        composerImpl.q(false)
        // This is emitted after the device list inside the same panel node. It is sized 180 by 70
        // and then aligned with h0.b_2.h.
        V3.a_2.e(
            lottieComposition,
            progressProvider,
            boxScope.a(d_2.f(d_2.l(companion, 180f), 70f), h0.b_2.h),
            false, false, false, 0, false, null, null, false, false, null, 0, false,
            composer,
            0,
            0
        )
        // The first q(true) closes the panel node and the second closes the sheet column, the
        // reverse of the order they were opened.
        composerImpl.q(true)
        composerImpl.q(true)
    }

    /**
     * This is called through the cached listContent lambda and returns C_2.a on every path. With
     * isPremium false and a non-empty nativeAdIdAdmob, the ad slot is added first, ahead of the
     * devices. With an empty device list, only that slot is added, or nothing at all.
     */
    private fun lazyColumnContent(lazyListScope: t_2): Any? {
        // Native ad slot for non-premium users when an ad unit is configured
        if (!isPremium) {
            val nativeAdIdAdmob = AppEnvConfig.nativeAdIdAdmob
            if (!nativeAdIdAdmob.isNullOrEmpty()) {
                t_2.c(lazyListScope, `ComposableSingletons$DiscoverBottomSheetKt`.INSTANCE.`getLambda_1$app_prodRelease`())
            }
        }
        if (DiscoverBottomSheetKt.`DiscoverBottomSheet$lambda$2`(listDevices).isNotEmpty()) {
            val devices = DiscoverBottomSheetKt.`DiscoverBottomSheet$lambda$2`(listDevices)
            val deviceKey = object : ac.n_2 {
                override fun invoke(p0: Any?, p1: Any?): Any? {
                    val index = (p0 as Number).toInt()
                    val item = p1 as Device
                    // Uses the device id as the key, so a device keeps its key when it moves to a
                    // new index.
                    return item.id.toString()
                }
            }
            // All devices are added in a single b0 call. It takes the count from devices.size, a
            // key builder wrapping deviceKey, a content-type builder, and an item body that
            // captures the device state, viewModel, deviceSelect, dialogConnectConfirm and
            // hidePopup.
            val size = devices.size
            val itemKey = `DiscoverBottomSheetKt$DiscoverBottomSheet$10$invoke$lambda$13$lambda$12$lambda$9$lambda$8$$inlined$itemsIndexed$default$1`(deviceKey, devices)
            val itemContentType = `DiscoverBottomSheetKt$DiscoverBottomSheet$10$invoke$lambda$13$lambda$12$lambda$9$lambda$8$$inlined$itemsIndexed$default$2`(devices)
            val itemBody = `DiscoverBottomSheetKt$DiscoverBottomSheet$10$invoke$lambda$13$lambda$12$lambda$9$lambda$8$$inlined$itemsIndexed$default$3`(
                devices, currentDevice, scope, onDisconnect, viewState, viewModel, deviceSelect, dialogConnectConfirm, hidePopup
            )
            val itemContent = d0.a_2(-1091073711, itemBody, true)
            (lazyListScope as F.k).b0(size, itemKey, itemContentType, itemContent)
        }
        return C_2.a
    }
}
