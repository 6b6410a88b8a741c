/*
 * Groups the lane signs of one VMS portal, keyed by lane index, and links to neighbouring portals
 * both by id and by mutable reference. Signs are added with putCitsVMSSign. Every query takes the
 * syncObject lock and then either finds the first sign of a given type in insertion order, counts
 * the signs of a type, or picks the lowest speed limit. vMSSigns hands out a copy, so callers can
 * iterate it without holding the lock.
 */
package nl.talririx.fmcore.models.data.cits

import android.location.Location
import java.util.Collections
import java.util.LinkedHashMap
import nl.talririx.fmcore.models.data.VMSMaxSpeed
import nl.talririx.fmcore.models.enums.VMSSign

class VMSPortal(
    val commonId: String,
    val predecessorId: String,
    var predecessor: VMSPortal?,
    val successorId: String,
    var successor: VMSPortal?
) {

    /**
     * The synchronized wrapper only guards single calls; find, count and filter iterate the map,
     * so they also hold syncObject. LinkedHashMap keeps insertion order, so "first" means the
     * earliest inserted index, not the lowest one.
     */
    private val vmsSigns: MutableMap<Int, CitsVMSSign> = Collections.synchronizedMap(LinkedHashMap<Int, CitsVMSSign>())
    private val syncObject = Any()


    override fun equals(obj: Any?): Boolean {
        return if (obj is VMSPortal) {
            synchronized(syncObject) {
                this.commonId == obj.commonId && this.vmsSigns.values == obj.vmsSigns.values
            }
        } else false
    }

    /**
     * Only commonId is hashed, which equals also requires to match, so equal portals share a hash.
     */
    override fun hashCode(): Int {
        return commonId.hashCode()
    }

    /**
     * Returns the first DANGER sign in insertion order, or null when there is none; the getters
     * below follow the same pattern for their own types.
     */
    val dangerLane: CitsVMSSign?
        get() = synchronized(syncObject) {
            vmsSigns.values.find { it.type == VMSSign.DANGER }
        }

    val laneClosedSign: CitsVMSSign?
        get() = synchronized(syncObject) {
            vmsSigns.values.find { it.type == VMSSign.LANE_CLOSED }
        }
    val laneClosedSignLeft: CitsVMSSign?
        get() = synchronized(syncObject) {
            vmsSigns.values.find { it.type == VMSSign.DRIVE_TO_LEFT_LANE }
        }

    val laneClosedSignRight: CitsVMSSign?
        get() = synchronized(syncObject) {
            vmsSigns.values.find { it.type == VMSSign.DRIVE_TO_RIGHT_LANE }
        }

    val laneNotActiveSign: CitsVMSSign?
        get() = synchronized(syncObject) {
            vmsSigns.values.find { it.type == VMSSign.NOT_ACTIVE }
        }

    val laneRestrictionEndSign: CitsVMSSign?
        get() = synchronized(syncObject) {
            vmsSigns.values.find { it.type == VMSSign.RESTRICTION_END }
        }

    /**
     * Takes the location of the first sign that has one and skips signs whose location is null.
     */
    val location: Location?
        get() = synchronized(syncObject) {
            vmsSigns.values.find { it.location != null }?.location
        }

    /**
     * While lowest.maxSpeed is 0, the first positive speed is taken; after that, only a strictly
     * smaller speed replaces it. For example, signs at 100 and then 80 give 80 with the 80 sign's
     * red-ring flag, and a tie keeps the earlier sign's flag.
     */
    fun getLowestVMSSignMaxSpeed():VMSMaxSpeed {
        var lowest = VMSMaxSpeed()
        synchronized(syncObject) {
            val speedLimits = vmsSigns.filter { it.value.type == VMSSign.SPEED_LIMIT }
            for (key in speedLimits) {
                if (lowest.maxSpeed == 0 && key.value.speed > 0 || key.value.speed < lowest.maxSpeed) {
                    lowest = VMSMaxSpeed(key.value.speed, key.value.isRedRing)
                }
            }
        }
        return lowest
    }

    val openLane: CitsVMSSign?
        get() = synchronized(syncObject) {
            vmsSigns.values.find { it.type == VMSSign.LANE_OPEN }
        }

    val speedLimitLane: CitsVMSSign?
        get() = synchronized(syncObject) {
            vmsSigns.values.find { it.type == VMSSign.SPEED_LIMIT }
        }

    /**
     * Copies the map under the lock, so changes the caller makes to the result never reach the
     * portal.
     */
    val vMSSigns: Map<Int, CitsVMSSign>
        get() = synchronized(syncObject) {
            LinkedHashMap(vmsSigns)
        }

    /**
     * The early return inside synchronized still releases the lock, because the block is inline.
     * Each numberOf method below uses the same pattern for its own sign type.
     */
    fun numberOfDangerLanes(): Int {
        var amount = 0
        synchronized(syncObject) {
            if (vmsSigns.isEmpty()) return 0
            amount = vmsSigns.values.count { it.type == VMSSign.DANGER }
        }
        return amount
    }

    fun numberOfLanesClosed(): Int {
        var amount = 0
        synchronized(syncObject) {
            if (vmsSigns.isEmpty()) return 0
            amount = vmsSigns.values.count { it.type == VMSSign.LANE_CLOSED }
        }
        return amount
    }

    fun numberOfLanesNotActive(): Int {
        var amount = 0
        synchronized(syncObject) {
            if (vmsSigns.isEmpty()) return 0
            amount = vmsSigns.values.count { it.type == VMSSign.NOT_ACTIVE }
        }
        return amount
    }

    fun numberOfLanesRestrictionEnd(): Int {
        var amount = 0
        synchronized(syncObject) {
            if (vmsSigns.isEmpty()) return 0
            amount = vmsSigns.values.count { it.type == VMSSign.RESTRICTION_END }
        }
        return amount
    }

    fun numberOfLanesSignLeft(): Int {
        var amount = 0
        synchronized(syncObject) {
            if (vmsSigns.isEmpty()) return 0
            amount = vmsSigns.values.count { it.type == VMSSign.DRIVE_TO_LEFT_LANE }
        }
        return amount
    }

    fun numberOfLanesSignRight(): Int {
        var amount = 0
        synchronized(syncObject) {
            if (vmsSigns.isEmpty()) return 0
            amount = vmsSigns.values.count { it.type == VMSSign.DRIVE_TO_RIGHT_LANE }
        }
        return amount
    }

    fun numberOfOpenLanes(): Int {
        var amount = 0
        synchronized(syncObject) {
            if (vmsSigns.isEmpty()) return 0
            amount = vmsSigns.values.count { it.type == VMSSign.LANE_OPEN }
        }
        return amount
    }

    fun numberOfSpeedLimitLanes(): Int {
        var amount = 0
        synchronized(syncObject) {
            if (vmsSigns.isEmpty()) return 0
            amount = vmsSigns.values.count { it.type == VMSSign.SPEED_LIMIT }
        }
        return amount
    }

    /**
     * Putting at an index that already exists replaces that sign but keeps its original position
     * in iteration order.
     */
    fun putCitsVMSSign(index: Int, citsVMSSign: CitsVMSSign) {
        synchronized(syncObject) {
            vmsSigns[index] = citsVMSSign
        }
    }

    override fun toString(): String {
        // Location of the first sign entry, which may itself be null
        val location = synchronized(syncObject){
            // The entries are copied under the lock and the first inserted one is taken; an empty
            // portal gives a null location.
            vmsSigns.toList().firstOrNull()?.second
        }?.location

        with(StringBuilder()) {
            // Neighbours are printed by commonId only, and a missing neighbour prints as null.
            append(
                "[commonId: %s] [predecessor: %s] [successor: %s] [location: %s]".format(
                    commonId,
                    predecessor?.commonId,
                    successor?.commonId,
                    location?.toString()
                )
            )
            return this.toString()
        }
    }

}
