package co.garrebex.mlstorekit.model.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.IOException
import androidx.datastore.preferences.core.emptyPreferences
import timber.log.Timber

/**
 * Generic preferences DataStore wrapper.
 *
 * Provides a reactive [getValue] flow and a [setValue] write method.
 * Emits a fallback value on IO errors.
 */
internal class MLDataStore(
    private val context: Context,
) {
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = DATASTORE_NAME)

    /**
     * Returns a [Flow] that emits values derived from DataStore using [transform].
     *
     * @param transform Extracts a value of type [T] from the current [Preferences].
     */
    fun <T> getValue(transform: (Preferences) -> T): Flow<T> =
        context.dataStore.data
            .catch { exception ->
                if (exception is IOException) {
                    Timber.e(exception)
                    // On an IO read error, this fallback is emitted in place of the stored
                    // preferences, so transform still runs and the flow keeps going.
                    emit(emptyPreferences())
                } else {
                    // Any other error is rethrown and ends the flow for the collector.
                    throw exception
                }
            }.map { preferences -> transform(preferences) }

    /**
     * Writes [MutablePreferences] atomically using [transform].
     *
     * Write failures (IO or otherwise) are logged and otherwise ignored.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun setValue(transform: (MutablePreferences) -> Unit) =
        try {
            // edit applies transform as one read-modify-write transaction, and changes persist
            // only if the whole block completes.
            context.dataStore.edit { preferences -> transform(preferences) }
        } catch (e: IOException) {
            Timber.tag(DATASTORE_NAME).e(e)
        } catch (e: Exception) {
            // Other failures take the same path as IO errors, so they don't reach the caller.
            Timber.tag(DATASTORE_NAME).e(e)
        }

    companion object {
        /**
         * This name selects the backing file, so changing it leaves previously stored values
         * unread.
         */
        const val DATASTORE_NAME = "MLStoreKitStorage"
    }
}
