package nl.talririx.fmcore.service.lookahead

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import kotlin.math.roundToInt

import location.LocationUtil
import location.LocationUtil.toLocation

// Distance along the polyline from the user to the final point, rounded to steps of 25.
public fun reportAheadMetadata(userLocation: Location, finalPoint: LatLng, polyline: List<LatLng>): Int {
	val reportLocation = finalPoint.toLocation()
	val distanceToEnd = LocationUtil.distanceAlongPolyline(userLocation, reportLocation, polyline)
	// Rounds to the nearest multiple of 25, e.g. 137.4 / 25 = 5.496 rounds to 5, giving 125.
	return (distanceToEnd / 25).roundToInt() * 25
}
