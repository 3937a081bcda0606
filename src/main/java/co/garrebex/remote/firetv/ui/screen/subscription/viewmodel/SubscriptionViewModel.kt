/*
 * Drives the subscription screen's state from a store manager and remote config. onInit stores the
 * screen argument, loads the benefit texts, copies the manager's current packages, past purchase
 * and continue package into the view state, and then starts collecting store events. Store events
 * and some UI actions reach the state through postEvent and onEventTriggered; others call setState
 * directly. Purchase actions first hand the manager a tracking record built from the package and
 * the screen argument, then start the purchase. Store calls run in coroutines on the IO
 * dispatcher.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.viewmodel

import androidx.lifecycle.viewModelScope
import app.analysis.MLAnalysis
import app.analysis.models.PurchaseTrackingDTO
import android.content.Context
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.data.adjust.analytics.convertMapToJson
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import co.garrebex.remote.firetv.data.global.StorekitEvent
import co.garrebex.remote.firetv.data.global.StorekitManager
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.firetv.util.AppUtil
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class SubscriptionViewModel(
    private val storekitManager: StorekitManager,
    private val sharePreferenceService: SharePreferenceService
) : BaseViewModel<SubscriptionState, SubscriptionEvent, SubscriptionAction>() {
    companion object {
        private const val TAG = "SubscriptionViewModel"
    }

    /**
     * Set after the first store failure, so onStoreKitFailure re-initializes the store at most
     * once per view model; nothing here resets it.
     */
    private var wasRetry = false

    /**
     * Each event is handled in its own coroutine on the IO dispatcher, so handlers for
     * back-to-back events can overlap. Initializing and, in effect, CancelPurchase change nothing.
     */
    private fun handleStorekitEvent(storekitEvent: StorekitEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            when (storekitEvent) {
                is StorekitEvent.Initializing -> {}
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

    private fun listBenefit(context: Context) {
        try {
            val list = mutableListOf<String>()
            // The as? cast turns any value that is not a List into null, which leaves the benefit
            // list empty. The element type is unchecked, so a list with non-String items is not
            // rejected here.
            val list1 =
                AppUtil.getValueKey(
                    context,
                    RemoteConfigService.contentSubscription.subscription
                ) as? List<String>
            if (!list1.isNullOrEmpty()) {
                list.addAll(list1)
            }
            Timber.tag(TAG).d("listBenefit")
            // An empty list is posted too. If anything throws, no event is posted and the state
            // keeps its initial benefits.
            postEvent(SubscriptionEvent.UpdateBenefit(list, sharePreferenceService.isNotFirstOpen()))
        } catch (t: Throwable) {
            Timber.tag(TAG).e(t.toString())
        }
    }

    private fun onUserCancelled() {

    }

    private fun onPurchaseSuccess(purchaseState: StorekitEvent.Purchased) {
        // The past purchase comes from the manager's current state flow value, not from the event
        // payload.
        setState(viewState.value.copy(pastPurchase = storekitManager.storekitStateFlow.value.purchased))

        // The brand_choose event is sent only if a non-blank brand name was set earlier through
        // SetBrandName.
        if (viewState.value.brandName.isNullOrBlank().not()) {
            MLAnalysis.trackEvent(
                "brand_choose", mutableMapOf(
                    "brand_name" to viewState.value.brandName
                )
            )
        }
    }

    private fun onStoreKitFailure() {
        // Re-initialize the store only once after a failure
        if (!wasRetry) {
            // wasRetry is set right after the launch, without waiting for init to finish, so a
            // failure reported by that retry does not start another one.
            viewModelScope.launch(Dispatchers.IO) {
                storekitManager.init()
            }
            wasRetry = true
        }
    }

    private fun onStoreReady(event: StorekitEvent.Initialized) {
        // sortedBy with a nullable key puts packages with a null remotePackage or order first. The
        // sort is stable, so packages with equal orders keep the store's order.
        val introSubPackages = event.storekitState.introSubscriptionPackages.sortedBy {
            it.remotePackage?.order
        }

        val subPackages = event.storekitState.subscriptionPackages.sortedBy {
            it.remotePackage?.order
        }
        postEvent(SubscriptionEvent.UpdateQ(introSubPackages, subPackages))
    }

    /**
     * Set by onInit. Its screenName and sourceName are the fallbacks used for purchase tracking
     * when the action carries none.
     */
    var arg: SubscriptionArg? = null

    private fun updatePurchaseTrackingDTO(
        purchaseTrackingDTO: PurchaseTrackingDTO
    ) {
        storekitManager.updateTrackingDTO(purchaseTrackingDTO)
    }

    /**
     * Seeds the state from the manager's snapshot, so the screen has packages even before any
     * Initialized event arrives. Each call starts another collector, so calling it twice makes
     * every store event get handled twice.
     */
    fun onInit(context: Context, arg: SubscriptionArg?) {
        this.arg = arg
        listBenefit(context)
        setState(
            viewState.value.copy(
                subPackages = storekitManager.storekitStateFlow.value.subscriptionPackages.sortedBy {
                    it.remotePackage?.order
                },
                introSubPackages = storekitManager.storekitStateFlow.value.introSubscriptionPackages.sortedBy {
                    it.remotePackage?.order
                },
                pastPurchase = storekitManager.storekitStateFlow.value.purchased,
                continueItem = storekitManager.storekitStateFlow.value.continuePackage
            )
        )
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels its block when a new event arrives. handleStorekitEvent only
            // launches a separate coroutine, so handlers that have already started keep running.
            storekitManager.storekitEventFlow.collectLatest {
                Timber.tag(TAG).d("$it")
                handleStorekitEvent(it)
            }
        }

    }


    /**
     * Sets the premium flag on the manager directly, with no purchase involved.
     */
    fun updateDebugPremium(updatePremium: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            storekitManager.setPremium(updatePremium)
        }
    }

    override fun initState(): SubscriptionState = SubscriptionState()

    /**
     * Each case copies the current state and replaces only its own fields. UpdateBenefit stores a
     * mutable copy of the posted list.
     */
    override fun onEventTriggered(event: SubscriptionEvent) {
        when (event) {
            is SubscriptionEvent.UpdateBenefit -> {
                setState(
                    viewState.value.copy(
                        listBenefit = event.listBenefit.toMutableList(),
                        isNotFirstOpen = event.isNotFirstOpen
                    )
                )
            }

            is SubscriptionEvent.UpdateQ -> {
                setState(
                    viewState.value.copy(
                        subPackages = event.subPackages,
                        introSubPackages = event.introSubPackages
                    )
                )
            }

            is SubscriptionEvent.UpdateBrandName -> {
                setState(
                    viewState.value.copy(
                        brandName = event.brandName
                    )
                )
            }
        }
    }

    override fun processAction(action: SubscriptionAction) {
        when (action) {
            is SubscriptionAction.Restore -> {
                // A failure is only printed. No event or state change tells the screen that the
                // restore failed.
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        storekitManager.restorePurchases()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            is SubscriptionAction.Purchase -> {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val planId = action.subscriptionPackage.storagePackage.productId
                        // Multiplying by 10^-6 turns micros into currency units, for example
                        // 4990000 micros gives 4.99. price below is computed the same way, so
                        // price and rawPrice in the tracking record are equal.
                        val showPrice =
                            action.subscriptionPackage.originalPriceMicros * 10.0.pow(-6)
                        val currencyCode =
                            action.subscriptionPackage.originalCurrencyCode
                        val dayTrials =
                            action.subscriptionPackage.actualTrialDays
                        val price =
                            action.subscriptionPackage.originalPriceMicros * 10.0.pow(-6)
                        // The device model is wrapped as extra data. If convertMapToJson returns
                        // null, extra becomes an empty mutable map.
                        val extra = convertMapToJson(
                            mapOf(
                                "tv_model" to sharePreferenceService.latestDeviceModel
                            )
                        ).orEmpty().toMutableMap()

                        // screen falls back from the action to arg and then to "HOME". source
                        // falls back from the action to arg and then to "LAUNCH_APP". The record
                        // is handed over before makePurchase is called.
                        updatePurchaseTrackingDTO(
                            PurchaseTrackingDTO(
                                screen = action.screenName
                                    ?: (arg?.screenName
                                        ?: "HOME"),
                                source = action.sourceName
                                    ?: (arg?.sourceName ?: "LAUNCH_APP"),
                                productId = planId,
                                price = showPrice,
                                currency = currencyCode,
                                dayTrials = dayTrials,
                                rawPrice = price,
                                extra = extra
                            )
                        )
                        storekitManager.makePurchase(
                            action.activity, planId, ""
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            is SubscriptionAction.ChangePurchase -> {
                // ChangePurchase passes only the product id. It builds no tracking record, unlike
                // Purchase.
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        storekitManager.changePurchase(
                            action.activity, action.subscriptionPackage.storagePackage.productId
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            is SubscriptionAction.SetBrandName -> {
                // The brand name reaches the state only through onEventTriggered, where
                // onPurchaseSuccess later reads it.
                postEvent(SubscriptionEvent.UpdateBrandName(action.brandName))
            }
        }
    }
}
