/*
 * Provides a composable body that draws nothing; if the low two bits of changed equal 2 and the
 * composer is skipping, it jumps to the group end.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Immutable

@Immutable
internal object `ComposableSingletons$RemoteScreenKt$1` : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
