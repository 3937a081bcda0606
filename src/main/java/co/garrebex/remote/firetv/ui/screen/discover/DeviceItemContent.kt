/*
 * Renders one entry of the discovered-device list for the index it is given. It looks the device
 * up in items, gives it a background and click handling, and lays out an icon beside a column
 * holding the device name and a connection label. The tap action is a DeviceItemClickHandler that
 * is stored on the composer and rebuilt only when one of its checked inputs changes. The row and
 * the column are each emitted the same way, with measure policy, local map, key hash and modifier
 * set in that order.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import E.X_2
import E.j_2
import E.x_2

import F.d_2

import P0.I_2

import R.Y2_2

import U0.y_2

import V.n_2
import V.o_2
import V.s_2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import co.garrebex.fluttv.community.Device
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.util.compose.clickableSingle

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope

import o0.M_2
import o0.t_2

import p8.v0_2

class DeviceItemContent(
    private val items: List<Device>,
    private val currentDevice: Device?,
    private val scope: CoroutineScope,
    private val onDisconnect: () -> Unit,
    private val viewStateDelegate: State<DiscoverState>,
    private val viewModel: DiscoverViewModel,
    private val deviceSelect: MutableState<Device?>,
    private val dialogConnectConfirm: MutableState<Boolean>,
    private val hidePopup: MutableState<Boolean>
) : Lambda<Unit>(4), (d_2, Int, o_2, Int) -> Unit {
    override fun invoke(
        itemScope: d_2,
        index: Int,
        composer: o_2,
        changed: Int
    ) {
        var changed = changed
        val composer = composer as s_2
        // If neither low flag bit for itemScope is set yet, 4 is added when composer.g(itemScope)
        // returns true, otherwise 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.g(itemScope)) 4 else 2
        }
        // Same rule for index in the 16 and 32 bits, using composer.e(index).
        if ((changed and 0x30) == 0) {
            changed = changed or if (composer.e(index)) 32 else 16
        }
        // The row is skipped, calling only composer.S, when bits 2, 16 and 128 are set, bit 1 is
        // clear and composer.D() is true. Example: the caller passes 128 and both checks return
        // false, giving 128 | 2 | 16 = 146, which passes the mask. A true check adds 4 or 32
        // instead, so the masked value differs and the row is built.
        if ((changed and 0x93) == 146 && composer.D()) {
            composer.S()
            return
        }
        val index2 = index
        // items[index] throws for an index outside the list.
        val device = items[index2]

        composer.Z(2084786628)
        // The key mixes position and device id: index 3 with an id whose hashCode is 10 gives 13.
        composer.W(1729819167, index2 + device.id.hashCode())

        val companion = h0.l_2.a
        val itemModifier = androidx.compose.foundation.layout.d_2.n(
            androidx.compose.foundation.layout.d_2.d(companion, 1f)
        )
        val bgColor = M_2.d(4281678403L)
        val bg = androidx.compose.foundation.a_2.b(itemModifier, bgColor, L.f_2.a(12f))
        val modifier = a.a_2.f(bg, L.f_2.a(12f))

        composer.Z(1729834466)
        // The plain or evaluates every check, so all of them run. The handler is rebuilt when any
        // check is true or N() returns n_2.a. deviceSelect, dialogConnectConfirm and hidePopup are
        // passed in but not checked.
        val invalid = composer.i(device) or composer.i(currentDevice) or composer.i(scope) or
                composer.g(onDisconnect) or
                composer.g(viewStateDelegate) or
                composer.i(viewModel)
        var next = composer.N()
        if (invalid || next == n_2.a) {
            val value = DeviceItemClickHandler(
                deviceSelect = deviceSelect,
                item = device,
                currentDevice = currentDevice,
                scope = scope,
                dialogConnectConfirm = dialogConnectConfirm,
                hidePopup = hidePopup,
                viewModel = viewModel,
                onDisconnect = onDisconnect,
                viewStateDelegate = viewStateDelegate
            )
            composer.j0(value)
            next = value
        }
        @Suppress("UNCHECKED_CAST")
        val nextLambda = next as () -> Unit
        composer.q(false)

        // A tap on the row runs DeviceItemClickHandler.invoke for this device.
        val clickModifier = modifier.clickableSingle(onClick = nextLambda)
        val spacing = 16f
        val rowModifier = androidx.compose.foundation.layout.a_2.h(clickModifier, spacing, 14f)
        val horizontalAlignment = h0.b_2.l
        val rowMeasurePolicy = X_2.a(E.g_2(spacing, true, j_2(horizontalAlignment, 0)), h0.b_2.k, composer, 54)

        // Row node holding the icon and the text column
        val changed4 = composer.P_3
        val localMap = composer.n()
        val modifier2 = h0.a_2.d(composer, rowModifier)
        val nodeFactory = G0.i_2.b
        // The applier check is made once and reused for the column node; when composer.a is not a
        // V.f_2, V.e_2.N() is called before each node.
        val validApplier = composer.a is V.f_2
        if (!validApplier) {
            V.e_2.N()
        }

        composer.d0()

        // composer.O chooses between creating the node from nodeFactory and calling m0().
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.m0()
        }

        val setMeasurePolicy = G0.i_2.e
        V.e_2.b0(composer, setMeasurePolicy, rowMeasurePolicy)
        val setLocalMap = G0.i_2.d
        V.e_2.b0(composer, setLocalMap, localMap)
        val setKeyHash = G0.i_2.f
        // The key hash is written only when composer.O is true or N() differs from changed4, which
        // was read before the node began.
        if (composer.O || composer.N() != changed4) {
            kotlin.jvm.internal.k.s(changed4, composer, changed4, setKeyHash)
        }
        val setModifier = G0.i_2.c
        V.e_2.b0(composer, setModifier, modifier2)

        v0_2.c(
            y0.c_2.w(R.drawable.ic_fire_tv, composer, 0),
            null,
            a.a_2.f(androidx.compose.foundation.layout.d_2.i(companion, 40f), L.f_2.a(8f)),
            null,
            E0.k.b,
            0f,
            null,
            composer,
            24624,
            104
        )

        val columnModifier = androidx.compose.foundation.layout.d_2.p(
            androidx.compose.foundation.layout.d_2.n(companion)
        )
        val columnMeasurePolicy = x_2.a(E.l_2.c, horizontalAlignment, composer, 54)

        // Column node holding the device name and its connection state
        val changed5 = composer.P_3
        val columnLocalMap = composer.n()
        val columnModifier2 = h0.a_2.d(composer, columnModifier)
        if (!validApplier) {
            V.e_2.N()
        }

        composer.d0()

        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.m0()
        }

        V.e_2.b0(composer, setMeasurePolicy, columnMeasurePolicy)
        V.e_2.b0(composer, setLocalMap, columnLocalMap)
        if (composer.O || composer.N() != changed5) {
            kotlin.jvm.internal.k.s(changed5, composer, changed5, setKeyHash)
        }
        V.e_2.b0(composer, setModifier, columnModifier2)

        val name = device.name
        val fontFamily = v0_2.b(t6.l_2.b(R.font.manrope))
        val fontWeight = y_2.c
        val fontSize = Z7.b_2.x(16)
        val lineHeight = Z7.b_2.x(19)
        val defaultColor = t_2.e
        val spanStyle = I_2(defaultColor, fontSize, fontWeight, fontFamily, 0L, 0, lineHeight, 16646104)

        Y2_2.b(
            name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            spanStyle, composer, 0, 0, 65534
        )

        // The label compares addresses, while the click handler compares ids. With currentDevice
        // null, the label is lb_disconnect unless device.address is itself null.
        val connectedString = I6.b_2.S(
            composer,
            if (currentDevice?.address == device.address) R.string.lb_connected else R.string.lb_disconnect
        )

        val fontFamily2 = v0_2.b(t6.l_2.b(R.font.manrope))
        val fontWeightConnected = y_2.b
        val fontSizeConnected = Z7.b_2.x(14)
        val lineHeightConnected = Z7.b_2.x(17)
        // Only the connected label gets its own color; otherwise it shares defaultColor with the
        // name.
        val colorConnected = if (currentDevice?.address == device.address) M_2.d(4294926648L) else defaultColor
        val spanStyleConnected = I_2(
            colorConnected,
            fontSizeConnected,
            fontWeightConnected,
            fontFamily2,
            0L,
            0,
            lineHeightConnected,
            16646104
        )

        Y2_2.b(
            connectedString, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            spanStyleConnected, composer, 0, 0, 65534
        )
        // These two true and two false calls, plus the single q(false) after the handler block,
        // make five q calls against the Z, W and d0 calls above. Their order and count must stay
        // in step with those calls.
        composer.q(true)
        composer.q(true)
        composer.q(false)
        composer.q(false)
    }
}
