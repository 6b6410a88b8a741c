package nl.talririx.fmcore.service.lookahead

import android.location.Location

import location.LocationUtil

import nl.talririx.fmcore.service.lookahead.model.LookAheadPolyline

// Refresh the report metadata for a new location; without a polyline, refetch the
// geohash area once the bearing differs by 45 degrees or more from the area's bearing.
public suspend fun EventsAheadService.locationUpdateMetadata(location: Location) {
	updateReportLocationMetaData()

	// A local copy lets the null check smart-cast the bearing.
	val currentGeoHashBearing = geoHashBearing
	if (lookAheadPolyline.value.polyline.isEmpty() && currentGeoHashBearing != null) {
		// Turns under 45 degrees keep the current geohash area.
		if (LocationUtil.angleDifference(location.bearing, currentGeoHashBearing) >= 45.0f) {
			updateGeoHashArea()
		}
	}
}
