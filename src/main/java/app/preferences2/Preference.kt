package app.preferences2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The Preference class implements a generic Preference. Each Preference contains and is identified
 * by a key and provides some functions to read and save the preference.
 */

class Preference<T : Any>(
    private val dataStore: DataStore<Preferences>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T,
) {

    /**
     * Each access builds a new flow; a read failing with IOException yields the default instead of
     * failing, other errors propagate.
     */
    val flow: Flow<T>
        get() =
            (
                dataStore.data
                    .catch {
                        if (it is IOException) {
                            emit(emptyPreferences())
                        } else {
                            throw it
                        }
                    }
                    .map { preferences ->
                        preferences[key] ?: defaultValue
                    }
            ).distinctUntilChanged()

    suspend fun save(value: T) {
        dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    /**
     * Returns the current value once, or the default when the key is unset.
     */
    suspend fun read() = flow.first()

    /** The value's flow, for the callers that ask for it as a call. */
    fun asFlow(): Flow<T> = flow

    /** The value's flow as a settings page's state (the view-based settings pages observe it so). */
    fun asState(): settingsstate.SettingsState<T> = object : settingsstate.SettingsState<T>, Flow<T> by flow {}
}
