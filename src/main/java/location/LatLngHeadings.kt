package location

import com.google.android.gms.maps.model.LatLng

/** The bearing from this point to [to], 0 to 360 degrees (LocationUtil.bearingBetween). */
fun LatLng.bearingBetween(to: LatLng): Float = LocationUtil.bearingBetween(this, to)

/**
 * Whether a segment of [segmentDefinition] near this point runs in [heading]
 * (LocationUtil.hasMatchingHeading; [allowedHeadingError] is its heading tolerance).
 */
fun LatLng.hasMatchingHeading(
    heading: Float,
    segmentDefinition: List<LatLng>?,
    threshold: Double,
    allowedHeadingError: Double?,
): Boolean = LocationUtil.hasMatchingHeading(this, heading, segmentDefinition, threshold, allowedHeadingError)
