package app.modules.features.tracking

import android.content.Context
import androidx.preference.PreferenceManager
import app.singleton.SingletonHolder

/** How many reports the user has verified on this device (kept in the default preferences). */
class VerificationCounter(private val context: Context) {
    val count: Int get() = PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY, 0)

    fun increment() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY, count + 1).apply()
    }

    companion object : SingletonHolder<VerificationCounter>({ VerificationCounter(it.applicationContext) }) {
        private const val KEY = "verified_reports_count"
    }
}
