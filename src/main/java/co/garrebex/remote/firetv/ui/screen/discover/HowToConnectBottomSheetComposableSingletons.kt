/*
 * Keeps one empty composable lambda to reuse where a slot needs no content.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import androidx.compose.runtime.Composable

internal object HowToConnectBottomSheetComposableSingletons {
    // Empty content
    @JvmField
    val emptyContent: @Composable () -> Unit = {}
}
