/*
 * Collects pairing states, and only when a state equals PAIRING passes the held value and true to
 * setVerifyCodeBottomSheetShown; every other state is ignored.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import V.c0_2
import app.remote.PairingState
import kotlinx.coroutines.flow.FlowCollector

class VerifyCodePairingCollector(
    private val isShowVerifyCodeBottomSheet: c0_2
) : FlowCollector<PairingState> {
    override suspend fun emit(value: PairingState) {
        if (value == PairingState.PAIRING) {
            setVerifyCodeBottomSheetShown(isShowVerifyCodeBottomSheet, true)
        }
    }
}
