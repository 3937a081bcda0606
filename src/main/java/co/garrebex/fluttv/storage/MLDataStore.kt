/*
 * Wraps a Preferences DataStore on the given context. Reads come back as a Flow run through a
 * caller's transform, and writes run a caller's edit block. A failed read is logged and replaced
 * by empty preferences. A failed write is logged and swallowed, but cancellation still propagates.
 */
package co.garrebex.fluttv.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.io.IOException

class MLDataStore(private val context: Context) {
    companion object {
        const val DATASTORE_NAME = "MLConnectSDKStorage"
    }

    /**
     * The delegate opens the store lazily under DATASTORE_NAME on first access.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = MLDataStore.DATASTORE_NAME)

    fun <T> getValue(transform: (Preferences) -> T): Flow<T> = context.dataStore.data
        .catch { exception ->
            // A failed read falls back to empty preferences; anything else is rethrown.
            if (exception is IOException) {
                Timber.tag(DATASTORE_NAME).e(exception)
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map {
            // Runs on every emission, including the empty fallback, so transform must handle
            // missing keys.
            transform(it)
        }

    // Returns the stored preferences on success, Unit if the write failed.
    suspend fun setValue(transform: (MutablePreferences) -> Unit): Any = try {
        context.dataStore.edit {
            transform(it)
        }
    } catch (exception: IOException) {
        Timber.tag("MLConnectSDKStorage").e(exception)
    } catch (cancellation: CancellationException) {
        // Must precede the Exception catch, since CancellationException is an Exception and would
        // otherwise be logged and swallowed, breaking coroutine cancellation.
        throw cancellation
    } catch (error: Exception) {
        Timber.tag("MLConnectSDKStorage").e(error)
    }
}
