/*
 * Creates a RateReportManager for a given Context; encryptFactory is the one shared instance of
 * the factory.
 */
package app.report

import android.content.Context

class EncryptInterceptorFactory : (Context) -> app.report.RateReportManager {

    override fun invoke(context: Context): app.report.RateReportManager =
        RateReportManager(context)

    companion object {
        // Singleton holder
        val encryptFactory = EncryptInterceptorFactory()
    }
}
