// Stand-in for the in-house ad kit's banner composable (co.garrebex.mladkit over AdMob, not served): no banner loads, so it draws nothing.
package co.garrebex.mladkit.component

import androidx.compose.runtime.Composable

@Composable
fun BannerAdComponent(adUnitId: String) {
}
