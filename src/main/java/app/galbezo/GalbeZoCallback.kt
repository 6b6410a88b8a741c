/*
 * Wraps two unrelated behaviours in one function object, chosen by type. For type 0 it draws the
 * content, then a rounded half arc rotated by a State value. For any other type it treats the
 * input as a report and compares its distance from a location against 250 and floatValue. The
 * constructor values first, second and floatValue are cast to different types in each branch, so
 * callers must pass the types that branch expects. Otherwise the casts throw ClassCastException.
 * The report branch shares state with the task through its passedSpeedTraps collection, which it
 * reads and extends.
 */
package app.galbezo

import android.location.Location
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import app.hotspot.GalbeZoTask
import app.trips.warnings.TripStatisticsManager
import app.util.distanceMeters
import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus

/**
 * Type 0 draws a rotated half arc over the content; any other type handles a speed trap
 * relative to the current location and returns whether a warning was added or removed.
 */
class GalbeZoCallback(
    val first: Any,
    val second: Any,
    val floatValue: Float,
    val type: Int
) : (Any?) -> Any? {
    /**
     * Returns Unit for the drawing branch and a Boolean for the report branch, so callers must
     * know which type they built.
     */
    override fun invoke(input: Any?): Any? {
        when (type) {
            0 -> {
                val brush = second as Brush
                val strokeWidth = floatValue
                val scope = input as ContentDrawScope
                // Content is drawn first, so the arc paints over it rather than under it.
                scope.drawContent()
                // Example: a state value of 30 gives a rotation of 120 degrees. The value must be
                // a Number or the cast fails.
                val degrees = ((first as State<*>).value as Number).toFloat() + 90.0f
                scope.rotate(degrees) {
                    // Before rotation, a start of 90 with a sweep of 180 runs clockwise from the
                    // bottom through the left side to the top.
                    drawArc(
                        brush = brush,
                        startAngle = 90.0f,
                        sweepAngle = 180.0f,
                        useCenter = false,
                        style = Stroke(width = strokeWidth.dp.toPx(), cap = StrokeCap.Round)
                    )
                }
                return Unit
            }
            else -> {
                val galbeZo = input as GalbeZo
                val task = first as GalbeZoTask
                // Statistics are tracked before the ignore check, so every report reaches
                // trackGalbeZo, including ones ignored below.
                TripStatisticsManager.trackGalbeZo(task.context, galbeZo)
                val location = second as Location
                if (task.shouldIgnore(location, galbeZo, true)) {
                    return false
                }
                val distance = distanceMeters(location, galbeZo.location)
                val context = task.context
                val reportActions = task.reportActions
                // The limit is inclusive: a report at exactly 250 counts as reached.
                if (distance <= 250.0f) {
                    val passedSpeedTraps = task.passedSpeedTraps
                    // Reports already in the list skip this block, so the passed warning fires at
                    // most once per report.
                    if (!passedSpeedTraps.contains(galbeZo)) {
                        val trapLocation = galbeZo.location
                        // A trap at the same coordinates as an already passed one gets no new warning
                        val passedAtSameLocation = trapLocation != null && passedSpeedTraps.any { passed ->
                            val passedLocation = passed.location
                            passedLocation != null &&
                                passedLocation.latitude == trapLocation.latitude &&
                                passedLocation.longitude == trapLocation.longitude
                        }
                        // When the trap was already handled, control falls through to the removal
                        // check instead of returning.
                        if (!passedAtSameLocation) {
                            val message = "[GalbeZoTask] passedReportWarning: ${galbeZo.id}"
                            AppLogger.getLogger()?.info(message)
                            try {
                                // An IllegalStateException from the Crashlytics call is caught, so
                                // a logging failure does not stop the report being marked passed.
                                CrashlyticsLogger.getInstance().log(message)
                            } catch (e: IllegalStateException) {
                                AppLogger.logError("Exception logging to firebase crashlytics", e)
                            }
                            // Adding the report here is what makes the contains check above skip
                            // it on later calls.
                            passedSpeedTraps.add(galbeZo)
                            reportActions.onReportPassed(context, galbeZo)
                            AppNotificationBus.BusAtReportLocationEvent.post(galbeZo)
                            return true
                        }
                    }
                }
                // Example: with floatValue 1000, a distance of 1200 removes the warning and
                // returns true, while 600 returns false.
                if (distance > floatValue) {
                    val message = "[GalbeZoTask] removeReportWarning: ${galbeZo.id}"
                    AppLogger.getLogger()?.info(message)
                    try {
                        CrashlyticsLogger.getInstance().log(message)
                    } catch (e: IllegalStateException) {
                        AppLogger.logError("Exception logging to firebase crashlytics", e)
                    }
                    reportActions.removeReportWarning(context, galbeZo)
                    return true
                }
                // False means no warning was added or removed on this call.
                return false
            }
        }
    }
}
