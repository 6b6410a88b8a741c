/*
 * Composes the map traffic sign alert from the reported sign and the user's location. Three
 * remembered states carry the last report, the last distance and the displayed distance between
 * recompositions, and trafficSignDistanceCoroutine updates them.
 */
package app.map2

import android.location.Location
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.core.DistanceFormats
import app.design.trafficsign.MapTrafficSignAlert
import nl.talririx.fmcore.feature.trafficsign.model.TrafficSignReport

@Composable
fun AnimatedVisibilityScope.TrafficSignOverlayContent(
    trafficSignReportFlow: State<TrafficSignReport?>,
    locationFlow: State<Location?>,
    mapFragment: MapFragment
) {
    val trafficSignReport = remember { mutableStateOf<TrafficSignReport?>(null) }
    val trafficSignDistance = remember { mutableStateOf(null as Float?) }
    val trafficSignDisplayDistance = remember { mutableStateOf<Float?>(null) }

    // The effect is keyed on both values, so a change in location or report cancels the running
    // effect and starts a fresh distance update.
    LaunchedEffect(locationFlow.value, trafficSignReportFlow.value) {
        trafficSignDistanceCoroutine(
            trafficSignReport = trafficSignReport,
            trafficSignReportFlow = trafficSignReportFlow,
            trafficSignDistance = trafficSignDistance,
            locationFlow = locationFlow,
            trafficSignDisplayDistance = trafficSignDisplayDistance
        )
    }

    // A null display distance is formatted as 0, so the alert still shows a value while the
    // distance grows.
    MapTrafficSignAlert(
        icon = trafficSignReportFlow.value?.icon,
        alert = DistanceFormats.formatDistance(mapFragment.context,
            124,
            trafficSignDisplayDistance.value?: 0f
        )
    )
}
