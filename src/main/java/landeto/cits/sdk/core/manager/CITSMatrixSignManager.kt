package landeto.cits.sdk.core.manager

import android.location.Location
import landeto.cits.sdk.core.extensions.runOnAsyncThread
import landeto.cits.sdk.core.extensions.runOnMainThread
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.model.data.MatrixSignPortal
import landeto.cits.sdk.core.model.enums.LaneClosedType
import landeto.cits.sdk.core.model.response.ExpressLaneClosed
import landeto.cits.sdk.core.model.response.VMSLaneClosed
import landeto.cits.sdk.core.model.response.VMSNonActive
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import landeto.cits.sdk.core.model.response.generalObjects.Info
import landeto.cits.sdk.core.model.response.generalObjects.LaneInfo
import landeto.cits.sdk.core.model.response.generalObjects.VMS
import landeto.cits.sdk.core.model.response.generalObjects.VMSBaseEvent
import landeto.cits.sdk.core.utils.LocationInfo
import landeto.cits.sdk.core.utils.differenceBetweenBearings
import landeto.cits.sdk.core.utils.getLocation
import landeto.cits.sdk.core.utils.trueBearingTo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.json.JSONException

class CITSMatrixSignManager(
    private val activePortalUpdatedCallback: ((MatrixSignPortal?) -> Unit),
    private val laneClosedCallback: ((VMSLaneClosed?, LaneClosedType, Boolean) -> Unit),
    private val sortedMatrixSignsInAreaCallback: (List<MatrixSignPortal>) -> Unit
) {
    companion object {
        private const val TAG = "MatrixSignManager"
        /**
         * This single limit applies to express-lane event pruning, portal validation and
         * active-portal selection.
         */
        private const val MAX_PORTAL_DISTANCE_METERS = 2500

        /**
         * Transforms a [VMS] object to [MatrixSignPortal].
         */
        private fun VMS.toMatrixSignPortal() = MatrixSignPortal(this.commonID, this.predecessorId, null, this.successorId, null)
    }

    /**
     * A list containing the received [MatrixSignPortal] objects. The list is not sorted.
     */
    private var rawMatrixSignPortalList: ArrayList<MatrixSignPortal> = arrayListOf()

    /**
     * A list containing the sorted [MatrixSignPortal] objects. This list is a subset of [rawMatrixSignPortalList] that
     * has been validated and sorted.
     */
    private var sortedMatrixSignPortalList: ArrayList<MatrixSignPortal> = arrayListOf()

    /**
     * A hash set containing all active [ExpressLaneClosed] objects.
     */
    private val expressLaneClosedEvents = hashSetOf<ExpressLaneClosed>()

    /**
     * Store the current active lane closed event
     */
    private var currentLaneClosedEvent: VMSLaneClosed? = null

    /**
     * Part of the active matrix sign portal check. The portal that was most recently reported as active.
     */
    private var activeMatrixSignHashCode: Int? = null

    /**
     * Controls if the lane-closed check should take place in this instance
     */
    var checkUpcomingLaneClosed: Boolean = true

    /**
     * Controls if the active matrix-sign check should take place in this instance
     */
    var checkActiveMatrixSignPortal: Boolean = true

    /**
     * Reference to a job that will check if a lane has been reported as closed
     */
    private var checkLaneClosedJob: Job? = null

    /**
     * Check if an upcoming close lane has been reported
     */
    @Synchronized
    private fun checkForUpcomingLaneClosed() {
        // The sorted order decides which closure is reported: the first portal in that order with
        // any closed lane wins.
        val laneClosedPortal = sortedMatrixSignPortalList.firstOrNull {
            it.getNumberOfLanesClosed() > 0
        }
        val laneClosedEvent = laneClosedPortal?.laneClosedEvent

        if (laneClosedPortal == null || laneClosedEvent == null) {
            // The clearing callback fires only on the change from an event to none, not on every
            // empty check.
            if (currentLaneClosedEvent != null) {
                laneClosedCallback(null, LaneClosedType.UNKNOWN, false)
            }

            currentLaneClosedEvent = null

            return
        }

        val numberOfClosedLanes = laneClosedPortal.getNumberOfLanesClosed()

        val maxUniformIndex = laneClosedEvent.laneInfo.maxUniformIndex
        // Left or right is only named for a single closed lane on a road with more than one lane.
        // With maxUniformIndex 3: index 1 gives LEFT_LANE, 3 gives RIGHT_LANE, 2 gives
        // ANY_MIDDLE_LANE.
        val laneClosedType = if (maxUniformIndex != 1 && numberOfClosedLanes <= 1) {
            when (laneClosedEvent.laneInfo.uniformIndex) {
                1 -> LaneClosedType.LEFT_LANE
                maxUniformIndex -> LaneClosedType.RIGHT_LANE
                else -> LaneClosedType.ANY_MIDDLE_LANE
            }
        } else {
            // We can not guarantee which lane is closed
            LaneClosedType.ANY_MIDDLE_LANE
        }

        // The blue box needs at least one nearby express-lane-closed event and exactly one closed
        // lane.
        val showBlueBox = expressLaneClosedEvents.isNotEmpty() && numberOfClosedLanes == 1

        currentLaneClosedEvent = laneClosedEvent
        // The callback fires on every check while an event exists, even when it is unchanged.
        laneClosedCallback(laneClosedEvent, laneClosedType, showBlueBox)
    }

    /**
     * Internal method for handling new or removed [ExpressLaneClosed] objects.
     *
     * @param expressLaneClosed The new [ExpressLaneClosed] object or the one removed.
     * @param isNewObject It's true if [expressLaneClosed] is a new object, false otherwise.
     */
    private fun onExpressLaneClosedEvent(expressLaneClosed: ExpressLaneClosed, isNewObject: Boolean) {
        if (isNewObject) {
            expressLaneClosedEvents.add(expressLaneClosed)
        } else {
            expressLaneClosedEvents.remove(expressLaneClosed)
        }

        // Drop the events that are far away from the current location
        expressLaneClosedEvents.removeAll {
            // Events whose location or distance cannot be resolved are kept.
            val location = it.geoJSON.getLocation()
            val distanceToEvent = LocationInfo.currentLocation?.let { location?.distanceTo(it) }
            if (distanceToEvent != null && distanceToEvent > MAX_PORTAL_DISTANCE_METERS) {
                return@removeAll true
            }

            return@removeAll false
        }
    }

    /**
     * Sorts the [MatrixSignPortal] objects by using the reference [commonId] and using the
     * [predecessorId] and [successorId] for linking the objects together.
     *
     * [MatrixSignPortal.predecessor] and [MatrixSignPortal.successor] will be set to the correct reference
     * for a [MatrixSignPortal] object in this step.
     *
     * After linking the objects together the sorted objects will be added to the [sortedMatrixSignPortalList].
     */
    @Synchronized
    private fun sortMatrixSignPortals() {
        // Create the graph by setting successor and predecessor property to the matrixSignPortal objects
        rawMatrixSignPortalList.forEach { matrixSignPortal ->
            matrixSignPortal.successor = null
            // Links are reset first so references to portals that have since left the raw list do
            // not survive a re-sort.
            matrixSignPortal.predecessor = null

            // A portal whose successorId and predecessorId name the same commonId gets only the
            // successor link, because of the else-if.
            rawMatrixSignPortalList.forEach { graphTraversal ->
                if (matrixSignPortal.successorId == graphTraversal.commonId) {
                    matrixSignPortal.successor = graphTraversal
                } else if (matrixSignPortal.predecessorId == graphTraversal.commonId) {
                    matrixSignPortal.predecessor = graphTraversal
                }
            }
        }

        // Creates the sorted matrix sign portal list with the use of the previously created graph
        val sortedList = arrayListOf<MatrixSignPortal?>()

        // The chain head is the only portal with no predecessor but a successor. With zero or
        // several such portals the chain is ambiguous, so proximity ordering is used. When a head
        // is found, portals not reachable from it are left out of the sorted list.
        var currentMatrixSignPortal: MatrixSignPortal? = rawMatrixSignPortalList.filter {
            it.predecessor == null && it.successor != null
        }.run {
            if (size == 1) {
                first()
            } else {
                null
            }
        }

        if (currentMatrixSignPortal != null) {
            // Traverse through the generated graph and add them to the sorted matrix sign portal list
            while (currentMatrixSignPortal != null) {
                sortedList.add(currentMatrixSignPortal)
                currentMatrixSignPortal = currentMatrixSignPortal.successor

                // Guards against a cycle in the successor links. A null successor ends the loop,
                // since the list never holds null.
                if (sortedList.contains(currentMatrixSignPortal)) {
                    break
                }
            }
        } else {
            // We could not find a predecessor so just order them based on proximity instead
            val tempSortedList = rawMatrixSignPortalList.sortedBy {
                // A portal without a location, or any portal while the current location is
                // unknown, has a null key. sortedBy puts null keys first.
                LocationInfo.currentLocation?.distanceTo(it.location ?: return@sortedBy null)
            }
            sortedList.addAll(tempSortedList)
        }

        // Only non-null portals are added above, so this cast holds.
        sortedMatrixSignPortalList = sortedList as ArrayList<MatrixSignPortal>

        // Some logging purposes
        CITSLogger.logInfo(TAG, "Sorted portals: ${sortedMatrixSignPortalList.joinToString(", ") {
            "[${it.commonId} | ${it.location}]"
        }}")
    }

    /**
     * Updates the [MatrixSignPortal] object for the [sortedMatrixSignPortalList] and calls the
     * [sortedMatrixSignsInAreaCallback] callback afterwards.
     *
     * @param sortPortals If this parameter is true it will re-sort the [rawMatrixSignPortalList] list which
     * will put the sorted [MatrixSignPortal] objects into [sortedMatrixSignPortalList].
     */
    @Synchronized
    @Throws(JSONException::class)
    private fun updatePortalList(sortPortals: Boolean) {
        // Sorting must come before validation, because validation walks and prunes the sorted
        // list.
        if (sortPortals) {
            sortMatrixSignPortals()
        }

        // Validate all portals with matrix signs
        validateMatrixSigns()

        // Check active lane closed
        if (checkUpcomingLaneClosed) {
            // If we have no current lane closed event it might be closed to any of the portals which we have not received any event for yet. So delay the check
            if (currentLaneClosedEvent == null) {
                // Cancel any previous jobs
                checkLaneClosedJob?.cancel()
                // Each call cancels the pending check, so within a 500 ms burst of updates only
                // the last check runs.
                checkLaneClosedJob = runOnAsyncThread {
                    delay(500)
                    checkForUpcomingLaneClosed()
                }
            } else {
                checkForUpcomingLaneClosed()
            }
        }

        // Check active portal
        if (checkActiveMatrixSignPortal) {
            val location = LocationInfo.currentLocation
            if (location != null) {
                updateActiveMatrixSignPortal(location)
            }
        }

        // The callback runs later on the main thread, so it gets a snapshot taken while the lock
        // is held.
        val copyOfSortedList = ArrayList(sortedMatrixSignPortalList)
        runOnMainThread {
            sortedMatrixSignsInAreaCallback(copyOfSortedList)

            CITSLogger.logInfo(TAG, "Sorted matrix signs updated: ${
                copyOfSortedList.joinToString {
                    it.stringRepresentation()
                }
            }")
        }
    }

    /**
     * Goes through all portals in [sortedMatrixSignPortalList] and validates them.
     *
     * If a [MatrixSignPortal] does not have any matrix signs stored to it the portal will be removed from [sortedMatrixSignPortalList].
     *
     * A [MatrixSignPortal] whose matrix signs disagree on the number of lanes, or that is farther away than
     * [MAX_PORTAL_DISTANCE_METERS], will be removed as well.
     */
    @Synchronized
    @Throws(JSONException::class)
    private fun validateMatrixSigns() {
        val iterator = sortedMatrixSignPortalList.iterator()

        // ======================= Begin portal loop =========================
        while (iterator.hasNext()) {
            val portal = iterator.next()

            var hasAllMatrixSignsBeenSupplied = true
            // -1 means no sign has been seen yet. The first sign sets the lane count, and any sign
            // with a different count makes the portal invalid.
            var maxMatrixSignIndex = -1

            portal.getMatrixSigns().forEach {
                if (maxMatrixSignIndex == -1) {
                    maxMatrixSignIndex = it.value.laneInfo.maxUniformIndex
                } else if (it.value.laneInfo.maxUniformIndex != maxMatrixSignIndex) {
                    hasAllMatrixSignsBeenSupplied = false
                }
            }

            // If we have several matrix signs for the portal ensure that we have all of them
            if (1 <= maxMatrixSignIndex) {
                // Every index from 1 to the lane count is offered a VMSNonActive placeholder. For
                // a count of 3 their eventIDs are "1/3", "2/3" and "3/3".
                for (i in 1..maxMatrixSignIndex) {
                    portal.getOrPutMatrixSign(i, VMSNonActive().apply {
                        this.info = Info().apply {
                            eventID = "$i/$maxMatrixSignIndex"
                        }
                        this.vms = VMS(portal.commonId, false, false, 0, "", "")
                        this.laneInfo = LaneInfo().apply {
                            uniformIndex = i
                            maxUniformIndex = maxMatrixSignIndex
                        }
                    })
                }
            }

            // Do not remove the portal if we are out of coverage
            val location = LocationInfo.currentLocation
            val portalLocation = portal.location
            if (portal.isEmpty()) {
                hasAllMatrixSignsBeenSupplied = false
            }
            // A portal is dropped when its signs disagree on the lane count, when it is empty, or
            // when both locations are known and more than 2500 m apart. An unknown location keeps
            // it.
            val isPortalValid = hasAllMatrixSignsBeenSupplied &&
                !(location != null && portalLocation != null && location.distanceTo(portalLocation) > MAX_PORTAL_DISTANCE_METERS)

            if (isPortalValid) {
                // The signs are rebuilt into a LinkedHashMap in lane-index order, so later
                // iteration runs from lane 1 upward.
                val matrixSigns = portal.getMatrixSigns().toList().sortedBy {
                    return@sortedBy it.first
                }

                val sortedMatrixSigns = linkedMapOf<Int, VMSBaseEvent>()
                sortedMatrixSigns.putAll(matrixSigns)

                portal.setMatrixSigns(sortedMatrixSigns)
            } else {
                CITSLogger.logInfo(TAG, "VMS portal removed since it is no longer valid [commonId: ${portal.commonId}]")

                // Removing the portal from the raw list too keeps the next re-sort from bringing
                // it back. iterator.remove keeps the loop valid.
                rawMatrixSignPortalList.remove(portal)
                iterator.remove()
            }
        }
        // ======================= End portal loop =========================
    }

    /**
     * Check if we currently are closest to a portal that is heading towards us.
     */
    @Synchronized
    fun getActiveMatrixSignPortal(currentLocation: Location): MatrixSignPortal? {
        if (sortedMatrixSignPortalList.size == 0) {
            return null
        }

        // If we have a priority portal we will always say that the first one is our active one.
        if (sortedMatrixSignPortalList.any { it.isPriorityPortal }) {
            // A priority portal wins regardless of distance or bearing. The first one in sorted
            // order is returned.
            return sortedMatrixSignPortalList.first { it.isPriorityPortal }
        }

        // This local copy shadows the field and is ordered nearest first. The field itself keeps
        // its order.
        val sortedMatrixSignPortalList = sortedMatrixSignPortalList.sortedBy {
            it.location?.let { location -> currentLocation.distanceTo(location) }
        }

        val portal = sortedMatrixSignPortalList.firstOrNull {
            val currentLocationBearing = currentLocation.bearing
            val bearingToPortal = currentLocation.trueBearingTo(it.location ?: return@firstOrNull false)

            val difference = differenceBetweenBearings(currentLocationBearing, bearingToPortal)

            // The nearest portal whose bearing difference from the current heading exceeds 90
            // degrees is chosen. If none qualifies, the result is null.
            difference > 90f
        } ?: return null

        // Only a portal within MAX_PORTAL_DISTANCE_METERS can be the active one
        val distanceToPortal = currentLocation.distanceTo(portal.location ?: return null)

        // The limit is inclusive: exactly 2500 m still counts.
        return if (distanceToPortal <= MAX_PORTAL_DISTANCE_METERS) portal else null
    }

    /**
     * Internal method to call when a new [BaseEvent] object has been received.
     *
     * @param baseEvent The [BaseEvent] object to add to the pipeline.
     */
    @Synchronized
    @Throws(JSONException::class)
    internal fun onBaseEventAdded(baseEvent: BaseEvent) {
        if (baseEvent is ExpressLaneClosed) {
            onExpressLaneClosedEvent(baseEvent, true)
            return
        }

        if (baseEvent !is VMSBaseEvent) {
            return
        }

        var isNewPortal = false
        val vms = baseEvent.vms ?: return

        if (!baseEvent.isPriorityVMS) {
            // Non-priority signs are grouped into one portal per commonId. Only a newly created
            // portal triggers a re-sort.
            var currentPortal = rawMatrixSignPortalList.firstOrNull { matrixSignPortal ->
                // Since matrix signs can have different data, but still point
                // to the same portal, we handle this case here, adding it to the
                // portal list if we can't find another portal with the same id.
                return@firstOrNull matrixSignPortal.commonId == vms.commonID
            }

            // Since we only have no portal object stored locally with this data we will create it here as a base layer for us to later on fill with matrix signs.
            if (currentPortal == null) {
                isNewPortal = true
                currentPortal = vms.toMatrixSignPortal()
                rawMatrixSignPortalList.add(currentPortal)
            }

            currentPortal.putMatrixSign(baseEvent.laneInfo.uniformIndex, baseEvent)
        } else {
            // A priority sign always gets its own portal, even when its commonId matches an
            // existing one, and always triggers a re-sort.
            isNewPortal = true

            val newPortal = vms.toMatrixSignPortal()
            newPortal.isPriorityPortal = true
            newPortal.putMatrixSign(baseEvent.laneInfo.uniformIndex, baseEvent)
            rawMatrixSignPortalList.add(newPortal)
        }

        updatePortalList(sortPortals = isNewPortal)
    }

    /**
     * Internal method to call when a [BaseEvent] object has been removed.
     *
     * @param baseEvent The [BaseEvent] object to remove from the pipeline.
     */
    @Synchronized
    @Throws(JSONException::class)
    internal fun onBaseEventRemoved(baseEvent: BaseEvent) {
        if (baseEvent is ExpressLaneClosed) {
            onExpressLaneClosedEvent(baseEvent, false)
            return
        }

        if (baseEvent !is VMSBaseEvent) {
            return
        }

        val vms = baseEvent.vms ?: return
        val priorityVmsObject = rawMatrixSignPortalList.firstOrNull {
            // Priority portals are matched by their first event id, not by commonId.
            it.isPriorityPortal && it.firstEventId == baseEvent.info.eventID
        }

        // If a priority portal was removed it will only contain one matrix sign which indicates one portal.
        if (priorityVmsObject == null) {
            // Remove one single item from the portal
            val portal = rawMatrixSignPortalList.firstOrNull {
                it.containsMatrixSignId(baseEvent.info.eventID)
            }

            if (portal == null) {
                CITSLogger.logInfo(TAG, "Matrix sign was removed, but no related portal could be found [commonId: ${vms.commonID}] [version: ${baseEvent.info.version}] [portal location: ${baseEvent.geoJSON.getLocation()}]")
                return
            }

            // Get the lane index of the matrix sign
            var removeFromIndex: Int? = null
            // return@forEach skips only the current entry. The scan goes on, so if several lanes
            // match, the last one wins.
            portal.getMatrixSigns().forEach {
                if (it.value.info?.eventID == baseEvent.info.eventID) {
                    removeFromIndex = it.key
                    return@forEach
                }
            }

            removeFromIndex?.let {
                // No re-sort is needed, since the portal stays in the list. If it is now empty,
                // validation removes it.
                portal.removeMatrixSign(it)

                CITSLogger.logInfo(TAG, "VMS portal removed single item [eventId: ${baseEvent.info.eventID}] [commonId: ${vms.commonID}] [version: ${baseEvent.info.version}] [portal location: ${baseEvent.geoJSON.getLocation()}]")
                updatePortalList(sortPortals = false)
            }
        } else {
            // It's a priority portal, so just remove the whole portal
            if (rawMatrixSignPortalList.remove(priorityVmsObject)) {
                CITSLogger.logInfo(TAG, "VMS portal with dynamic zone 30 removed [eventId: ${baseEvent.info.eventID}] [version: ${baseEvent.info.version}] [portal location: ${baseEvent.geoJSON.getLocation()}]")
                updatePortalList(sortPortals = true)
            }
        }
    }

    /**
     * Internal method to call when a [BaseEvent] object has been updated.
     *
     * @param baseEvent The [BaseEvent] object to update to the pipeline.
     */
    @Synchronized
    @Throws(JSONException::class)
    internal fun onBaseEventUpdated(baseEvent: BaseEvent) {
        if (baseEvent !is VMSBaseEvent) {
            return
        }

        val vms = baseEvent.vms ?: return

        val portal = if (baseEvent.isPriorityVMS) {
            // Updates never create portals. If no portal matches, the event is dropped, but the
            // list is still refreshed.
            rawMatrixSignPortalList.firstOrNull { it.firstEventId == baseEvent.info.eventID }
        } else {
            rawMatrixSignPortalList.firstOrNull { it.commonId == vms.commonID }
        }
        portal?.putMatrixSign(baseEvent.laneInfo.uniformIndex, baseEvent)

        // We can robustly update the portal without sorting it
        updatePortalList(sortPortals = false)
    }

    /**
     * Update the current active matrix sign portal. If the portal has changed it will callback to the [activePortalUpdatedCallback] callback.
     */
    fun updateActiveMatrixSignPortal(currentLocation: Location) {
        // Check active portal
        val portal = getActiveMatrixSignPortal(currentLocation)
        if (portal != null) {
            val currentMatrixSignValue = portal.hashCode()
            // Changes are detected by hashCode. The stored hash is set before the callback is
            // posted to the main thread.
            if (activeMatrixSignHashCode == null || activeMatrixSignHashCode != currentMatrixSignValue) {
                activeMatrixSignHashCode = currentMatrixSignValue
                runOnMainThread {
                    activePortalUpdatedCallback(portal)

                    CITSLogger.logInfo(TAG, "Active portal update: ${portal.stringRepresentation()}")
                }

                return
            }
        }

        // A null active portal is reported once, on the change from a reported portal to none.
        if (portal == null && activeMatrixSignHashCode != null) {
            activeMatrixSignHashCode = null
            runOnMainThread {
                activePortalUpdatedCallback(null)

                CITSLogger.logInfo(TAG, "Active portal update: null")
            }
        }
    }
}
