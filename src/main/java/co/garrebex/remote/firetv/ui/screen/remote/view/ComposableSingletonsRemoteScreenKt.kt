/*
 * Keeps one shared composable lambda, built from the companion singleton with a fixed key and
 * false as its tracked flag.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:property-naming")
@Immutable
object `ComposableSingletons$RemoteScreenKt` {
    internal var lambda_1: (Composer, Int) -> Any? =
        composableLambdaInstance(-1172247956, false, `ComposableSingletons$RemoteScreenKt$1`)
}
