/*
 * Keeps a process-wide list of environmental zones and, in init, rebuilds each zone's polygon and
 * geohash set from its paths, replacing any earlier ones. Assigning environmentalZones directly
 * skips that rebuild.
 */
package nl.talririx.fmcore.models.data.zone

import com.google.android.gms.maps.model.LatLng
import environment.EnvironmentalZone
import nl.talririx.fmcore.data.model.geohash.GeoHash

object EnvironmentalZoneObject {

    var environmentalZones: List<EnvironmentalZone> = emptyList()

    private fun buildPolygons() {
        for (zone in environmentalZones) {
            zone.polygon = ArrayList()
            zone.geoHashes = LinkedHashSet()
            for (path in requireNotNull(zone).paths) {
                // The polygon and the 5-character cells its corners lie in (the route's geoHashes use 5).
                for (position in path) {
                    // Positions are stored longitude first, so index 1 supplies the latitude.
                    zone.polygon!!.add(LatLng(position[1], position[0]))
                    zone.geoHashes!!.add(GeoHash.withCharacterPrecision(position[1], position[0], 5).toBase32())
                }
            }
        }
    }

    fun init(zones: List<EnvironmentalZone>) {
        environmentalZones = zones
        buildPolygons()
    }
}
