/*
 * Calls b() on the verify-code sheet, then on sheetState, strictly in that order.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import R.V0_2

internal suspend fun hideVerifyCodeAndSheet(
    verifyCodeModalSheet: V0_2,
    sheetState: V0_2,
) {
    verifyCodeModalSheet.b()
    sheetState.b()
}
