package app.preferences2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import app.notification.AppPrefs
import nl.talririx.models.data.preferences.AppPreference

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

/** The same store under the name some callers read it by. */
val Context.datastore: DataStore<Preferences> get() = dataStore
val Context.dataStore2: DataStore<Preferences> get() = dataStore
@JvmName("dataStoreOf") fun Context.getDataStore(): DataStore<Preferences> = dataStore
@JvmName("dataStore2Of") fun Context.getDataStore2(): DataStore<Preferences> = dataStore

/**
 * The app's preference stores for the callers that name them through PreferenceStore: the
 * DataStore above, and typed entries of the default shared preferences with their calls.
 */
object PreferenceStore {
    @JvmField val confirmExitKeys: Set<String> = app.preferences2.confirmExitKeys

    /** The detailed motion auto start and the auto start with a paired device. */
    @JvmField val AUTO_START_DETAIL = AppPreference("pref_auto_start_detail", true)
    @JvmField val AUTO_START_WITH_DEVICE = AppPreference("pref_fm_one_auto_start", false)

    @JvmStatic fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore

    @JvmStatic fun getDataStore2(context: Context): DataStore<Preferences> = context.dataStore

    @JvmStatic fun <T> get(context: Context, pref: AppPreference<T>): T = AppPrefs.get(context, pref)

    @JvmStatic fun <T> set(context: Context, pref: AppPreference<T>, value: T) = AppPrefs.set(context, pref, value)
}
