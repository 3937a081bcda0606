/*
 * Suspends the caller while it calls b() on the given V0_2 state.
 */
package co.garrebex.remote.firetv.ui.screen.home

import R.V0_2

suspend fun showHowToConnectSheet(
    howToConnectSheetState: V0_2
) {
    howToConnectSheetState.b()
}
