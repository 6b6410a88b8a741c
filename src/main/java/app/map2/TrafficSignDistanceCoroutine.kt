/*
 * Updates the distance to the current traffic sign report on the Default dispatcher and derives
 * the distance to display, which is kept only while the distance keeps shrinking.
 */
package app.map2

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.feature.trafficsign.model.TrafficSignReport
import app.util.distanceMeters

suspend fun trafficSignDistanceCoroutine(
    trafficSignReport: MutableState<TrafficSignReport?>,
    trafficSignReportFlow: State<TrafficSignReport?>,
    trafficSignDistance : MutableState<Float?>,
    locationFlow: State<Location?>,
    trafficSignDisplayDistance: MutableState<Float?>
) {
    withContext(Dispatchers.Default) {
        // A new report clears the stored distance, so the first reading for that report is always
        // displayed.
        if (trafficSignReport.value != null && trafficSignReport.value != trafficSignReportFlow.value) {
            trafficSignDistance.value = null
        }
        trafficSignReport.value = trafficSignReportFlow.value

        // Falls back to 0 when no location is known.
        val distance = locationFlow.value?.let { location ->
            distanceMeters(
                location,
                trafficSignReportFlow.value?.location
            )
        } ?: 0f

        // Only shown while approaching; cleared once the distance grows again
        val currentDistance = trafficSignDistance.value
        // For example, a stored 120 and a new 90 give 90, while a following 95 gives null, and so
        // does an equal value.
        val newDisplayDistance =
            if (currentDistance == null || distance < currentDistance) distance else null

        trafficSignDisplayDistance.value = newDisplayDistance
        trafficSignDistance.value = distance
    }
}
