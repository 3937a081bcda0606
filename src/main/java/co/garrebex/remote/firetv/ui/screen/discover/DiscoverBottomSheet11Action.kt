/*
 * Suspends while b() runs on the given sheet state, then returns.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import R.V0_2

internal suspend fun hideVerifyCodeSheet(modalSheet: V0_2) {
    modalSheet.b()
}
