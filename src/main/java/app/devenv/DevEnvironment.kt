package app.devenv

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.notification.PreferenceKeys
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import kotlinx.coroutines.runBlocking

/**
 * Whether the app talks to the test servers: the developer URL switch or the stored debug mode
 * flag (the same test as AppUrlProvider.isDebug).
 */
object DevEnvironment {
    fun isEnabled(context: Context): Boolean = context.isDebug

    fun isTestEnvironment(context: Context): Boolean = isEnabled(context)
}

/** The developer URL switch, or else the stored debug mode flag (read blocking). */
val Context.isDebug: Boolean
    get() = PreferenceKeys.appUrlDevMode.getBoolean(this) || runBlocking { isDebugCoroutine() }

/** The stored debug mode flag; false when it was never written. */
suspend fun Context.isDebugCoroutine(): Boolean =
    Preference(PreferenceStore.getDataStore(this), booleanPreferencesKey("pref_debug_mode_enabled"), false).read()

suspend fun IsDebugCoroutine(context: Context): Boolean = context.isDebugCoroutine()
