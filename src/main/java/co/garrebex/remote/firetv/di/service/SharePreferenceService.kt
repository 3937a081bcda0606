/*
 * Persists app settings in one private SharedPreferences file, implementing
 * SharePreferenceInterface plus a language tag. Each getter reads one key with a fixed default (0,
 * false, an empty string or an empty set). Each setter writes one key through its own editor with
 * apply(), so the disk write happens in the background but later reads in the process see the new
 * value at once. Two structured values are stored as strings. The remote config map is written
 * with Gson and read back through jsonToMap. The last device uses the JsonUtils kotlinx
 * serializer. A blank or empty stored string stands for no value for these two.
 */
package co.garrebex.remote.firetv.di.service

import com.google.gson.Gson

import kotlinx.serialization.builtins.nullable

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import co.garrebex.remote.firetv.data.Utils.JsonUtils
import co.garrebex.remote.firetv.widget.LatestDevice

/**
 * Every read and write goes through prefs, which is opened in init.
 */
class SharePreferenceService (private val context: Context) : SharePreferenceInterface {
    /**
     * Base name for the preference file; init appends the suffix.
     */
    private val kSharePref = "PrefShareKey"
    /**
     * These strings are the keys written to disk. Renaming any of them leaves previously saved
     * values unreadable, and reads fall back to their defaults.
     */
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
    /**
     * Used only by the language property and setLocale, outside the interface.
     */
    private val language_key = "language_key"
    private val kUserConsent = "kUserConsent"
    private val kFavoriteChannels = "kFavoriteChannels"
    private val kLastDeviceConnected = "kLastDeviceConnected"
    private val kAlexaGuidelineNotShowAgain = "kAlexaGuidelineNotShowAgain"
    private val kLastDeviceModel = "kLastDeviceModel"

    private val prefs: SharedPreferences

    /**
     * Mode 0 is Context.MODE_PRIVATE. Because kSharePref is a non-empty constant, the file opened
     * is PrefShareKey_preferences.
     */
    init {
        // Preference file is named after kSharePref, or the package name when that is empty
        prefs = context.getSharedPreferences(
            (if (TextUtils.isEmpty(kSharePref)) context.packageName else kSharePref) + "_preferences",
            0
        )
    }

    /**
     * Null when no language tag has been saved.
     */
    val language: String?
        get() = prefs.getString(language_key, null)

    /**
     * Only stores the tag through persistLanguage; nothing here changes the app's active locale.
     */
    fun setLocale(languageTag: String) {
        persistLanguage(languageTag)
    }

    private fun persistLanguage(languageTag: String) {
        prefs.edit().putString(language_key, languageTag).apply()
    }

    override fun setIsNotFirstOpen() {
        prefs.edit().putBoolean(kNotFirstOpen, true).apply()
    }

    override fun setIsPremium(isPremium: Boolean) {
        prefs.edit().putBoolean(kIsLocalPremium, isPremium).apply()
    }

    /**
     * This and the other Int getters return 0 for a key that was never written.
     */
    override val getCountSessionLimitRemote: Int
        get() = prefs.getInt(limitSessionRemotePressed, 0)

    override fun setCountSessionLimitRemote(value: Int) {
        prefs.edit().putInt(limitSessionRemotePressed, value).apply()
    }

    override val getCountSessionLimitCast: Int
        get() = prefs.getInt(limitSessionCastPressed, 0)

    override fun setCountSessionLimitCast(value: Int) {
        prefs.edit().putInt(limitSessionCastPressed, value).apply()
    }

    override val getCountDayLimitRemote: Int
        get() = prefs.getInt(limitDayRemotePressed, 0)

    override fun setCountDayLimitRemote(value: Int) {
        prefs.edit().putInt(limitDayRemotePressed, value).apply()
    }

    override val getCountDayLimitCast: Int
        get() = prefs.getInt(limitDayCastPressed, 0)

    override fun setCountDayLimitCast(value: Int) {
        prefs.edit().putInt(limitDayCastPressed, value).apply()
    }

    override val getNewDayOfMonth: Int
        get() = prefs.getInt(newDayOfMonth, 0)

    override fun setNewDayOfMonth(value: Int) {
        prefs.edit().putInt(newDayOfMonth, value).apply()
    }

    override val getCountLimitAdsRemote: Int
        get() = prefs.getInt(limitCountAdsRemote, 0)

    override fun setCountLimitAdsRemote(value: Int) {
        prefs.edit().putInt(limitCountAdsRemote, value).apply()
    }

    override val getCountLimitAdsCast: Int
        get() = prefs.getInt(limitCountAdsCast, 0)

    override fun setCountLimitAdsCast(value: Int) {
        prefs.edit().putInt(limitCountAdsCast, value).apply()
    }

    override val getCountLimitAdsBottomBar: Int
        get() = prefs.getInt(limitCountAdsBottomBar, 0)

    override fun setCountLimitAdsBottomBar(value: Int) {
        prefs.edit().putInt(limitCountAdsBottomBar, value).apply()
    }

    /**
     * The purchase-event flags default to false until their setters store true.
     */
    override val getSendEventPurchaseSuccess: Boolean
        get() = prefs.getBoolean(sendEventPurchaseSuccess, false)

