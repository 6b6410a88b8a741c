/*
 * Holds two string preferences in the injected DataStore, each reading as an empty string until a
 * value is stored.
 */
package nl.talririx.parking.domain.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.preferences2.Preference
import javax.inject.Inject

class ParkingPreferencesRepository @Inject constructor(dataStore: DataStore<Preferences>) {
    val parkingSessionStartDateTime = Preference(dataStore, stringPreferencesKey("pref_parking_session_start_date_time"), "")
    /**
     * The key is stored exactly as spelled here, so any change to its text reads a separate, empty
     * entry.
     */
    val parkingAccountPhoneNumber = Preference(dataStore, stringPreferencesKey("pref_parking_acount_phone_number"), "")
}
