/*
 * Wraps the injected preferences DataStore in one boolean Preference that reads as false until a
 * value is stored.
 */
package nl.talririx.parking.domain.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.preferences2.Preference
import javax.inject.Inject

class NorsavexPreferencesRepository @Inject constructor(dataStore: DataStore<Preferences>) {
    /**
     * The key text is the stored name, so changing it reads a separate, unset entry.
     */
    val userRegisteredEmail = Preference(dataStore, booleanPreferencesKey("pref_user_registered_email"), false)
}
