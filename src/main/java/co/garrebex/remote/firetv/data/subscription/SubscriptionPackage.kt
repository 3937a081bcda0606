/*
 * Wraps a store product together with its optional remote-config entry, and derives prices,
 * currency codes, trial lengths and localized texts from the pair. Price getters read either the
 * one-time offer or the subscription pricing phases. They choose by productType, or in the text
 * methods by whether the product name contains "Lifetime". The text methods share one pattern:
 * fetch a template through AppUtil.getValueKey, return an empty string when it is blank, then fill
 * the {price} and {dayTrial} placeholders. No state is cached, so every getter recomputes from the
 * two wrapped objects.
 */
package co.garrebex.remote.firetv.data.subscription

import android.content.Context
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigSubscription
import co.garrebex.remote.firetv.util.AppUtil
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.pow
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * remotePackage may be null; hasDiscount and hasTrial then return false.
 */
data class SubscriptionPackage(val storagePackage: StoreProduct, val remotePackage: RemoteConfigSubscription?) {
    // Rounds up to two decimals; falls back to the input when formatting fails.
    private fun roundOffDecimal(number: Double): Double? {
        var result = number
        try {
            val df = DecimalFormat("#.##")
            // CEILING never rounds below the input: 4.991 formats as "5" and 4.001 as "4.01".
            df.roundingMode = RoundingMode.CEILING
            result = df.format(number).toDouble()
        } catch (_: Exception) {
        }
        return result
    }
    val dividedSub: String
        get() {
            // Micros to units: 29_990_000 becomes 29.99, and a missing one-time offer gives 0.0.
            val price = 10.0.pow(-6) * (storagePackage.oneTimeOfferDetails?.priceAmountMicros?.toDouble() ?: 0.0)
            // For an id equal to lifetime in any case, the price is divided by (1 - discount/100)
            // to recover the pre-discount price, so 29.99 at a 50 discount gives 59.98. The !!
            // cannot fail, because the comparison is only true when remotePackage is non-null.
            // Every other id divides by 1.0.
            val rounded = roundOffDecimal(price / if (remotePackage?.id?.lowercase(Locale.ROOT) == "lifetime") 1 - remotePackage!!.discount.toDouble() / 100 else 1.0)
            val currencyCode = storagePackage.oneTimeOfferDetails?.priceCurrencyCode
            return try {
                // The code is prefixed with no space, and one decimal is kept with DecimalFormat's
                // default HALF_EVEN rounding, so 59.98 shows as USD60. If formatting throws, the
                // raw Double text is used instead.
                currencyCode + DecimalFormat("#,###.#").format(rounded)
            } catch (e: Exception) {
                currencyCode + rounded
            }
        }

    val lifeTimeSub: String
        get() {
            // Unlike dividedSub, no discount adjustment is applied: 29_990_000 micros shows as
            // USD30.
            val formatter = DecimalFormat("#,###.#")
            val price = 10.0.pow(-6) * (storagePackage.oneTimeOfferDetails?.priceAmountMicros?.toDouble() ?: 0.0)
            return storagePackage.oneTimeOfferDetails?.priceCurrencyCode + formatter.format(price)
        }

    val hasDiscount:Boolean
    get() {
        return if(remotePackage==null){
            false
        }else{
            remotePackage.discount>0
        }
    }

    val hasTrial:Boolean
        get() {
            // A null remotePackage or dayTrial counts as 0, meaning no trial.
            return (remotePackage?.dayTrial?:0)>0
        }

    // Length in days of the free (zero-priced) phase of the first offer.
    val actualTrialDays: Int get()= storagePackage.subscriptionOfferDetails
        .firstOrNull()
        ?.pricingPhases
        ?.firstOrNull { it.priceAmountMicros ==0L }
        ?.billingPeriod
        ?.let {
            // billingPeriod is an ISO-8601 period, so P7D gives 7. A form Duration.parse rejects
            // throws, and the text methods' catch blocks then return an empty string.
            Duration.parse(it).toLong(DurationUnit.DAYS).toInt()
        }
        ?:0


    val isLifeTime: Boolean get() {
        // productType decides here, while the text methods test the product name instead.
        return (storagePackage.productType== StoreProductType.ONETIME)
        }


    val originalPriceMicros: Long get() {
        // The last paid phase of the last offer is the recurring price after any free or intro
        // phase, so phases [0, 9_990_000] give 9_990_000. With no paid phase the result is 0.
        return if(storagePackage.productType== StoreProductType.SUBSCRIPTION){
            (storagePackage.subscriptionOfferDetails.lastOrNull()?.pricingPhases?.findLast { it.priceAmountMicros > 0 })?.priceAmountMicros ?: 0L
        }else{
            storagePackage.oneTimeOfferDetails?.priceAmountMicros?:0L
        }

    }

