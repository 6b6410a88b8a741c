/*
 * Holds a vehicle record with an optional norsavex start date. Its companion reads and writes a
 * plain list of plate strings kept in the string-set preference "pref_norsavex_licenseplates".
 * Reading passes each stored entry through XorCipher.decode, and saving passes each plate through
 * XorCipher.encode before it replaces the whole set.
 */
package nl.talririx.parking.domain.model

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import xor.XorCipher
import java.util.Date

data class LicensePlateNew(
    val vehicleId: String,
    val licensePlate: String,
    val name: String,
    val country: Int,
    val lastUsed: Date?,
    val norsavexEnabled: Boolean = false,
    val norsavexStartDate: Date? = null
) {
    companion object {
        // License plates are kept encoded in a string-set preference.
        @Suppress("UNCHECKED_CAST")
        suspend fun getLicensePlatesFlowTemp(context: Context): Flow<List<String>> {
            val norsavexStringSetPreference = Preference(PreferenceStore.getDataStore(context), stringSetPreferencesKey("pref_norsavex_licenseplates"), emptySet())
            // Each emission of the preference flow gives the decoded entries in the set's
            // iteration order, which need not match the order in which they were saved.
            return norsavexStringSetPreference.flow.map { set ->
                set.map {
                    XorCipher.decode(it)
                }
            }
        }

        suspend fun saveLicensePlatesTemp(context: Context, licensePlates: List<LicensePlateNew>) {
            val norsavexStringSetPreference = Preference(PreferenceStore.getDataStore(context), stringSetPreferencesKey("pref_norsavex_licenseplates"), emptySet())
            // Only the plate text is stored. vehicleId, name, country, dates and norsavex flags are
            // dropped.
            val encodedPlates = licensePlates.map {
                XorCipher.encode(it.licensePlate)
            }
            // Saving a set merges plates whose encoded strings are equal, so duplicates come back
            // only once.
            norsavexStringSetPreference.save(encodedPlates.toSet())
        }
    }
}
