/*
 * A two-mode callable chosen by kind. Kind 0 receives the home and work destinations and matches
 * the predicted point of interest against them within 500 m. It hands the chosen destination and
 * its localized name, or two nulls, to callback. Any other kind logs a report rating to the app
 * logger and Crashlytics, then rates the report on a background coroutine through
 * RateReportManager.
 */
package syvanor

import app.report.DisplaySurface
import app.report.RateReportManager
import app.util.distanceBetween
import app.util.wrappedContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import location.LocationUtil
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.models.data.talnelio.PointOfInterest

class SuggestionLambda(val callback: Any, val pointOfInterest: Any, val kind: Int, val payload: Any?) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val homeDestination = first as Destination?
                val workDestination = second as Destination?

                val poi = pointOfInterest as PointOfInterest
                val context = payload as MelsaVikManager
                // Home wins when both are within 500 m of the predicted point
                var destination: Destination? = null
                var name: String? = null
                val homeLocation = homeDestination?.location
                // The comparison is inclusive, so a distance of exactly 500.0 still matches. A
                // home without a location is skipped.
                if (homeLocation != null && distanceBetween(poi.location, LocationUtil.toLatLng(homeLocation)) <= 500.0) {
                    destination = homeDestination
                    name = context.context.wrappedContext.getString(R.string.common_home)
                }
                // Work is tried only when home had no location or was too far away.
                if (destination == null && workDestination != null) {
                    val workLocation = workDestination.location
                    if (workLocation != null && distanceBetween(poi.location, LocationUtil.toLatLng(workLocation)) <= 500.0) {
                        destination = workDestination
                        name = context.context.wrappedContext.getString(R.string.common_work)
                    }
                }
                (callback as (Destination?, String?) -> Unit).invoke(destination, name)
                // Kind 0 returns Unit, so the result reaches the caller only through callback.
                Unit
            }

            else -> {
                val id = first as String
                val rating = second as Boolean
                val reportMessage = "Rate GMP report with id $id and rating $rating"
                val logger = AppLogger.getDefaultLogger()
                logger?.info(reportMessage)
                // Crashlytics getInstance throws IllegalStateException when Firebase is not
                // initialized. That case is logged, and the rating still proceeds.
                try {
                    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log(reportMessage)
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
                }
                val surface = pointOfInterest as DisplaySurface
                val report = payload as BaseReport
                (callback as RateReportManager).run {
                    // The rating runs in a fresh scope on the Default dispatcher, so this branch
                    // returns the launched Job at once without waiting for the result.
                    CoroutineScope(Dispatchers.Default).launch {
                        rateGeoMessagingReport(report, id, rating, surface)
                    }
                }
            }
        }
    }
}
