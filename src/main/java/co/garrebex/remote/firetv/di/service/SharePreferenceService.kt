package co.garrebex.remote.firetv.di.service

import com.facebook.appevents.n_2

import com.google.gson.Gson

import Z7.b_2

import android.content.Context
import android.text.TextUtils

import co.garrebex.remote.firetv.data.Utils.JsonUtils
import co.garrebex.remote.firetv.widget.LatestDevice

/**
 * Every read and write goes through n_2, whose a_5 is assigned in init. Construct this service
 * before any of its accessors are used.
 */
class SharePreferenceService (private val context: Context) : SharePreferenceInterface {
    /**
     * These strings are the persisted keys, and renaming one orphans values already saved under
     * it. kCertificateFireTV's key ends in an extra "s".
     */
    private val kSharePref = "PrefShareKey"
    private val kIsLocalPremium = "kIsLocalPremium"
    private val kNotFirstOpen = "kNotFirstOpen"
    private val limitSessionCastPressed = "limitSessionCastPressed"
    private val limitSessionRemotePressed = "limitSessionRemotePressed"
    private val limitDayCastPressed = "limitDayCastPressed"
    private val limitDayRemotePressed = "limitDayRemotePressed"
    private val newDayOfMonth = "newDayOfMonth"
    private val limitCountAdsRemote = "limitCountAdsRemote"
    private val limitCountAdsCast = "limitCountAdsCast"
    private val limitCountAdsBottomBar = "limitCountAdsBottomBar"
    private val sendEventPurchaseSuccess = "sendEventPurchaseSuccess"
    private val sendEventPurchaseFail = "sendEventPurchaseFail"
    private val sendEventPurchaseCancel = "sendEventPurchaseCancel"
    private val countRatingLimit = "countRatingLimit"
    private val remoteConfigKey = "remoteConfig"
    private val countShowAds = "countShowAds"
    private val kCertificateFireTV = "kCertificateFireTVs"
    private val language_key = "language_key"
    private val kUserConsent = "kUserConsent"
    private val kFavoriteChannels = "kFavoriteChannels"
    private val kLastDeviceConnected = "kLastDeviceConnected"
    private val kAlexaGuidelineNotShowAgain = "kAlexaGuidelineNotShowAgain"
    private val kLastDeviceModel = "kLastDeviceModel"

    /**
     * Since kSharePref is non-empty, the file is "PrefShareKey_preferences". Mode 0 is
     * Context.MODE_PRIVATE.
     */
    init {
        // Preference file is named after kSharePref, or the package name when that is empty
        n_2.a_5 = context.getSharedPreferences(
            (if (TextUtils.isEmpty(kSharePref)) context.packageName else kSharePref) + "_preferences",
            0
        )
    }

    /**
     * null is the default, so this returns null until a language is stored.
     */
    fun getLanguage(): String? {
        return n_2.B().getString(language_key, null)
    }

    /**
     * Only stores the tag. Nothing here changes the active locale.
     */
    fun setLocale(languageTag: String) {
        persistLanguage(languageTag)
    }

    private fun persistLanguage(languageTag: String) {
        n_2.M(language_key, languageTag)
    }

    override fun setIsNotFirstOpen() {
        n_2.K(kNotFirstOpen, true)
    }

    override fun setIsPremium(isPremium: Boolean) {
        n_2.K(kIsLocalPremium, isPremium)
    }

    override val getCountSessionLimitRemote: Int
        get() = n_2.y(limitSessionRemotePressed)

    override fun setCountSessionLimitRemote(value: Int) {
        n_2.L(limitSessionRemotePressed, value)
    }

    override val getCountSessionLimitCast: Int
        get() = n_2.y(limitSessionCastPressed)

    override fun setCountSessionLimitCast(value: Int) {
        n_2.L(limitSessionCastPressed, value)
    }

    override val getCountDayLimitRemote: Int
        get() = n_2.y(limitDayRemotePressed)

    override fun setCountDayLimitRemote(value: Int) {
        n_2.L(limitDayRemotePressed, value)
    }

    override val getCountDayLimitCast: Int
        get() = n_2.y(limitDayCastPressed)

    override fun setCountDayLimitCast(value: Int) {
        n_2.L(limitDayCastPressed, value)
    }

    override val getNewDayOfMonth: Int
        get() = n_2.y(newDayOfMonth)

    override fun setNewDayOfMonth(value: Int) {
        n_2.L(newDayOfMonth, value)
    }

    override val getCountLimitAdsRemote: Int
        get() = n_2.y(limitCountAdsRemote)

    override fun setCountLimitAdsRemote(value: Int) {
        n_2.L(limitCountAdsRemote, value)
    }

    override val getCountLimitAdsCast: Int
        get() = n_2.y(limitCountAdsCast)

    override fun setCountLimitAdsCast(value: Int) {
        n_2.L(limitCountAdsCast, value)
    }

