/*
 * The contract for persisted app settings: usage-limit counters for remote and cast, ad and rating
 * counts, purchase-event flags, a cached remote config, a certificate, consent, favorite channels,
 * the last connected device and model, and first-open and premium flags. Most values come as a
 * read-only property paired with a setter. Others use get/save or is/save function pairs.
 * SharePreferenceService implements it on top of SharedPreferences.
 */
package co.garrebex.remote.firetv.di.service

import co.garrebex.remote.firetv.widget.LatestDevice

interface SharePreferenceInterface{
    fun setIsNotFirstOpen()
    fun setIsPremium(isPremium: Boolean)
    val getCountSessionLimitRemote: Int
    fun setCountSessionLimitRemote(value: Int)
    val getCountSessionLimitCast: Int
    fun setCountSessionLimitCast(value: Int)
    val getCountDayLimitRemote: Int
    fun setCountDayLimitRemote(value: Int)
    val getCountDayLimitCast: Int
    fun setCountDayLimitCast(value: Int)
    val getNewDayOfMonth: Int
    fun setNewDayOfMonth(value: Int)
    val getCountLimitAdsRemote: Int
    fun setCountLimitAdsRemote(value: Int)
    val getCountLimitAdsCast: Int
    fun setCountLimitAdsCast(value: Int)
    val getCountLimitAdsBottomBar: Int
    fun setCountLimitAdsBottomBar(value: Int)
    val getSendEventPurchaseSuccess: Boolean
    fun setSendEventPurchaseSuccess(value: Boolean)
    val getSendEventPurchaseFail: Boolean
    fun setSendEventPurchaseFail(value: Boolean)
    val getSendEventPurchaseCancel: Boolean
    fun setSendEventPurchaseCancel(value: Boolean)
    val getCountRatingLimit: Int
    fun setCountRatingLimit(value: Int)
    /**
     * Nullable so an implementation can report that no config has been saved yet.
     */
    fun getRemoteConfig(): Map<String,Any>?
    fun setRemoteConfig(remoteConfig: Map<String,Any>)
    val getCountShowAds: Int
    fun setCountShowAds(value: Int)
    val getCertificateFireTV: String
    /**
     * Writes the value that getCertificateFireTV later returns.
     */
    fun setCertificate(value: String)
    fun getUserConsent(): String
    fun setUserConsent(isConsent: String)
    fun getFavoriteChannels(): List<String>
    fun saveFavoriteChannels(favorites: List<String>)
    /**
     * Both the read and the save accept null. In SharePreferenceService, saving null clears the
     * stored device.
     */
    fun getLatestDevice(): LatestDevice?
    fun saveLastedDevice(latestDevice: LatestDevice?)
    fun isAlexaGuidelineNotShowAgain(): Boolean
    /**
     * Takes no argument, so through this interface the flag can only be turned on.
     */
    fun saveAlexaGuidelineNotShowAgain()
    val latestDeviceModel: String
    fun saveLatestDeviceModel(model: String)
    fun isNotFirstOpen(): Boolean

    fun isPremium(): Boolean
}
