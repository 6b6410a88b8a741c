/*
 * Holds mutable validation state for one road closure, and compares and hashes records only by the
 * closure id.
 */
package nl.talririx.models.data.validation

import com.google.android.gms.maps.model.LatLng

data class RoadClosureValidation(
    val roadClosureId: String,
    val roadClosureGpsPath: List<LatLng>,
    var isBeingAlerted: Boolean,
    val userGpsPathThroughRoadClosure: ArrayList<LatLng>,
    var amountOfPositionsOnRoadClosure: Int = 0,
    var extraCheckCount: Int = 0,
) {
    /**
     * Only roadClosureId counts here, so records with equal ids but different paths or counters
     * are equal, and a set or map keeps just one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RoadClosureValidation && this.roadClosureId == other.roadClosureId
    }

    override fun hashCode(): Int {
        return roadClosureId.hashCode()
    }
}
