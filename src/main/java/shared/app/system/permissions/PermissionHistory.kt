package shared.app.system.permissions

import android.content.Context
import androidx.preference.PreferenceManager
import java.util.Date

/** When the photo permission was last asked for, so the screens can tell a first request from a repeated one. */
object PermissionHistory {
    private const val KEY = "pref_storage_permission_last_request"

    /** The time of the last request, or null when it was never asked for. */
    fun getLastRequest(context: Context): Date? =
        PreferenceManager.getDefaultSharedPreferences(context).getLong(KEY, 0L).takeIf { it > 0L }?.let { Date(it) }

    fun setLastRequest(context: Context, time: Date = Date()) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(KEY, time.time).apply()
    }
}