    val currencyCode:String get() {
       // Reads the first phase of the first offer, which may be a free trial phase, so it can
       // differ from originalCurrencyCode's source.
       return if(storagePackage.productType== StoreProductType.SUBSCRIPTION){
            storagePackage.subscriptionOfferDetails.firstOrNull()?.pricingPhases?.firstOrNull()?.priceCurrencyCode
        }else{
           storagePackage.oneTimeOfferDetails?.priceCurrencyCode
       }?:""
    }

    val originalCurrencyCode:String get() {
       // Uses the same phase choice as originalPriceMicros, so code and amount match. Any type
       // other than ONETIME goes to the subscription phases.
       return if(storagePackage.productType== StoreProductType.ONETIME){
           storagePackage.oneTimeOfferDetails?.priceCurrencyCode
        }else{
            storagePackage.subscriptionOfferDetails.lastOrNull()?.pricingPhases?.findLast { it.priceAmountMicros > 0 }?.priceCurrencyCode
       }?:""
    }

     val displayPrice:String get() {
       // Store-formatted string for the same phase as originalPriceMicros, or empty when there is
       // none.
       return if(storagePackage.productType== StoreProductType.ONETIME){
           storagePackage.oneTimeOfferDetails?.formattedPrice
        }else{
            storagePackage.subscriptionOfferDetails.lastOrNull()?.pricingPhases?.findLast { it.priceAmountMicros > 0 }?.formattedPrice
       }?:""
    }

