package app.shared.common.util.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a failed legacy parking request: logged as an error under the reporting object's class,
 * and added to the crash reporter's log.
 */
object ErrorReporter {

    @JvmStatic
    fun report(source: Any?, message: String) {
        val line = "[${source?.javaClass?.simpleName}] $message"
        ApiLogger.getLogger().error(line)
        FirebaseCrashlytics.getInstance().log(line)
    }

    @JvmStatic
    fun reportError(source: Any?, message: String) = report(source, message)
}
