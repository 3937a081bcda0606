/*
 * Calls b on the given sheet state at once, without showSheetAfterDelay's wait.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import R.V0_2

suspend fun showVerifyCodeSheet(verifyCodeModalSheet: V0_2) {
    verifyCodeModalSheet.b()
}
