/*
 * Keeps road position data (road, road id, Hmp marker, direction and two change flags) in one
 * private Android Bundle, with each typed property reading and writing its own string key. Getters
 * fall back to null, UNKNOWN or false when a key was never set. Equality and hashing look only at
 * road, the Hmp ratio and direction, so roadId and the change flags never make two instances
 * differ.
 */
package nl.talririx.fmcore.models.data.roadinfo

import android.os.Bundle
import nl.talririx.fmcore.data.enums.HmpDirection
import nl.talririx.fmcore.service.roadinfo.model.Hmp

class RoadInfoBundle {
    /**
     * Sole backing store for every property, so a value exists here only once its setter has run.
     */
    private val bundle: Bundle = Bundle()

    var road: String?
        get() = if (bundle.containsKey(KEY_ROAD)) {
            bundle.getString(KEY_ROAD)
        } else {
            null
        }
        set(value) {
            bundle.putString(KEY_ROAD, value)
        }

    var roadId: String?
        get() = if (bundle.containsKey(KEY_ROAD_ID)) {
            bundle.getString(KEY_ROAD_ID)
        } else {
            null
        }
        set(value) {
            bundle.putString(KEY_ROAD_ID, value)
        }

    var hmp: Hmp?
        get() = if (bundle.containsKey(KEY_HMP)) {
            bundle.getParcelable(KEY_HMP)
        } else {
            null
        }
        set(value) = bundle.putParcelable(KEY_HMP, value)

    val hmpFloat: Float?
        get() = hmp?.ratio

    var direction: HmpDirection
        get() = if (bundle.containsKey(KEY_DIRECTION)) {
            // Direction is stored by enum name, so valueOf reverses the setter's value.name; a key
            // that was never written yields UNKNOWN instead.
            HmpDirection.valueOf(bundle.getString(KEY_DIRECTION)!!)
        } else {
            HmpDirection.UNKNOWN
        }
        set(value) {
            bundle.putString(KEY_DIRECTION, value.name)
        }

    var isRoadChanged: Boolean
        get() = if (bundle.containsKey(KEY_ROAD_CHANGED)) {
            bundle.getBoolean(KEY_ROAD_CHANGED)
        } else {
            false
        }
        set(value) {
            bundle.putBoolean(KEY_ROAD_CHANGED, value)
        }

    var isDirectionChanged: Boolean
        get() = if (bundle.containsKey(KEY_DIRECTION_CHANGED)) {
            bundle.getBoolean(KEY_DIRECTION_CHANGED)
        } else {
            false
        }
        set(value) {
            bundle.putBoolean(KEY_DIRECTION_CHANGED, value)
        }

    override fun hashCode(): Int {
        // A null road hashes to 0 through Kotlin's nullable hashCode, so with no road and no Hmp
        // the result is just the direction's hash.
        val road: Int = this.road.hashCode()
        // The Hmp is hashed through its ratio. A missing Hmp counts as 0.
        val hmp: Int = hmp?.let { "${it.ratio}".hashCode() } ?: 0
        val direction = this.direction.hashCode()
        return road xor hmp xor direction
    }

    override fun equals(other: Any?): Boolean {
        // Compares the same three values that hashCode mixes, so equal instances always get equal
        // hashes.
        return (other is RoadInfoBundle && this.road == other.road && this.hmpFloat == other.hmpFloat && direction == other.direction)
    }

    //region KEYS
    companion object {

        const val KEY_ROAD = "road"
        const val KEY_ROAD_ID = "roadId"
        const val KEY_HMP = "hmp"
        const val KEY_DIRECTION = "direction"
        const val KEY_ROAD_CHANGED = "roadChanged"
        const val KEY_DIRECTION_CHANGED = "directionChanged"

    }
    //endregion
}
