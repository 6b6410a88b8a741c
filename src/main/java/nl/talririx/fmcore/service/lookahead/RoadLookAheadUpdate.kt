package nl.talririx.fmcore.service.lookahead

import nl.talririx.fmcore.service.lookahead.model.LookAheadPolyline

// Recompute the geohash area whenever the lookahead polyline changes.
internal suspend fun EventsAheadService.roadLookAheadUpdate(polyline: LookAheadPolyline) {
	// The area is recomputed without the polyline, since updateGeoHashArea takes no arguments.
	updateGeoHashArea()
}
