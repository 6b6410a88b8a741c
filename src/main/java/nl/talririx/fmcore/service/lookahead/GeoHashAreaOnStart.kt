/*
 * Suspending hook that recomputes the service's geohash area via updateGeoHashArea.
 */
package nl.talririx.fmcore.service.lookahead

internal suspend fun EventsAheadService.geoHashAreaOnStart() {
	updateGeoHashArea()
}
