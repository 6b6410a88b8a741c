package clustering

import clusters.ClusterItem
import kotlin.math.sqrt

/** The points of one cluster. */
class Cluster<T> {
    val points: MutableList<T> = ArrayList()
}

/**
 * The neighbour search of DBSCAN: points within [eps] of each other (in degrees of latitude and
 * longitude) are neighbours.
 */
class DbscanClusterer<T : ClusterItem>(val eps: Double) {

    enum class PointStatus { NOISE, PART_OF_CLUSTER }

    /** The points of [points] other than [point] within eps of it. */
    fun getNeighbors(point: T, points: List<T>): List<T> = points.filter { other ->
        other !== point && sqrt(
            (other.location.latitude - point.location.latitude).let { it * it } +
                (other.location.longitude - point.location.longitude).let { it * it }
        ) <= eps
    }
}
