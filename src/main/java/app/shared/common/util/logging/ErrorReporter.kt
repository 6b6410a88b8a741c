package app.shared.common.util.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a failed legacy parking request: logged as an error under the reporting object's class,
 * and added to the crash reporter's log when Firebase is set up.
 */
object ErrorReporter {

    @JvmStatic
    fun report(source: Any?, message: String) {
        val line = "[${source?.javaClass?.simpleName}] $message"
        ApiLogger.getLogger().error(line)
        try {
            FirebaseCrashlytics.getInstance().log(line)
        } catch (e: IllegalStateException) {
            // Firebase is not initialised in this process: the log line above stays.
        }
    }

    @JvmStatic
    fun reportError(source: Any?, message: String) = report(source, message)
}
