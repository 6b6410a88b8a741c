/*
 * Replaces the service's current roadLookAheadPolyline value with the given polyline; it never
 * suspends.
 */
package nl.talririx.fmcore.service.lookahead

import nl.talririx.fmcore.service.lookahead.model.LookAheadPolyline

// Publish the road lookahead polyline.
internal fun EventsAheadService.roadLookAheadStore(polyline: LookAheadPolyline) {
	roadLookAheadPolyline.value = polyline
}
