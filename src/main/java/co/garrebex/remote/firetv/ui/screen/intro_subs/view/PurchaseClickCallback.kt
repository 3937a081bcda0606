package co.garrebex.remote.firetv.ui.screen.intro_subs.view

import android.app.Activity

import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage
import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel
import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubscriptionAction

/**
 * A no-argument click handler. Each time it is invoked, it posts a new Purchase action to the view
 * model, carrying the package and activity it was built with. It keeps no other state.
 */
internal class PurchaseClickCallback(private val viewModel: IntroSubsViewModel, private val item: SubscriptionPackage, private val activity: Activity): Function0<Unit> {
    override fun invoke() {
        viewModel.postAction(IntroSubscriptionAction.Purchase(item, activity))
    }
}
