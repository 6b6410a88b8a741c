/*
 * Collects a geohash together with the cells around it, adding one ring of adjacent cells per
 * neighbour level. Level 0 returns only the cell itself.
 */
@file:JvmName("GeoHashUtilKt")

package landeto.cits.sdk.core.manager.traffic_sign.utils

import ch.hsr.geohash.GeoHash

internal fun GeoHash.getNeighbours(neighbourLevel: Int): ArrayList<GeoHash> {
    val geoHashes: HashSet<GeoHash> = HashSet<GeoHash>().also {
        it.add(this)
    }
    for (i in 0 until neighbourLevel) {
        // Iterates over a copy because geoHashes grows inside the loop.
        HashSet(geoHashes).forEach { geoHash ->
            geoHash.adjacent.forEach {
                geoHashes.add(it)
            }
        }
    }
    return ArrayList(geoHashes)
}
