package nl.talririx.fmcore.data.model.geohash

import geohash.expandNeighbours

/** The cells around [center]: the centre and [range] rings of neighbours (see expandNeighbours). */
class GeoHashArea(center: GeoHash, range: Int) {
    val mGeoHashes: List<GeoHash> = center.expandNeighbours(range)
}