    /**
     * Builds the description from a template. Any exception, such as a failed String cast, yields
     * an empty string.
     */
    fun displayDescription(context: Context): String {
        return try {
            val value = remotePackage?.descriptionText.toString()
            val key = AppUtil.getValueKey(context, value) as String
            // A blank template short-circuits to an empty string before any price work.
            if (key.isBlank()) return ""
            var text = AppUtil.getValueKey(context, remotePackage?.descriptionText.toString()) as String
            val unit = remotePackage?.unit
            // The name test is case-sensitive. Subscriptions take the last phase of the last offer
            // without skipping free phases, unlike displayPrice.
            val rawPrice = if (storagePackage.name.contains("Lifetime")){
                    storagePackage.oneTimeOfferDetails?.formattedPrice
            }
            else {
                storagePackage.subscriptionOfferDetails.lastOrNull()?.pricingPhases?.lastOrNull()?.formattedPrice
            }?:""
            val currencyCode = if (storagePackage.name.contains("Lifetime")){
                    storagePackage.oneTimeOfferDetails?.priceCurrencyCode
            }
            else {
                storagePackage.subscriptionOfferDetails.lastOrNull()?.pricingPhases?.lastOrNull()?.priceCurrencyCode
            }?:""

            val priceMicros = if (storagePackage.name.contains("Lifetime")){
                    storagePackage.oneTimeOfferDetails?.priceAmountMicros?:0L
            }
            else {
                storagePackage.subscriptionOfferDetails.lastOrNull()?.pricingPhases?.lastOrNull()?.priceAmountMicros?:0L
            }
            // A null or 0 unit keeps the store string. Otherwise a per-unit price is built:
            // 59_990_000 micros over 12 is 4.99916, rounded up to 5.0 and shown as 5.0USD, with
            // the code after the number.
            val price = if (unit == 0 || unit == null){
                rawPrice
            }
            else {
                roundOffDecimal(priceMicros.toDouble() / unit / 1E6).toString() + currencyCode
            }
            if (text.contains("{price}")) {
                text = text.replace("{price}", price)
            }
            if (text.contains("{dayTrial}")) {
                // The store trial length wins when positive; otherwise the remote dayTrial is
                // used, which prints as null when absent.
                val dayTrial = if(actualTrialDays>0)actualTrialDays else remotePackage?.dayTrial
                text = text.replace("{dayTrial}", dayTrial.toString())
            }
            return text
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Same template flow as displayDescription, but {price} always gets the store-formatted
     * string, with no per-unit division.
     */
    fun displayName(context: Context): String {
        return try {
            val key =
                AppUtil.getValueKey(context, remotePackage?.name.toString()) as String
            if (key.isBlank()) return ""
            var text =
                AppUtil.getValueKey(context, remotePackage?.name.toString()) as String
            val price = if (storagePackage.name.contains("Lifetime")){
                storagePackage.oneTimeOfferDetails?.formattedPrice
            }
            else {
                    storagePackage.subscriptionOfferDetails.lastOrNull()?.pricingPhases?.lastOrNull()?.formattedPrice
                }?:""

            if (text.contains("{price}")) {
                text = text.replace("{price}", price)
            }
            if (text.contains("{dayTrial}")) {
                val dayTrial = if(actualTrialDays>0)actualTrialDays else remotePackage?.dayTrial
                text = text.replace("{dayTrial}", dayTrial.toString())
            }
            return text
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Passes highlightedText to getValueKey as is, without toString, then fills placeholders as
     * displayName does.
     */
    fun highlightedText(context: Context): String {
        return try {
            val key= AppUtil.getValueKey(context, remotePackage?.highlightedText)as String
            if(key.isBlank()) return ""
            var text = AppUtil.getValueKey(context, remotePackage?.highlightedText) as String
            val price = if (storagePackage.name.contains("Lifetime")){
                storagePackage.oneTimeOfferDetails?.formattedPrice
            }
            else {
                storagePackage.subscriptionOfferDetails.lastOrNull()?.pricingPhases?.lastOrNull()?.formattedPrice
            }?:""

            if(text.contains("{price}")){
                text= text.replace("{price}", price)
            }
            if(text.contains("{dayTrial}")){
                val dayTrial = if(actualTrialDays>0)actualTrialDays else remotePackage?.dayTrial
                text= text.replace("{dayTrial}", dayTrial.toString())
            }
            return text
        } catch (e: Exception) {
            ""
        }
    }
    /**
     * Same steps as displayDescription applied to subName, including the per-unit price when unit
     * is set.
     */
    fun displaySubName(context: Context): String {
        return try {
            val key = AppUtil.getValueKey(context, remotePackage?.subName.toString()) as String
            if (key.isBlank()) return ""
            var text = AppUtil.getValueKey(context, remotePackage?.subName.toString()) as String
            val unit = remotePackage?.unit
            val rawPrice = if (storagePackage.name.contains("Lifetime")){
                    storagePackage.oneTimeOfferDetails?.formattedPrice
            }
            else {
                storagePackage.subscriptionOfferDetails.lastOrNull()?.pricingPhases?.lastOrNull()?.formattedPrice
            }?:""
            val currencyCode = if (storagePackage.name.contains("Lifetime")){
                    storagePackage.oneTimeOfferDetails?.priceCurrencyCode
            }
            else {
                storagePackage.subscriptionOfferDetails.lastOrNull()?.pricingPhases?.lastOrNull()?.priceCurrencyCode
            }?:""
            val priceMicros = if (storagePackage.name.contains("Lifetime")){
                    storagePackage.oneTimeOfferDetails?.priceAmountMicros?:0L
            }
            else {
                storagePackage.subscriptionOfferDetails.lastOrNull()?.pricingPhases?.lastOrNull()?.priceAmountMicros?:0L
            }
            val price = if (unit == 0 || unit == null){
                rawPrice
            }
            else {
                roundOffDecimal(priceMicros.toDouble() / unit / 1E6).toString() + currencyCode
            }

            if (text.contains("{price}")) {
                text = text.replace("{price}", price)
            }
            if (text.contains("{dayTrial}")) {
                val dayTrial = if(actualTrialDays>0)actualTrialDays else remotePackage?.dayTrial
                text = text.replace("{dayTrial}", dayTrial.toString())
            }
            return text
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Fills trialText as highlightedText does. Any exception, including a failed trial-period
     * parse, yields an empty string.
     */
    fun trialText(context: Context): String {
        return try {
            val key = AppUtil.getValueKey(context, remotePackage?.trialText) as String
            if (key.isBlank()) return ""
            var text = AppUtil.getValueKey(context, remotePackage?.trialText) as String
            val price = if (storagePackage.name.contains("Lifetime")){
                storagePackage.oneTimeOfferDetails?.formattedPrice
            }
            else {
                storagePackage.subscriptionOfferDetails.lastOrNull()?.pricingPhases?.lastOrNull()?.formattedPrice
            }?:""
            if(text.contains("{price}")){
                text= text.replace("{price}", price)
            }
            if(text.contains("{dayTrial}")){
                val dayTrial = if(actualTrialDays>0)actualTrialDays else remotePackage?.dayTrial
                text= text.replace("{dayTrial}", dayTrial.toString())
            }
            return text
        } catch (e: Exception) {
            ""
        }
    }

}
