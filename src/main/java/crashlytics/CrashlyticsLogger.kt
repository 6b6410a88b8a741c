package crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's handle on Firebase Crashlytics: breadcrumb messages, non-fatal exceptions and custom
 * keys all go to FirebaseCrashlytics.getInstance(). While no FirebaseApp is set up (a build without
 * the Firebase project's configuration) there is no crash reporter and they are dropped. The callers
 * reach the one logger and its calls under several names.
 */
class CrashlyticsLogger private constructor() {
    private val crashlytics: FirebaseCrashlytics?
        get() = try { FirebaseCrashlytics.getInstance() } catch (e: IllegalStateException) { null }

    fun log(message: String) { crashlytics?.log(message) }
    fun logMessage(message: String) = log(message)
    fun logText(message: String) = log(message)
    fun recordLog(message: String) = log(message)
    fun recordMessage(message: String) = log(message)
    fun crashlyticsLog(message: String) = log(message)
    fun logToCrashlytics(message: String) = log(message)
    fun logError(message: String) = log(message)
    /** Records a non-fatal report carrying the message. */
    fun logAppCrash(message: String) = recordException(IllegalStateException(message))

    fun recordException(throwable: Throwable) { crashlytics?.recordException(throwable) }
    fun logException(throwable: Throwable) = recordException(throwable)
    fun record(throwable: Throwable) = recordException(throwable)

    fun setCustomKey(key: String, value: String) { crashlytics?.setCustomKey(key, value) }
    fun setCustomKey(key: String, value: Boolean) { crashlytics?.setCustomKey(key, value) }
    fun setCustomKey(key: String, value: Int) { crashlytics?.setCustomKey(key, value) }
    fun setCustomKey(key: String, value: Long) { crashlytics?.setCustomKey(key, value) }
    fun setBoolean(key: String, value: Boolean) = setCustomKey(key, value)

    companion object {
        private val logger = CrashlyticsLogger()

        @JvmStatic fun getInstance(): CrashlyticsLogger = logger
        @JvmStatic fun get(): CrashlyticsLogger = logger
        @JvmStatic fun instance(): CrashlyticsLogger = logger
        @get:JvmName("instanceValue") val instance: CrashlyticsLogger get() = logger
        @get:JvmName("defaultValue") val default: CrashlyticsLogger get() = logger
    }
}
