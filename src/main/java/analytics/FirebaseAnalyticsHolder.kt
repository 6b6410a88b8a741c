package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp

/** Lazily-initialised Firebase Analytics instance. */
internal object FirebaseAnalyticsHolder {
    @Volatile private var instance: FirebaseAnalytics? = null
    private val lock = Any()

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics {
        // The volatile read skips the lock once the instance is set. The recheck inside the lock
        // stops a second creation.
        if (instance == null) synchronized(lock) {
            if (instance == null) {
                val app = FirebaseApp.getInstance()
                instance = FirebaseAnalytics.getInstance(app.applicationContext)
            }
        }
        return instance!!
    }

    /** The instance, or null when no FirebaseApp is set up (e.g. under Robolectric): nothing to track to. */
    @JvmStatic
    fun getAnalyticsOrNull(): FirebaseAnalytics? = try {
        getAnalytics()
    } catch (e: IllegalStateException) {
        android.util.Log.w("FirebaseAnalyticsHolder", "Analytics unavailable", e)
        null
    }
}
