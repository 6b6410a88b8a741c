package nl.talririx.fmcore.service.lookahead

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import kotlin.math.roundToInt

import location.LocationUtil

// Distance along the polyline from the user to the report, rounded to steps of 25.
internal fun roundedDistanceToStart(userLocation: Location, reportLocation: Location, polyline: List<LatLng>): Int {
	val distanceToStart = LocationUtil.distanceAlongPolyline(userLocation, reportLocation, polyline)
	// Same 25-step rounding; ties round up, e.g. 112.5 / 25 = 4.5 becomes 5, giving 125.
	return (distanceToStart / 25).roundToInt() * 25
}
