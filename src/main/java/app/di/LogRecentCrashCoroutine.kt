/*
 * Reads a saved crash stack trace from the Hilt-provided source and, if it is not blank, logs it
 * on the main dispatcher and then overwrites it.
 */
package app.di

import app.datasource.SourceProvider
import app.parking3.ParkingLogUtils
import app.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dagger.hilt.EntryPoints
import nl.talririx.TalririxApplication

suspend fun logRecentCrashCoroutine(application: TalririxApplication) {
    val source = EntryPoints.get(application, SourceProvider::class.java).getSource()
    val recentCrashStack = source.recentCrashStacktrace.read()
    if (StringUtils.isNotBlank(recentCrashStack)) {
        withContext(Dispatchers.Main) {
            ParkingLogUtils.LOG.info("recentCrashStack = \n$recentCrashStack")
        }

        // Clearing the stored trace after logging it keeps a later run from logging the same trace
        // again.
        EntryPoints.get(application, SourceProvider::class.java).getSource().recentCrashStacktrace.save("")
    }
}
