/*
 * Creates FirebaseAnalytics on first call from the default FirebaseApp and returns that same
 * instance afterwards.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp

/** Lazily-initialised Firebase Analytics instance. */
internal object FirebaseAnalyticsHolder {
    @Volatile private var instance: FirebaseAnalytics? = null
    private val lock = Any()

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics {
        if (instance == null) synchronized(lock) {
            // Rechecked under the lock so two threads that both saw null create only one.
            if (instance == null) {
                val app = FirebaseApp.getInstance()
                instance = FirebaseAnalytics.getInstance(app.applicationContext)
            }
        }
        return instance!!
    }
}
