/*
 * Suspends for one second, then calls b on the given sheet state.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import R.V0_2
import kotlinx.coroutines.delay

suspend fun showSheetAfterDelay(sheetState: V0_2) {
    delay(1000L)
    sheetState.b()
}
