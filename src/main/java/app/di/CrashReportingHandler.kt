/*
 * Starts crash reporting in a coroutine on Dispatchers.Default, then forwards the exception to the
 * handler that was wrapped.
 */
package app.di

import nl.talririx.TalririxApplication
import nl.talririx.TalririxApplication.ReportCrashCoroutine
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

class CrashReportingHandler(
    val previousHandler: Thread.UncaughtExceptionHandler?,
    val application: TalririxApplication
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        val currentActivityWeak = TalririxApplication.currentActivity
        val reportCrash = ReportCrashCoroutine(application, e)
        CoroutineLauncher.launch(Dispatchers.Default, reportCrash)
        // The match is on the simple class name; for that exception the crash is only reported and
        // the wrapped handler is skipped.
        if (e::class.simpleName != "CannotDeliverBroadcastException") {
            previousHandler?.uncaughtException(t, e)
        }
    }
}
