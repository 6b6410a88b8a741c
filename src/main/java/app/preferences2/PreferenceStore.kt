package app.preferences2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The dataStore is used to store all preferences of the app.
 */

val confirmExitKeys: Set<String> = setOf("pref_confirm_exit")

/**
 * A corrupt preferences file is replaced by empty preferences, so every Preference falls back to
 * its default; no migrations run.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "talririx_preferences",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = {
            emptyPreferences()
        },
    ),
    produceMigrations = {
        listOf()
    },
)
