/*
 * Posts a Purchase through SubscriptionViewModel on an activity built by Robolectric. It then
 * checks that neither StorekitManager's state nor the stored flag turns premium. The fixed 500 ms
 * sleep gives the purchase attempt time to run before the main looper is idled, which delivers any
 * result it posted ahead of the asserts.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.viewmodel

import android.os.Looper
import androidx.activity.ComponentActivity
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.mlstorekit.playstore.MLStoreKitImpl
import co.garrebex.remote.firetv.data.global.StorekitManager
import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionViewModelTest {
    @Test
    fun aPurchaseWithNoStoreLeavesTheUserUnpaid() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val prefs = SharePreferenceService(activity)
        val storekit = StorekitManager(activity, prefs, MLStoreKitImpl(activity))
        val viewModel = SubscriptionViewModel_Factory.newInstance(storekit, prefs)
        // Built by hand, so the purchase is attempted on a product the store never listed.
        val pkg = SubscriptionPackage(StoreProduct("premium_yearly", StoreProductType.SUBSCRIPTION, "Yearly", ""), null)
        viewModel.postAction(SubscriptionAction.Purchase(pkg, activity, "SETTING", "SETTING"))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(storekit.getState().isPremium)
        assertFalse(prefs.isPremium())
    }
}
