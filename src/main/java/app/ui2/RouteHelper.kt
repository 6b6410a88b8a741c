/*
 * Measures how late a planned route is running, grades that delay and gives it a colour, and finds
 * or builds the destination the route ends at. computeDelayInfo subtracts the planned travel time
 * from the remaining seconds, turns the difference into a percentage and grades it against
 * thresholds that tighten as trips get longer. createDestination first looks up the route's stored
 * destination on the IO dispatcher. If none is found, it builds one from the last GPS point and
 * the end address.
 */
package app.ui2

import android.content.Context
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationUtil
import nl.talririx.R
import nl.talririx.fmcore.data.databases.DestinationDatabase
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.models.data.routeline.DelayInfo
import nl.talririx.models.data.routeline.DelayThresholds
import nl.talririx.models.data.routeline.DelayType
import app.route2.TalririxRoute as PlannedRoute
import java.util.concurrent.TimeUnit

fun computeDelayInfo(context: Context, route: PlannedRoute): DelayInfo {
    // A zero or negative planned duration never reaches the percentage below; such routes report
    // zero delay in green.
    if (route.travelDurationInSeconds <= 0) {
        return DelayInfo(
            0,
            DelayType.NORMAL,
            ContextCompat.getColor(context, R.color.fmx_green),
        )
    }

    // Positive when more time remains than was planned. Early routes give a negative value, which
    // falls into the normal case.
    val diffDelay = route.remainingSeconds - route.travelDurationInSeconds.toLong()
    // Up to two minutes of delay counts as normal
    if (diffDelay <= 120) {
        return DelayInfo(
            diffDelay,
            DelayType.NORMAL,
            ContextCompat.getColor(context, R.color.fmx_green),
        )
    }

    // For example, a 1,200-second trip running 720 seconds late gives 60 percent, above both of
    // its 30 and 50 limits, so it is graded HIGH.
    val delayPerc = diffDelay.toFloat() / route.travelDurationInSeconds.toFloat() * 100f

    // Longer trips tolerate a smaller percentage of delay
    val thresholds =
        when (TimeUnit.SECONDS.toMinutes(route.travelDurationInSeconds.toLong())) {
            in 45L..Long.MAX_VALUE -> DelayThresholds(15, 25)
            in 30L..<45L -> DelayThresholds(15, 30)
            in 15L..<30L -> DelayThresholds(30, 50)
            else -> DelayThresholds(50, 100)
        }

    val delayType =
        when {
            // High is checked first, so a delay above both limits is graded HIGH rather than
            // MEDIUM.
            delayPerc > thresholds.highThreshold -> DelayType.HIGH
            delayPerc > thresholds.mediumThreshold -> DelayType.MEDIUM
            else -> DelayType.NORMAL
        }

    return DelayInfo(
        diffDelay,
        delayType,
        ContextCompat.getColor(
            context,
            when (delayType) {
                DelayType.NORMAL -> R.color.fmx_green
                DelayType.MEDIUM -> R.color.fmx_orange
                DelayType.HIGH -> R.color.fmx_red
            },
        ),
    )
}

suspend fun createDestination(
    route: PlannedRoute,
    context: Context,
): Destination {
    // The block yields the stored destination or null, and only a non-null result returns early.
    withContext(Dispatchers.IO) {
        route.destinationId?.let { destinationId ->
            DestinationDatabase.getInstance(context).destinationDao()
                .getDestinationById(destinationId.toLong())
                ?.let { destination ->
                    return@withContext destination
                }
        }
    }?.let { destination ->
        return destination
    }
    // This is the fallback when the route has no destination id or no stored destination matches
    // it. gpsPath must be non-empty, since last() throws on an empty list, and the new id is
    // written back to the route.
    val destination = Destination()
    destination.location =
        LocationUtil.toLocation(
            route.route.gpsPath.last(),
        )
    route.destinationId = destination.destinationID.toInt()
    destination.locationName = route.route.endAddress
    return destination
}
