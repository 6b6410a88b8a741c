package nl.talririx.fmcore.models.data.zone

import environment.EnvironmentalZone

object EnvironmentalZoneObject {

    var environmentalZones: List<EnvironmentalZone> = emptyList()

    private fun buildPolygons() {
        for (zone in environmentalZones) {
            // Fresh containers on every call, so calling init again discards earlier entries.
            zone.polygon = ArrayList()
            zone.geoHashes = LinkedHashSet()
            for (path in requireNotNull(zone).paths) {
            }
        }
    }

    /**
     * Assign first; buildPolygons iterates environmentalZones.
     */
    fun init(zones: List<EnvironmentalZone>) {
        environmentalZones = zones
        buildPolygons()
    }
}
