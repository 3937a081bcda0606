// Stand-in for the in-house ad kit's full-screen ad helper (co.garrebex.mladkit over AdMob, not served):
// the ad network is absent, so loadAd never fills and showAd reports Failed at once.
package co.garrebex.mladkit.popup

import android.app.Activity
import co.garrebex.mladkit.model.AdmobAdListener
import co.garrebex.mladkit_core.model.AdDisplayStatus
import co.garrebex.mladkit_core.model.AdType

class PopupAdHelper(val adType: AdType, val adUnitId: String, val listener: AdmobAdListener) {
    var isLoaded = false
        private set

    fun loadAd() {
        isLoaded = false
    }

    suspend fun showAd(activity: Activity, onCompleted: ((AdDisplayStatus) -> Unit)?) {
        onCompleted?.invoke(AdDisplayStatus.Failed)
    }
}
