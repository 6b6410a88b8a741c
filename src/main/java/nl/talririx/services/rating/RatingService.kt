/*
 * Rates a report from a notification action and then dismisses that notification.
 * createPendingIntent packs the rating, report and notification id into an Intent for this
 * service, and onHandleIntent reads those same extras back on the service's worker thread. The
 * rating is sent through RateReportManager only when a cached last location exists.
 */
package nl.talririx.services.rating

import android.app.IntentService
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.location.cache.LocationCache
import app.report.DisplaySurface
import app.report.RateReportManager
import nl.talririx.fmcore.data.model.reports.BaseReport

open class RatingService : IntentService("RatingService") {
    /**
     * Nothing happens unless both "r" and "m" are present, so the notification stays visible in
     * that case.
     */
    public final override fun onHandleIntent(intent: Intent) {
        if (intent.hasExtra("r") && intent.hasExtra("m")) {
            // The -1 default only applies when the extra is absent, which the hasExtra check rules
            // out. A rating other than 1 or 2 matches neither when branch, so no rating is sent.
            val rate = intent.getIntExtra("r", -1)
            val baseReport = intent.getParcelableExtra<BaseReport>("m")
            // With no cached location the rating is skipped, but the notification below is still
            // cancelled.
            val lastLocation = LocationCache.lastLocation

            if (rate != -1 && baseReport != null && lastLocation != null) {
                // 1 rates the report positively, 2 negatively
                when (rate) {
                    1 -> {
                        RateReportManager.getInstance(this).rateReport(
                            baseReport,
                            true,
                            DisplaySurface.NOTIFICATION,
                            lastLocation,
                            false,
                            null
                        )
                    }

                    2 -> {
                        RateReportManager.getInstance(this).rateReport(
                            baseReport,
                            false,
                            DisplaySurface.NOTIFICATION,
                            lastLocation,
                            false,
                            null
                        )
                    }
                }
            }

            // This runs whether or not a rating was sent.
            if (intent.hasExtra("n")) {
                NotificationManagerCompat.from(this).cancel(intent.getIntExtra("n", -1))
            }
        }
    }

    companion object {
        @JvmStatic
        fun createPendingIntent(
            context: Context,
            baseReport: BaseReport,
            rating: Int,
            notifyId: Int,
            requestCode: Int
        ): PendingIntent {
            // The extra keys must match the ones onHandleIntent reads.
            val rateIntent = Intent(context, RatingService::class.java).apply {
                putExtra("r", rating)
                putExtra("m", baseReport)
                putExtra("n", notifyId)
            }
            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same requestCode.
            // Separate buttons, such as positive and negative, therefore need distinct
            // requestCodes or only the last one survives. FLAG_IMMUTABLE stops the extras from
            // being changed by whoever fires the intent.
            return PendingIntent.getService(
                context,
                requestCode,
                rateIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        }
    }
}
