/*
 * Drives the intro subscription screen from StorekitManager's state and events. onInit fills
 * benefit texts through a remote config key and AppUtil, and takes a snapshot of packages, past
 * purchases and the continue package. It then collects store events: Initialized replaces the
 * packages, Purchased refreshes past purchases, and Failed triggers at most one re-init. The
 * Purchase action stores a tracking DTO on the manager before starting the purchase on the IO
 * dispatcher. Every change builds a copy of the current viewState and passes it to setState.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel

import androidx.lifecycle.viewModelScope
import app.analysis.models.PurchaseTrackingDTO
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.data.global.StorekitEvent
import co.garrebex.remote.firetv.data.global.StorekitManager
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.util.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class IntroSubsViewModel(private val storekitManager: StorekitManager) :
    BaseViewModel<IntroSubscriptionState, IntroSubscriptionEvent, IntroSubscriptionAction>() {

    /**
     * Only read, as the tracking source; while null the source falls back to "INTRO_SUBSCRIPTION".
     */
    private var arg: SubscriptionArg? = null
    override fun initState(): IntroSubscriptionState = IntroSubscriptionState()

    override fun onEventTriggered(event: IntroSubscriptionEvent) {
        when (event) {
            is IntroSubscriptionEvent.UpdateBenefit -> {
                setState(
                    viewState.value.copy(
                        listBenefit = event.listBenefit
                    )
                )
            }
        }
    }

    /**
     * A value that is not a non-empty list posts an empty list. A non-String item throws inside
     * runCatching, so nothing is posted and the error is only logged.
     */
    private fun listBenefit(context: android.content.Context) {
        runCatching {
            val listResource =
                RemoteConfigService.contentSubscription.intro_subscription.description
            val list = mutableListOf<String>()
            listResource.let {
                val value = AppUtil.getValueKey(context, it)
                if (value is List<*> && value.isNotEmpty()) {
                    value.forEach { item ->
                        list.add(item as String)
                    }
                }
            }
            // Routed through onEventTriggered so benefit updates share the UpdateBenefit state
            // path.
            onEventTriggered(IntroSubscriptionEvent.UpdateBenefit(list))
        }.onFailure {
            Timber.tag(TAG).e("listBenefit: $it")
        }
    }

    override fun processAction(action: IntroSubscriptionAction) {
        when (action) {
            is IntroSubscriptionAction.CloseTopPressed -> {

            }

            is IntroSubscriptionAction.Purchase -> {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val storagePackage = action.subscriptionPackage.storagePackage
                        // Only the first offer and its first pricing phase are used; if either is
                        // missing, price and currency are tracked as null.
                        val offerDetail = storagePackage.subscriptionOfferDetails.firstOrNull()
                        val price = offerDetail?.pricingPhases?.firstOrNull()
                        // The price stays in micros, so an amount of 4990000 micros is tracked as
                        // 4990000.0.
                        updatePurchaseTrackingDTO(
                            PurchaseTrackingDTO(
                                source = arg?.screenName ?: "INTRO_SUBSCRIPTION",
                                screen = "INTRO",
                                price = price?.priceAmountMicros?.toDouble(),
                                currency = price?.priceCurrencyCode,
                                productId = storagePackage.productId,
                            )
                        )
                        // Runs after updatePurchaseTrackingDTO, so the manager already holds this
                        // purchase's tracking data; any exception from either step is only
                        // printed.
                        storekitManager.makePurchase(
                            activity = action.activity,
                            productId = storagePackage.productId,
                            obfuscatedAccountId = ""
                        )
                    } catch (err: Exception) {
                        err.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Limits the re-init on Failed to one attempt for the lifetime of this view model.
     */
    private var wasRetry = false
    private fun handleStorekitEvent(storekitEvent: StorekitEvent) {
        // Each event runs in its own viewModelScope coroutine, so collectLatest cancelling its
        // block does not stop an earlier handler.
        viewModelScope.launch(Dispatchers.IO) {
            when (storekitEvent) {
                is StorekitEvent.Initializing -> {
                    //Ignore
                }

                is StorekitEvent.Initialized -> {
                    onStoreReady(storekitEvent)
                }

                is StorekitEvent.Purchased -> {
                    onPurchaseSuccess(storekitEvent)
                }

                is StorekitEvent.CancelPurchase -> {
                    onUserCancelled()
                }

                is StorekitEvent.Failed -> {
                    onStoreKitFailure()
                }
            }
        }
    }

    private fun onUserCancelled() {

    }

    /**
     * Past purchases are read from the manager's current state rather than from the event.
     */
    private fun onPurchaseSuccess(purchaseState: StorekitEvent.Purchased) {
        setState(
            viewState.value.copy(
                pastPurchase = storekitManager.storekitStateFlow.value.purchased
            )
        )
    }

    /**
     * The flag is set right after the launch, so a second failure arriving later does nothing.
     */
    private fun onStoreKitFailure() {
        if (!wasRetry) {
            viewModelScope.launch(Dispatchers.IO) {
                storekitManager.init()
            }
            wasRetry = true
        }

    }

    /**
     * Package lists are taken as the event delivers them, without the order sort that onInit
     * applies.
     */
    private fun onStoreReady(event: StorekitEvent.Initialized) {
        setState(
            viewState.value.copy(
                subPackages = event.storekitState.subscriptionPackages,
                introSubPackages = event.storekitState.introSubscriptionPackages,
            )
        )
    }


    private fun updatePurchaseTrackingDTO(purchaseTrackingDTO: PurchaseTrackingDTO) {
        storekitManager.updateTrackingDTO(purchaseTrackingDTO)
    }

    companion object {
        private const val TAG = "IntroSubsViewModel"
    }

    /**
     * The snapshot is set before subscribing, so the screen has packages even when no further
     * store event arrives.
     */
    fun onInit(context: android.content.Context) {
        listBenefit(context)
        setState(
            viewState.value.copy(
                subPackages = storekitManager.storekitStateFlow.value.subscriptionPackages.sortedBy { it.remotePackage?.order },
                introSubPackages = storekitManager.storekitStateFlow.value.introSubscriptionPackages.sortedBy { it.remotePackage?.order },
                pastPurchase = storekitManager.storekitStateFlow.value.purchased,
                continueItem = storekitManager.storekitStateFlow.value.continuePackage,
            )
        )
        viewModelScope.launch(Dispatchers.IO) {
            // Logged under a different tag than this class's TAG.
            storekitManager.storekitEventFlow.collectLatest { storekitEvent ->
                Timber.tag("SubscriptionViewModel").d("StorekitEvent: $storekitEvent")
                handleStorekitEvent(storekitEvent)
            }
            Timber.tag("SubscriptionViewModel").d("")
        }
        Timber.tag("SubscriptionViewModel").d("onEventTriggered StorekitEvent")
    }
}
