/*
 * Runs one of nine actions chosen by kind, most of them one-line adapters: transitions, a
 * semantics label, an enum name, static handlers for a permission host or an HTTP response, and an
 * iterator. The final branch adds elapsed time to a trip's session seconds. It reads
 * TripStatisticsManager.distanceCounter as an elapsedRealtime timestamp in milliseconds and then
 * resets it, so that branch and the shared counter must be used together.
 */
package app.lambdas

import androidx.compose.ui.semantics.contentDescription

class ReportLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val s = arg as androidx.compose.animation.AnimatedContentTransitionScope<*>
                return s.slideOutOfContainer(androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Right)
            }
            1 -> {
                val semantics = arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                semantics.contentDescription = "roadpilot dialog secondary button text"
                return Unit
            }
            2 -> {
                val pin = arg as nl.talririx.fmcore.models.enums.UserPin
                // Returns the enum constant's declared name.
                return pin.name
            }
            3 -> {
                val host = arg as permissions.PermissionHost
                return nl.talririx.features.bledevices.models.data.two.TalririxTwo.handlePermissionHost(host)
            }
            4 -> {
                val r = arg as retrofit2.Response<*>
                return nl.talririx.parking.domain.repository.ParkingRepository.matchesStopParkingSession(r)
            }
            5 -> {
                val src = arg as qd.k
                return src.iterator()
            }
            6 -> {
                val report = arg as nl.talririx.fmcore.data.model.reports.BaseReport
                return Unit
            }
            7 -> {
                val e = arg as nl.talririx.parking.domain.model.ParkingException
                return Unit
            }
            else -> {
                val data = arg as nl.talririx.fmcore.models.data.tripdata.TripData
                val counter = app.trips.warnings.TripStatisticsManager.distanceCounter
                val zero = 0L
                // A counter of zero means no start time is stored, so no time is added.
                if (counter > zero) {
                    val now = android.os.SystemClock.elapsedRealtime()
                    val message = app.trips.warnings.TripStatisticsManager.distanceCounter
                    // A counter later than now would give a negative difference, so that case adds
                    // nothing.
                    if (now > message) {
                        val old = data.sessionTimeInSeconds
                        val diff = now - app.trips.warnings.TripStatisticsManager.distanceCounter
                        // toSeconds truncates, e.g. a difference of 2500 ms adds 2 seconds.
                        val seconds = java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(diff)
                        data.sessionTimeInSeconds = old + seconds
                    }
                }
                // The reset happens on every path, so a later call without a fresh timestamp adds
                // nothing.
                app.trips.warnings.TripStatisticsManager.distanceCounter = 0L
                return Unit
            }
        }
    }
}
