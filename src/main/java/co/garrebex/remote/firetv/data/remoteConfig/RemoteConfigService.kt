/*
 * Reads app settings from Firebase Remote Config and turns each JSON string value into a typed
 * model. init must run first: it applies the fetch settings, loads defaults from the bundled XML
 * resource, then fetches and activates server values. After that, each property and getter reads
 * the active value under one of the key constants and parses it again on every access, with no
 * caching. subscriptionVersion decides which of the paired subscription keys the package getters
 * read. Parsing goes through three Gson instances: a new one per call, the shared one here, or
 * JsonUtils.gson.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.Utils.JsonUtils
import co.garrebex.remote.firetv.data.adjust.AdjustToken
import co.garrebex.remote.firetv.data.ads.AdsIDInfo
import co.garrebex.remote.firetv.data.limit.ad.LimitInterstitialInfo
import co.garrebex.remote.firetv.data.limit.usage.LimitPressedInfo
import co.garrebex.remote.firetv.data.model.MediationToken
import co.garrebex.remote.firetv.data.remoteConfig.model.SubscriptionVersion
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import timber.log.Timber

object RemoteConfigService {
    /**
     * Remote Config parameter names; each getter below reads its value under one of these keys.
     */
    const val adUnitId = "ads_unit_id"
    const val ad_control = "ad_control"
    const val adjust_tokens = "adjust_tokens"

    @Deprecated("Deprecated")
    const val app_config = "app_config"
    const val continue_item = "continue_item"
    const val dialog_limit_usage = "dialog_limit_usage"
    const val dialog_limit_usage_items = "dialog_limit_usage_items"
    const val featuresPremium = "features_premium"
    const val introSubscriptionItems = "intro_subscription_items"
    const val introSubscriptionItems2 = "intro_subscription_items2"
    const val limitShowInterstitialAds = "limit_show_interstitial_ads"
    const val limitUsage = "limit_usage"
    const val mediation_token = "mediation_token"
    const val multi_language = "multi_language"
    const val productIds = "product_ids"
    const val show_continue_subscription = "show_continue_subscription"
    const val subscriptionContents = "subscription_contents"
    const val subscriptionItems = "subscription_items"
    const val subscriptionItems2 = "subscription_items2"
    const val timeRefreshBanner = "time_refresh_banner"

    /**
     * Tag for the debug log written when getSubscriptionPackages fails to parse.
     */
    private val TAG = RemoteConfigService::class.java.simpleName

    /**
     * Looked up through getInstance on every access rather than stored.
     */
    val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    /**
     * Shared by dialogLimit and getSubscriptionPackages; the other getters build a new Gson per
     * call or use JsonUtils.gson.
     */
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * Suspends until the defaults are loaded and the fetch has completed or failed, doing the work
     * on the IO dispatcher.
     */
    suspend fun init() {
        withContext(Dispatchers.IO) {
            // A fetch gives up after 10 seconds, and a fetch made within 2 seconds of the previous
            // one is answered from cached values.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(10)
                .setMinimumFetchIntervalInSeconds(2)
                .build()
            // Not awaited, unlike the two calls after it, so the settings are applied
            // asynchronously.
            remoteConfig.setConfigSettingsAsync(configSettings)

            // Awaited so the bundled defaults are in place before the fetch; if the fetch fails,
            // getters still see these defaults or earlier activated values.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).await()

            // A FirebaseRemoteConfigException, such as a timeout, is only printed, so init returns
            // normally; other exceptions reach the caller.
            try {
                remoteConfig.fetchAndActivate().await()
            } catch (e: FirebaseRemoteConfigException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each outer key maps to an inner map of untyped values, and Gson turns JSON numbers in it
     * into Double.
     */
    val multiLanguage: Map<String, Map<String, Any>> get() {
        val json = remoteConfig.getString(multi_language)

        return Gson().fromJson(json, object : TypeToken<Map<String, Map<String, Any>>>() {}.type)
    }

    fun getIdAd(): AdsIDInfo {
        val json = remoteConfig.getString(this.adUnitId)
        return Gson().fromJson(json, AdsIDInfo::class.java)
    }

    val mediationToken: MediationToken get() {
        val json = remoteConfig.getString(mediation_token)
        return JsonUtils.gson.fromJson(json, MediationToken::class.java)
    }

    val productId: RemoteSubscriptionProducts get() {
        val json = remoteConfig.getString(this.productIds)
        return Gson().fromJson(json, RemoteSubscriptionProducts::class.java)
    }

    val subscriptionVersion: SubscriptionVersion get() {
        // Compares the raw "subscription_version" string with each entry's type. An empty or
        // unmatched value yields Version2, so only an exact match with Version1's type selects the
        // first set of keys.
        return SubscriptionVersion.entries.firstOrNull {
            remoteConfig.getString("subscription_version") == it.type
        } ?: SubscriptionVersion.Version2
    }

    fun getItemDialogLimit(): DialogLimitListItem {
        val json = remoteConfig.getString(dialog_limit_usage_items)
        return Gson().fromJson(json, DialogLimitListItem::class.java)
    }

    val dialogLimit: DialogLimit get() {
        val json = remoteConfig.getString(dialog_limit_usage)
        return gson.fromJson(json, DialogLimit::class.java)
    }

    val getSubscriptionPackages: List<RemoteConfigSubscription>
        get() {
            // Any failure, such as malformed JSON, is logged at debug level and yields an empty
            // list instead of throwing.
            return try {
                val json = remoteConfig.getString(
                    if (subscriptionVersion == SubscriptionVersion.Version1) subscriptionItems
                    else subscriptionItems2
                )
                return gson.fromJson(json, object : TypeToken<List<RemoteConfigSubscription>>() {}.type)
            } catch (e: Exception) {
                Timber.tag(TAG).d(e)
                emptyList()
            }
        }

    val introSubscriptionPackages: ListRemoteConfigSubscription get() {
        // Uses introSubscriptionItems only for Version1; every other version reads
        // introSubscriptionItems2.
        val json = remoteConfig.getString(
            if (subscriptionVersion == SubscriptionVersion.Version1) introSubscriptionItems
            else introSubscriptionItems2
        )
        // A null parse result, which Gson returns for an empty string, becomes an empty
        // ListRemoteConfigSubscription.
        return Gson().fromJson(json, ListRemoteConfigSubscription::class.java) ?: ListRemoteConfigSubscription()
    }

    val continueItem: RemoteConfigSubscription get() {
        val json = remoteConfig.getString(continue_item)
        return JsonUtils.gson.fromJson(json, RemoteConfigSubscription::class.java)
    }

    val contentSubscription: RemoteContentSubscription get() {
        val json = remoteConfig.getString(subscriptionContents)
        return Gson().fromJson(json, RemoteContentSubscription::class.java)
    }

    @Deprecated("Deprecated")
    val featurePremium: RemotePremiumBottomTab get() {
        // A blank remote value falls back to the defaultConfigs entry for the same key, and the
        // cast requires that entry to be a String.
        val json = remoteConfig.getString(featuresPremium).ifBlank {
            defaultConfigs[featuresPremium]
        } as String
        return Gson().fromJson(json, RemotePremiumBottomTab::class.java)
    }

    fun getLimitUsage(): LimitPressedInfo {
        // Same fallback as featurePremium: a blank value is replaced by the defaultConfigs entry
        // for limitUsage.
        val json = remoteConfig.getString(limitUsage).ifBlank {
            defaultConfigs[limitUsage]
        } as String
        return Gson().fromJson(json, LimitPressedInfo::class.java)
    }

    @Deprecated("Deprecated")
    val limitShowInterstitial: LimitInterstitialInfo get() {
        // Same blank-value fallback to defaultConfigs, here keyed by limitShowInterstitialAds.
        val json = remoteConfig.getString(limitShowInterstitialAds).ifBlank {
            defaultConfigs[limitShowInterstitialAds]
        } as String
        return Gson().fromJson(json, LimitInterstitialInfo::class.java)
    }

    val adjustTokens: AdjustToken get() {
        val json = remoteConfig.getString(adjust_tokens)
        return Gson().fromJson(json, AdjustToken::class.java)
    }

    val adControl: AdControlModel get() {
        val json = remoteConfig.getString(ad_control)
        return JsonUtils.gson.fromJson(json, AdControlModel::class.java)
    }

    val isShowContinueSubscription: Boolean get() {
        // Firebase returns false when this key has no value, either fetched or default.
        return remoteConfig.getBoolean(show_continue_subscription)
    }
}
