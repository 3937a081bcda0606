/*
 * Sends intro and purchase analytics through MLAnalysis. The cancel, fail and start events turn
 * the DTO into a map through JsonUtils, then send it with trackEvent, which converts the values to
 * JsonElements. sendEventPurchaseSuccess first notifies registered callbacks. For subscriptions it
 * then sends a cc_iap event carrying the purchase token in chunks. It then sends three or four
 * purchase_success events, depending on the product ID.
 */
package co.garrebex.remote.firetv.data.adjust.analytics

import app.analysis.MLAnalysis
import app.analysis.models.PurchaseTrackingDTO
import app.analytics.AnalyticRequest
import app.analytics.PurchaseRequest
import app.analysis.models.toJsonMap
import co.garrebex.remote.firetv.data.Utils.JsonUtils
import app.analysis.models.PurchaseVerificationData
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import timber.log.Timber

object AnalyticHelper {

    fun sendEventIntroSub(isClose: Boolean) {
        MLAnalysis.track(
            AnalyticRequest(
                eventName = if (isClose) AnalyticEvent.intro_subscription_close_top else AnalyticEvent.intro_step_subscription,
                data = null
            )
        )
    }

    fun sendEventIntro(step: Int, isSkip: Boolean) {
    }

    fun sendEventPurchaseCancel(dto: PurchaseTrackingDTO) {
        // Gson returns numbers as Double, and nested objects or lists end up as JSON null after
        // convertMapToJson.
        val dataMap = JsonUtils.parseJsonObjectToMap(dto).toMutableMap()
        MLAnalysis.trackEvent(name = "purchase_cancel", data = dataMap)
    }

    fun sendEventPurchaseFailed(dto: PurchaseTrackingDTO) {
        val dataMap = JsonUtils.parseJsonObjectToMap(dto).toMutableMap()
        MLAnalysis.trackEvent(name = "purchase_fail", data = dataMap)
    }

    fun sendEventPurchaseStart(dto: PurchaseTrackingDTO) {
        val dataMap = JsonUtils.parseJsonObjectToMap(dto).toMutableMap()
        MLAnalysis.trackEvent(name = "purchase_start", data = dataMap)
    }

    fun sendEventPurchaseSuccess(
        purchaseRequest: PurchaseRequest,
        purchaseTrackingDTO: PurchaseTrackingDTO,
        extra: Map<String, Any>,
    ) {
        // convertMapToJson returns null only for null input, so the fallback matters only as a
        // guard.
        val carrierDataMap: Map<String, JsonElement> = convertMapToJson(extra.toMutableMap()) ?: emptyMap()
        // Re-initializes MLAnalysis when it has no context, before the callbacks and tracking
        // below.
        MLAnalysis.appContext ?: MLAnalysis.reinitializer()
        var product = purchaseRequest.productID
        // split always yields at least one piece, so product becomes the last dot segment. For
        // example, "a.b.premium_weekly" gives "premium_weekly", and below, subProduct becomes
        // "premium".
        if (purchaseRequest.productID.split(".").isNotEmpty()) {
            product = purchaseRequest.productID.split(".").last()
        }
        var subProduct = ""
        if (product.split("_").isNotEmpty()) {
            subProduct = product.split("_").first()
        }
        // Iterates over a copy of the callback list, and logs each callback's failure so the
        // remaining callbacks still run.
        MLAnalysis.callbacks.toList().forEach { callback ->
            try {
                if (callback.isEnabled()) {
                    callback.onPurchase(purchaseRequest)
                }
            } catch (e: Exception) {
                Timber.tag("MLAnalysis").e(e, "onPurchase failed")
            }
        }

        if (purchaseRequest.isSubs) {
            // A purchaseData string that cannot be decoded throws here, and none of the success
            // events below are sent.
            val purchaseVerificationData = MLAnalysis.json.decodeFromString(
                PurchaseVerificationData.serializer(),
                purchaseRequest.purchaseData
            )

            var map = mutableMapOf<String, JsonElement>(
                "type" to JsonPrimitive("Subscription"),
                "localizedPrice" to JsonPrimitive(purchaseRequest.price),
                "isoCurrencyCode" to JsonPrimitive(purchaseRequest.currency),
                "productId" to JsonPrimitive(purchaseRequest.productID),
                "daysTrial" to JsonPrimitive(purchaseTrackingDTO.dayTrials)
            )
            // Entries from extra replace built-in keys with the same name, such as productId.
            map.putAll(carrierDataMap)

            // The token is split into 40-character parts: a 100-character token gives
            // transaction_id_p1 and p2 with 40 characters each, and p3 with 20.
            val transactionIds = purchaseVerificationData.purchaseToken.chunked(40)
            for (index in transactionIds.indices) {
                map["transaction_id_p${index + 1}"] = JsonPrimitive(transactionIds[index])
            }

            MLAnalysis.track(AnalyticRequest(eventName = "cc_iap", data = map))
        }
        // Sent for every purchase, subscription or not, along with the total and per-product
        // events.
        MLAnalysis.track(
            AnalyticRequest(
                eventName = "purchase_success",
                data = purchaseTrackingDTO.toJsonMap()
            )
        )
        MLAnalysis.track(
            AnalyticRequest(
                eventName = "purchase_success_total",
                data = purchaseTrackingDTO.toJsonMap()
            )
        )
        MLAnalysis.track(
            AnalyticRequest(
                eventName = "purchase_success_$product",
                data = purchaseTrackingDTO.toJsonMap()
            )
        )
        // An ID with no underscore makes subProduct equal product, so the same event name is sent
        // twice. An empty product ID skips this event.
        if (subProduct.isNotEmpty()) {
            MLAnalysis.track(
                AnalyticRequest(
                    eventName = "purchase_success_$subProduct",
                    data = purchaseTrackingDTO.toJsonMap()
                )
            )
        }

    }
}
