package clusters

import com.google.android.gms.maps.model.LatLng

/** A point to cluster: a departure or arrival of a trip. */
data class ClusterItem(val location: LatLng)

/** How many points were summed into a cluster summary. */
data class ClusterAccumulator(val count: Int)

/** The locations of one cluster. */
data class ClusterSummary(val accumulator: ClusterAccumulator, val locations: List<LatLng>)
