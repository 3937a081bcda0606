package co.garrebex.fluttv.storage

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow

/**
 * The TV layer's saved pairings (Sony pre-shared key, Vizio auth and pairing request tokens), in the
 * one MLDataStore of the process; setup must run before the first read or write.
 */
class MLConnectSDKStorage private constructor() {
    private lateinit var dataStore: MLDataStore

    fun setup(context: Context) {
        if (!::dataStore.isInitialized) dataStore = MLDataStore(context.applicationContext)
    }

    fun getSonyToken(): Flow<String> = dataStore.getValue { it[SONY_TOKEN] ?: "" }

    suspend fun setSonyToken(token: String) {
        dataStore.setValue { it[SONY_TOKEN] = token }
    }

    val vizioToken: Flow<String> get() = dataStore.getValue { it[VIZIO_TOKEN] ?: "" }

    suspend fun setVizioToken(token: String) {
        dataStore.setValue { it[VIZIO_TOKEN] = token }
    }

    val pairingReqToken: Flow<Int?> get() = dataStore.getValue { it[PAIRING_REQ_TOKEN] }

    suspend fun setPairingReqToken(token: Int?) {
        dataStore.setValue { if (token == null) it.remove(PAIRING_REQ_TOKEN) else it[PAIRING_REQ_TOKEN] = token }
    }

    companion object {
        private val SONY_TOKEN = stringPreferencesKey("sonyToken")
        private val VIZIO_TOKEN = stringPreferencesKey("vizioToken")
        private val PAIRING_REQ_TOKEN = intPreferencesKey("pairingReqToken")

        val instance: MLConnectSDKStorage by lazy { MLConnectSDKStorage() }
    }
}
