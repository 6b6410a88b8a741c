package app.datamanager

import android.content.Context

/**
 * This class returns a new instance of a ReportsSyncWorker
 */
object DataServiceFactory : (Context) -> ReportsSyncWorker {
    /**
     * Each call builds a new worker; as a (Context) -> ReportsSyncWorker it can be passed wherever
     * such a function is expected.
     */
    override fun invoke(context: Context) = ReportsSyncWorker(context)
}
