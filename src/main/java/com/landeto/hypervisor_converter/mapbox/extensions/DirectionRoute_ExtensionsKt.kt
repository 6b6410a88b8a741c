/*
 * Turns a Mapbox DirectionsRoute into the core Part model. removeBackslashFromGeometries rebuilds
 * the route through its builders so that every step geometry and the overall geometry have doubled
 * backslashes collapsed to single ones. toHypervisorRoute then decodes the overall polyline, picks
 * a transfer type from the requested profile and stamps departure and arrival times from the
 * current clock.
 */
package com.landeto.hypervisor_converter.mapbox.extensions

import com.landeto.hypervisor_converter.extensions.toLatLngList
import com.landeto.hypervisor_core.extensions.convertToWktString
import com.landeto.hypervisor_core.extensions.toLineString
import com.landeto.hypervisor_core.logger.HypervisorLogger
import com.landeto.hypervisor_core.models.data.Part
import com.landeto.hypervisor_core.models.enums.HypervisorTransferTypes
import com.landeto.hypervisor_core.utils.DateUtil
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg
import org.maplibre.geojson.utils.PolylineUtils
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToLong

fun DirectionsRoute.removeBackslashFromGeometries(): DirectionsRoute {
    val fixedLegs = mutableListOf<RouteLeg>()
    // If legs or steps are null, the rebuilt route gets an empty list in their place; a step with
    // a null geometry keeps it null.
    this.legs()?.forEach { routeLeg ->
        val fixedSteps = mutableListOf<LegStep>()
        routeLeg.steps()?.forEach { legStep ->
            fixedSteps.add(legStep.toBuilder()
                    .geometry(legStep.geometry()?.replace("\\\\","\\"))
                    .build())
        }
        fixedLegs.add(routeLeg.toBuilder()
                .steps(fixedSteps)
                .build())
    }
            
    return this.toBuilder()
            .legs(fixedLegs)
            .geometry(this.geometry()?.replace("\\\\","\\"))
            .build()
}

fun DirectionsRoute.toHypervisorRoute(): Part? {
    val wkt = geometry()?.let {
        // Decodes the encoded polyline at precision 6 into points, then into LatLng values, a line
        // string and finally WKT text.
        PolylineUtils.decode(it, 6).toLatLngList().toMutableList().toLineString().convertToWktString()
    } ?: run {
        HypervisorLogger.logError("HypervisorConverter", "Can't convert mapbox geometry to a wkt string")
        return null
    }

    val currentDate = Calendar.getInstance().time
    // A missing profile counts as "driving"; every profile, including unknown ones, maps to CAR
    // except walking (FOOT) and cycling (BIKE).
    val transferType = when (routeOptions()?.profile() ?: "driving") {
        "mapbox" -> HypervisorTransferTypes.CAR
        "walking" -> HypervisorTransferTypes.FOOT
        "cycling" -> HypervisorTransferTypes.BIKE
        "driving" -> HypervisorTransferTypes.CAR
        "driving-traffic" -> HypervisorTransferTypes.CAR
        else -> HypervisorTransferTypes.CAR
    }

    val distance = distance()?.toFloat() ?: 0F
    // Duration is in seconds and is scaled to milliseconds: 90.5 s becomes 90500.0, so arrival is
    // 90500 ms after now. Missing values give zero.
    val duration = duration()?.times(1000) ?: 0.0

    val arrivalDateString = DateUtil.dataFormatter.format(Date(currentDate.time + duration.roundToLong()))
    val departureDateString = DateUtil.dataFormatter.format(currentDate)

    return Part(
        wktString = wkt,
        type = transferType,
        estimatedDistanceInMeters = distance,
        boardingId = null,
        boardingConfirmed = null,
        arrivalDatetime = arrivalDateString,
        departureDatetime = departureDateString
    )
}