    override fun setSendEventPurchaseSuccess(value: Boolean) {
        prefs.edit().putBoolean(sendEventPurchaseSuccess, value).apply()
    }

    override val getSendEventPurchaseFail: Boolean
        get() = prefs.getBoolean(sendEventPurchaseFail, false)

    override fun setSendEventPurchaseFail(value: Boolean) {
        prefs.edit().putBoolean(sendEventPurchaseFail, value).apply()
    }

    override val getSendEventPurchaseCancel: Boolean
        get() = prefs.getBoolean(sendEventPurchaseCancel, false)

    override fun setSendEventPurchaseCancel(value: Boolean) {
        prefs.edit().putBoolean(sendEventPurchaseCancel, value).apply()
    }

    override val getCountRatingLimit: Int
        get() = prefs.getInt(countRatingLimit, 0)

    override fun setCountRatingLimit(value: Int) {
        prefs.edit().putInt(countRatingLimit, value).apply()
    }

    /**
     * The read uses an empty default, so a missing or whitespace-only value returns null before
     * Gson is reached. Otherwise jsonToMap parses the string. Numbers come back as Gson's default
     * Double, so a saved 5 reads back as 5.0.
     */
    override fun getRemoteConfig(): Map<String,Any>? {
        val jsonString = prefs.getString(remoteConfigKey, "")!!
        if(jsonString.isBlank()){
            return null
        }
        return jsonToMap(jsonString)
    }

    /**
     * Builds a fresh Gson on each call, and every map value must be serializable by Gson. As
     * getRemoteConfig shows, the round trip does not keep Int types.
     */
    override fun setRemoteConfig(remoteConfig: Map<String,Any>) {
        val jsonString = Gson().toJson(remoteConfig)
        prefs.edit().putString(remoteConfigKey, jsonString).apply()
    }

    override val getCountShowAds: Int
        get() = prefs.getInt(countShowAds, 0)

    override fun setCountShowAds(value: Int) {
        prefs.edit().putInt(countShowAds, value).apply()
    }

    /**
     * Empty string when no certificate has been stored.
     */
    override val getCertificateFireTV: String
        get() = prefs.getString(kCertificateFireTV, "")!!

    override fun setCertificate(value: String) {
        prefs.edit().putString(kCertificateFireTV, value).apply()
    }

    /**
     * Consent is kept as a string and reads as empty until setUserConsent is called.
     */
    override fun getUserConsent(): String {
        return prefs.getString(kUserConsent, "")!!
    }

    override fun setUserConsent(isConsent: String) {
        prefs.edit().putString(kUserConsent, isConsent).apply()
    }

    /**
     * The stored set has no defined order, so the list may not come back in the order it was
     * saved.
     */
    override fun getFavoriteChannels(): List<String>{
        return prefs.getStringSet(kFavoriteChannels, emptySet())!!.toList()
    }

    /**
     * Duplicates are lost: saving ["a", "a", "b"] reads back as two entries.
     */
    override fun saveFavoriteChannels(favorites: List<String>){
        // Uses its own editor and replaces the entire set.
        val editor = prefs.edit()
        editor.putStringSet(kFavoriteChannels, favorites.toSet())
        editor.apply()
    }

    override fun getLatestDevice(): LatestDevice? {
        // An empty string means no device; saveLastedDevice(null) writes that value.
        val json = prefs.getString(kLastDeviceConnected, "")!!

        // Decodes with the nullable serializer, so stored JSON null also yields null. Malformed
        // JSON makes kotlinx serialization throw.
        return if (json == "") null else JsonUtils.jsonBuilder.decodeFromString(LatestDevice.serializer().nullable, json)
    }

    /**
     * Null writes an empty string instead of removing the key, and getLatestDevice reads that as
     * no device.
     */
    override fun saveLastedDevice(latestDevice: LatestDevice?) {
        if (latestDevice == null) {
            prefs.edit().putString(kLastDeviceConnected, "").apply()
        } else {
            val json = JsonUtils.jsonBuilder.encodeToString(LatestDevice.serializer(), latestDevice)
            prefs.edit().putString(kLastDeviceConnected, json).apply()
        }
    }
    override fun isAlexaGuidelineNotShowAgain(): Boolean {
        return prefs.getBoolean(kAlexaGuidelineNotShowAgain, false)
    }

    override fun saveAlexaGuidelineNotShowAgain() {
        prefs.edit().putBoolean(kAlexaGuidelineNotShowAgain, true).apply()
    }

    /**
     * Empty string until saveLatestDeviceModel stores a model.
     */
    override val latestDeviceModel: String
      get() = prefs.getString(kLastDeviceModel, "")!!

    override fun saveLatestDeviceModel(model: String) {
        prefs.edit().putString(kLastDeviceModel, model).apply()
    }

    /**
     * False until setIsNotFirstOpen runs; no method in this class sets it back to false.
     */
    override fun isNotFirstOpen(): Boolean {
        return prefs.getBoolean(kNotFirstOpen, false)
    }

    /**
     * Local premium flag, false by default and written only by setIsPremium.
     */
    override fun isPremium(): Boolean {
        return prefs.getBoolean(kIsLocalPremium, false)
    }
}
