package nl.talririx.fmcore.service.lookahead

import com.google.android.gms.maps.model.LatLng

import java.util.HashSet

import app.route2.TalririxRoute as NavigationRoute

import nl.talririx.fmcore.service.lookahead.model.LookAheadPolyline
import nl.talririx.fmcore.data.model.geohash.GeoHash

// Publish the active route as the route lookahead polyline.
internal fun EventsAheadService.routeLookAheadUpdate(activeRoute: NavigationRoute) {
	// Use the geohashes of the route parts from the closest part onwards,
	// or all of the route's geohashes when there is no closest part.
	val routeGeohashes = activeRoute
		.closestRoutePart
		?.let { currentRoutePart ->
			val indexOfCurrent = activeRoute.routeParts.indexOf(currentRoutePart)
			if (indexOfCurrent < 0) {
				// Fallback to all geoHashes when the closest part is not among the route parts.
				activeRoute.geoHashes
			} else {
				// A set removes geohashes shared by adjacent route parts.
				val remainingGeohashes = hashSetOf<GeoHash>()
				// Parts before the closest one are left out; the closest is included.
				for (i in indexOfCurrent until activeRoute.routeParts.size) {
					remainingGeohashes.addAll(activeRoute.routeParts[i].geoHashes5)
				}
				remainingGeohashes
			}
		} ?: activeRoute.geoHashes

	val newPolyline = LookAheadPolyline(
		polyline = activeRoute.remainingGpsPath,
		geoHashes = routeGeohashes
	)

	// Only the route polyline is replaced; the road lookahead polyline is separate.
	routeLookAheadPolyline.value = newPolyline
}