    override val getCountLimitAdsBottomBar: Int
        get() = n_2.y(limitCountAdsBottomBar)

    override fun setCountLimitAdsBottomBar(value: Int) {
        n_2.L(limitCountAdsBottomBar, value)
    }

    /**
     * Reads false when the flag was never written.
     */
    override val getSendEventPurchaseSuccess: Boolean
        get() = n_2.B().getBoolean(sendEventPurchaseSuccess, false)

    override fun setSendEventPurchaseSuccess(value: Boolean) {
        n_2.K(sendEventPurchaseSuccess, value)
    }

    override val getSendEventPurchaseFail: Boolean
        get() = n_2.B().getBoolean(sendEventPurchaseFail, false)

    override fun setSendEventPurchaseFail(value: Boolean) {
        n_2.K(sendEventPurchaseFail, value)
    }

    override val getSendEventPurchaseCancel: Boolean
        get() = n_2.B().getBoolean(sendEventPurchaseCancel, false)

    override fun setSendEventPurchaseCancel(value: Boolean) {
        n_2.K(sendEventPurchaseCancel, value)
    }

    override val getCountRatingLimit: Int
        get() = n_2.y(countRatingLimit)

    override fun setCountRatingLimit(value: Int) {
        n_2.L(countRatingLimit, value)
    }

    override fun getRemoteConfig(): Map<String,Any>? {
        // A missing or blank value yields null rather than an empty map.
        val jsonString = n_2.B().getString(remoteConfigKey, "")!!
        if(jsonString.isBlank()){
            return null
        }
        // Gson reads JSON numbers into Any as Double. For example, an Int 3 saved by
        // setRemoteConfig comes back as 3.0.
        return jsonToMap(jsonString)
    }

    override fun setRemoteConfig(remoteConfig: Map<String,Any>) {
        // The whole map is stored as one JSON string, replacing any previous config.
        val jsonString = Gson().toJson(remoteConfig)
        n_2.M(remoteConfigKey, jsonString)
    }

    override val getCountShowAds: Int
        get() = n_2.y(countShowAds)

    override fun setCountShowAds(value: Int) {
        n_2.L(countShowAds, value)
    }

    /**
     * Reads "" when no certificate has been stored.
     */
    override val getCertificateFireTV: String
        get() = n_2.B().getString(kCertificateFireTV, "")

    override fun setCertificate(value: String) {
        n_2.M(kCertificateFireTV, value)
    }

    override fun getUserConsent(): String {
        return n_2.B().getString(kUserConsent, "")
    }

    override fun setUserConsent(isConsent: String) {
        n_2.M(kUserConsent, isConsent)
    }

    override fun getFavoriteChannels(): List<String>{
        // Order is not kept: ["a", "a", "b"] saved reads back as two entries in unspecified order.
        return n_2.B().getStringSet(kFavoriteChannels, emptySet()).toList()
    }

    override fun saveFavoriteChannels(favorites: List<String>){
        // Uses its own editor instead of an n_2 helper and replaces the entire set.
        val editor = n_2.B().edit()
        editor.putStringSet(kFavoriteChannels, favorites.toSet())
        editor.apply()
    }

    override fun getLatestDevice(): LatestDevice? {
        val json = n_2.B().getString(kLastDeviceConnected, "")

        // "" marks "no device", which is what saveLastedDevice writes for null and what an unset
        // key reads as.
        return if (json == "") null else JsonUtils.jsonBuilder.b(b_2.v(LatestDevice.serializer()), json)
    }

    override fun saveLastedDevice(latestDevice: LatestDevice?) {
        // Clearing writes "" instead of removing the key. getLatestDevice treats both cases as
        // null.
        if (latestDevice == null) {
            n_2.M(kLastDeviceConnected, "")
        } else {
            val json = JsonUtils.jsonBuilder.c(LatestDevice.serializer(), latestDevice)
            n_2.M(kLastDeviceConnected, json)
        }
    }
    override fun isAlexaGuidelineNotShowAgain(): Boolean {
        return n_2.B().getBoolean(kAlexaGuidelineNotShowAgain, false)
    }

    override fun saveAlexaGuidelineNotShowAgain() {
        n_2.K(kAlexaGuidelineNotShowAgain, true)
    }

    /**
     * Reads "" when no model has been saved.
     */
    override fun getLatestDeviceModel(): String {
      return  n_2.B().getString(kLastDeviceModel, "")
    }

    override fun saveLatestDeviceModel(model: String) {
        n_2.M(kLastDeviceModel, model)
    }

    override fun isNotFirstOpen(): Boolean {
        return n_2.B().getBoolean(kNotFirstOpen, false)
    }

    /**
     * Local flag only, false until setIsPremium(true) is stored.
     */
    override fun isPremium(): Boolean {
        return n_2.B().getBoolean(kIsLocalPremium, false)
    }
}
