package cq

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.preferences2.Preference
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The take-exit signal's settings as the view-based take-exit page reads them: [store] holds its
 * switch. No alert reads a take-exit setting, so the key is the page's own.
 */
class PreferencesHolder @Inject constructor(dataStore: DataStore<Preferences>) {
    @JvmField
    val store = TakeExitSignalStore(dataStore)
}

/** The take-exit signal switch, off until the user turns it on. */
class TakeExitSignalStore(dataStore: DataStore<Preferences>) {
    @JvmField
    val enabled = Preference(dataStore, booleanPreferencesKey("pref_signal_take_exit_enabled"), false)

    fun enabledFlow(): Flow<Boolean> = enabled.flow
}
