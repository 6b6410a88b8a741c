/*
 * Holds the distances to a report's start and end, both raw and formatted, plus an optional
 * polyline, progress and delay text.
 */
package nl.talririx.fmcore.service.lookahead.model

import com.google.android.gms.maps.model.LatLng

data class ReportAheadMetadata(
    val distanceToStart: Int,
    val distanceToEnd: Int,
    val formattedDistanceToStart: String,
    val formattedDistanceToEnd: String,
    val isInGpsPath: Boolean = false,
    val relevantPolyline: List<LatLng>?,
    val progress: Float? = null,
    val formattedDelay: String? = null
)
