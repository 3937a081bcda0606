/*
 * Keeps past billing purchases as a set of JSON strings under one string-set preference key. On
 * write, each Purchase is wrapped in MLPurchase and encoded, and on read each string is decoded
 * and turned back into a Purchase. Both directions go through MLDataStore, and each write replaces
 * the whole set stored under that key.
 */
package co.garrebex.mlstorekit.model.storage

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import co.garrebex.mlstorekit.model.MLPurchase
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

class MLStoreKitStorage(context: Context) {
    /**
     * ignoreUnknownKeys lets stored JSON that has fields MLPurchase doesn't declare still decode,
     * instead of throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val store: MLDataStore = MLDataStore(context)

    /**
     * A missing key reads as an empty set, so the flow emits an empty list.
     */
    val pastPurchases: Flow<List<Purchase>>
        get() = store.getValue { it[KEY_PAST_PURCHASE] ?: emptySet() }
            .map {
                it.map { encoded ->
                    json.decodeFromString(MLPurchase.serializer(), encoded).toPurchase()
                }
            }

    suspend fun setPastPurchases(purchases: List<Purchase>) {
        val setValues = purchases.map {
            val wrapper = MLPurchase(it)
            json.encodeToString(MLPurchase.serializer(), wrapper)
        }.toSet()
        store.setValue { it[KEY_PAST_PURCHASE] = setValues }
    }

    companion object {
        private val KEY_PAST_PURCHASE = stringSetPreferencesKey("PastPurchases")
    }
}
