/*
 * Holds one gantry of lane signs, each a VMSBaseEvent keyed by lane index, and links it to
 * neighbouring portals through predecessor and successor. All reads and writes of the sign map
 * hold lockObject, and getMatrixSigns hands out a copy so callers can iterate without the lock.
 * Insertion order decides which sign counts as "first" for firstEventId, location,
 * stringRepresentation and toString.
 */
package landeto.cits.sdk.core.model.data

import android.location.Location

import landeto.cits.sdk.core.model.response.VMSDanger
import landeto.cits.sdk.core.model.response.VMSLaneClosed
import landeto.cits.sdk.core.model.response.VMSLaneDivertLeft
import landeto.cits.sdk.core.model.response.VMSLaneDivertRight
import landeto.cits.sdk.core.model.response.VMSLaneOpen
import landeto.cits.sdk.core.model.response.VMSNonActive
import landeto.cits.sdk.core.model.response.VMSRestrictionEnd
import landeto.cits.sdk.core.model.response.VMSSpeedLimit
import landeto.cits.sdk.core.model.response.generalObjects.VMSBaseEvent
import landeto.cits.sdk.core.utils.getLocation

import java.util.Collections
import java.util.LinkedHashMap

class MatrixSignPortal(
    val commonId: String,
    val predecessorId: String,
    var predecessor: MatrixSignPortal?,
    val successorId: String,
    var successor: MatrixSignPortal?
) {
    var isPriorityPortal = false
    /**
     * The map is a var because setMatrixSigns swaps it, so it is also guarded by lockObject rather
     * than relying only on the synchronized wrapper.
     */
    private var matrixSigns: MutableMap<Int, VMSBaseEvent> = Collections.synchronizedMap(mutableMapOf<Int, VMSBaseEvent>())
    private val lockObject = Object()

    internal fun containsMatrixSignId(matrixSignId: String) = synchronized(lockObject) {
        matrixSigns.values.any { it.info?.eventID == matrixSignId }
    }

    override fun equals(other: Any?): Boolean {
        if (other is MatrixSignPortal) {
            // Two priority portals compare only their first event ids, so two empty priority
            // portals (both null) are equal.
            if (isPriorityPortal && other.isPriorityPortal) {
                return firstEventId == other.firstEventId
            }

            if (other.commonId != commonId) {
                return false
            }

            // Each side is copied under its own lock, so no two locks are held at once.
            val otherEvents = other.getMatrixSigns()
            val events = getMatrixSigns()
            if (otherEvents.size != events.size) {
                return false
            }

            var same = true
            events.forEach {
                // An index missing from the other portal yields null, which never equals a stored
                // event and so marks the portals unequal.
                val otherEvent = otherEvents[it.key]
                if (otherEvent != it.value) same = false
            }

            return same
        }
        return false
    }

    val firstEventId: String?
        get() = synchronized(lockObject) {
            matrixSigns.values.firstOrNull()?.info?.eventID
        }

    val laneClosedEvent: VMSLaneClosed?
        get() = synchronized(lockObject) {
            matrixSigns.values.filterIsInstance<VMSLaneClosed>().firstOrNull()
        }

    /**
     * Scans in insertion order and takes the first sign whose geoJSON yields a location; this is
     * null when no sign has one.
     */
    val location: Location?
        get() = synchronized(lockObject) {
            return@synchronized matrixSigns.values.asSequence()
                .mapNotNull { it.geoJSON.getLocation() }
                .firstOrNull()
        }

    fun getMatrixSigns(): LinkedHashMap<Int, VMSBaseEvent> = synchronized(lockObject) { LinkedHashMap(matrixSigns) }

    fun getNumberOfLanesClosed() = synchronized(lockObject) {
        matrixSigns.values.count { it is VMSLaneClosed }
    }

    /**
     * An event already stored at the index wins; signEvent is stored and returned only when the
     * slot is empty.
     */
    internal fun getOrPutMatrixSign(index: Int, signEvent: VMSBaseEvent) = synchronized(lockObject) {
        return@synchronized matrixSigns[index] ?: signEvent.also {
            matrixSigns[index] = it
        }
    }

    override fun hashCode(): Int {
        return commonId.hashCode() xor stringRepresentation().hashCode()
    }

    /**
     * Returns true for an empty map too, since all is true on no elements.
     */
    internal fun isEmpty() = synchronized(lockObject) {
        matrixSigns.values.all { it is VMSNonActive }
    }

    internal fun putMatrixSign(index: Int, signEvent: VMSBaseEvent) = synchronized(lockObject) {
        matrixSigns[index] = signEvent
    }

    internal fun removeMatrixSign(index: Int) {
        synchronized(lockObject) {
            matrixSigns.remove(index)
        }
    }

    /**
     * The caller's map is wrapped, not copied, so its later changes show up here.
     */
    internal fun setMatrixSigns(linkedHashMap: LinkedHashMap<Int, VMSBaseEvent>) = synchronized(lockObject) {
        matrixSigns = Collections.synchronizedMap(linkedHashMap)
    }

    /**
     * Renders one symbol per lane in order, for example a closed lane, an 80 kph limit and an open
     * lane give "commonID: A | [X] [80] [v]". Unlisted types render as "[ ]".
     */
    fun stringRepresentation(): String {
        return "commonID: $commonId | " +
            synchronized(lockObject) { matrixSigns.entries.map { entry ->
                return@map when (entry.value) {
                    is VMSLaneClosed -> "X"
                    is VMSLaneOpen -> "v"
                    is VMSDanger -> "!"
                    is VMSLaneDivertLeft -> "<"
                    is VMSLaneDivertRight -> ">"
                    is VMSSpeedLimit -> "${(entry.value as VMSSpeedLimit).limitKph}"
                    is VMSRestrictionEnd -> "(/)"
                    else -> " "
                }
            } }.joinToString(" ", transform = { "[$it]" })
    }

    override fun toString(): String {
        // The location shown is the raw geoJSON of the first entry, not the parsed Location.
        return "[commonId: $commonId] [predecessor: ${predecessor?.commonId}] [successor: ${successor?.commonId}] [location: ${synchronized(lockObject) { matrixSigns.toList().firstOrNull()?.second?.geoJSON }}]"
    }
}
