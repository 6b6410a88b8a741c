package landeto.cits.sdk.core.manager

import android.content.Context
import android.location.Location

import landeto.cits.sdk.core.extensions.getGeneralEvent
import landeto.cits.sdk.core.extensions.getParkingEvent
import landeto.cits.sdk.core.extensions.getSlowMovingVehicleEvent
import landeto.cits.sdk.core.extensions.isErrorEvent
import landeto.cits.sdk.core.extensions.isEventDeletion
import landeto.cits.sdk.core.extensions.isTLCPriorityResponse
import landeto.cits.sdk.core.extensions.isTimestamp
import landeto.cits.sdk.core.interfaces.CITSEventListener
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.interfaces.CITSMatrixSignListener
import landeto.cits.sdk.core.interfaces.CITSParkingEventListener
import landeto.cits.sdk.core.interfaces.CITSSlowMovingVehicleEventListener
import landeto.cits.sdk.core.interfaces.CITSTrafficLightListener
import landeto.cits.sdk.core.interfaces.PriorityResponseListener
import landeto.cits.sdk.core.manager.traffic_sign.CITSTrafficSignListener
import landeto.cits.sdk.core.manager.traffic_sign.CITSTrafficSignManager
import landeto.cits.sdk.core.manager.traffic_sign.models.TrafficSign
import landeto.cits.sdk.core.model.data.CITSConfiguration
import landeto.cits.sdk.core.model.data.CITSRegistration
import landeto.cits.sdk.core.model.data.MatrixSignPortal
import landeto.cits.sdk.core.model.enums.LaneClosedType
import landeto.cits.sdk.core.model.response.TLCPriority
import landeto.cits.sdk.core.model.response.VMSLaneClosed
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import landeto.cits.sdk.core.model.response.generalObjects.UnknownEvent
import landeto.cits.sdk.core.model.response.parking.BaseParkingEvent
import landeto.cits.sdk.core.model.response.special.ErrorType
import landeto.cits.sdk.core.model.response.special.Timestamp

import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

import kotlin.math.max

internal class CITSEventManager(context: Context, private val errorEventCallback: (ErrorType) -> Unit) {
    private val allEvents = arrayListOf<BaseEvent>()

    private val trafficLightManager =  CITSTrafficLightManager {
        trafficLightListener?.onTrafficLightPortal(it)
    }
    private val matrixSignManager = CITSMatrixSignManager( { portal: MatrixSignPortal? ->
        matrixSignListener?.onActiveMatrixSignChanged(portal)
    }, { closed: VMSLaneClosed?, laneClosedType: LaneClosedType, isForEntrySign: Boolean ->
        matrixSignListener?.onMatrixSignLaneClosedUpcoming(closed, laneClosedType, isForEntrySign)
    }, { sortedMatrixSigns ->
        matrixSignListener?.onMatrixSignsInAreaChanged(sortedMatrixSigns)
    })
    private val trafficSignManager = CITSTrafficSignManager(context, object : CITSTrafficSignListener {
        override fun onTrafficSignAdded(trafficSign: TrafficSign) {
            trafficSignListener?.onTrafficSignAdded(trafficSign)
            CITSLogger.logInfo("CITSEventManager", "Traffic sign active: $trafficSign")
        }

        override fun onTrafficSignRemoved(trafficSign: TrafficSign) {
            trafficSignListener?.onTrafficSignRemoved(trafficSign)
            CITSLogger.logInfo("CITSEventManager", "Traffic sign removed: $trafficSign")
        }

        override fun onJalleZaInAreaChanged(jalleZa: List<TrafficSign>) {
            trafficSignListener?.onJalleZaInAreaChanged(jalleZa)
            CITSLogger.logInfo("CITSEventManager", "Traffic signs in area changed: ${jalleZa.size}")
        }
    })

    var eventListener: CITSEventListener? = null
    var trafficLightListener: CITSTrafficLightListener? = null
    var parkingEventListener: CITSParkingEventListener? = null
    var priorityResponseListener: PriorityResponseListener? = null
    var matrixSignListener: CITSMatrixSignListener? = null
    var trafficSignListener: CITSTrafficSignListener? = null
    var slowMovingVehicleEventListener: CITSSlowMovingVehicleEventListener? = null

    /**
     * Adds a new event or updates an existing one in the event list.
     * @param[eventToAdd] the event to be added or updated
     * @return true if the event was added, false if it was updated.
     */
    private fun addEvent(eventToAdd: BaseEvent): Boolean {
        // Event IDs stay unique in this list: an ID already present is replaced in place of its
        // old entry and is never appended a second time.
        var found = false
        for ((index, event) in allEvents.withIndex()) {
            if (event.info.eventID == eventToAdd.info.eventID) {
                // Changing the list inside the for loop is only allowed because of the break
                // below. Another pass over the changed ArrayList would throw
                // ConcurrentModificationException.
                allEvents.removeAt(index)
                allEvents.add(index, eventToAdd)
                found = true
                CITSLogger.logDebug("EventManager", "Existing event updated: ${eventToAdd.info.eventID}")
                break
            }
        }

        if (!found) {
            allEvents.add(eventToAdd)
            CITSLogger.logDebug("EventManager", "New event added: ${eventToAdd.info.eventID}")
        }

        return !found
    }

    /**
     * Adds an unknown event to the event manager.
     * @param[generalJsonObject] The JSON object containing the general event data.
     */
    private fun addUnknownEvent(generalJsonObject: JSONObject) {
        analyzeBaseEvent(UnknownEvent(generalJsonObject))
    }

    /**
     * Analyzes the base event and checks deletion status, adding or updating the event accordingly.
     * Notifies listeners and updates active values.
     * @param[baseEvent] The BaseEvent to analyze.
     */
    private fun analyzeBaseEvent(baseEvent: BaseEvent) {
        // The managers get a removal for the incoming event even when no stored event has its ID.
        // deleteEvent then calls them again with the stored entry, if there is one.
        if (baseEvent.info.isDeleted) {
            trafficLightManager.onBaseEventRemoved(baseEvent)
            matrixSignManager.onBaseEventRemoved(baseEvent)
            deleteEvent(baseEvent.info.eventID)
        }
        else {
            // A first sighting of an ID is reported as added. Any later non-deleted message with
            // the same ID is reported as changed.
            val added = addEvent(baseEvent)
            if (added) {
                eventListener?.onEventAdded(baseEvent)
                trafficLightManager.onBaseEventAdded(baseEvent)
                matrixSignManager.onBaseEventAdded(baseEvent)
            }
            else {
                eventListener?.onEventChanged(baseEvent)
                trafficLightManager.onBaseEventUpdated(baseEvent)
                matrixSignManager.onBaseEventUpdated(baseEvent)
            }
        }
    }

    private fun analyzeBaseParkingEvent(baseParkingEvent: BaseParkingEvent) {
        // Parking events are passed on to the listener only. They are never stored in allEvents,
        // so getActualEvents and deleteEvent do not see them.
        parkingEventListener?.onParkingEventAdded(baseParkingEvent)
    }

    /**
     * Analyzes a delete event from the given JSON object and deletes the corresponding event from the event list.
     *
     * @param[jsonObject] The JSON object containing the delete event data.
     */
    private fun analyzeDeleteEvent(jsonObject: JSONObject) {
        try {
            // A message without info.eventID throws here and deletes nothing. An ID that is not
            // stored is a silent no-op.
            val eventID = jsonObject.getJSONObject("info").getString("eventID")
            deleteEvent(eventID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Analyzes an error event from the given JSON object and invokes the error event callback.
     *
     * @param[jsonObject] The JSON object representing the error event.
     */
    private fun analyzeErrorEvent(jsonObject: JSONObject) {
        // If ErrorType cannot be built from the message, the error callback is not called.
        try {
            val errorType = ErrorType(jsonObject)
            errorEventCallback.invoke(errorType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun analyzeTLCPriorityResponse(jsonObject: JSONObject) {
        try {
            // Any parse failure is logged and the priority listener is not called.
            val priority = Gson().fromJson<TLCPriority>(jsonObject.toString(), TLCPriority::class.java)
            priorityResponseListener?.onPriorityResponse(priority)
        } catch (e: Exception) {
            CITSLogger.logError(TAG, "Error parsing TLC priority: $e")
        }
    }

    private fun analyzeTimestamp(timestampJsonObject: JSONObject) {
        try {
            val timestamp = Timestamp(timestampJsonObject)
            // Timestamps go through the normal event path, so they are stored, updated and deleted
            // by event ID like any other event.
            analyzeBaseEvent(timestamp)
        } catch (e: Exception) {
            CITSLogger.logError(TAG, "Error analyzing timestamp: $e")
        }
    }

    /**
     * Deletes an event from the event list with the given eventID.
     * Notifies listeners and the traffic light and matrix sign managers.
     *
     * @param eventID the ID of the event to delete
     */
    private fun deleteEvent(eventID: String) {
        // The break is needed for the same reason as in addEvent. The list is changed while it is
        // being iterated.
        for ((index, event) in allEvents.withIndex()) {
            if (event.info.eventID == eventID) {
                // The managers and the listener are given the stored instance, not the deletion
                // message, before it leaves the list.
                trafficLightManager.onBaseEventRemoved(event)
                matrixSignManager.onBaseEventRemoved(event)
                eventListener?.onEventDeleted(event)
                allEvents.removeAt(index)
                CITSLogger.logDebug("EventManager", "Event deleted $eventID")
                break
            }
        }
    }

    /**
     * Notifies the listener if the JSON message contains a slow moving vehicle event.
     */
    fun analyseSlowMovingVehicleEvent(jsonMessage: JSONObject) {
        // A null result means the message is not a slow moving vehicle event, and nothing is
        // notified. analyzeMessage does not call this.
        val slowMovingVehicleEvent = jsonMessage.getSlowMovingVehicleEvent()
        slowMovingVehicleEvent?.let { event ->
            slowMovingVehicleEventListener?.onEvent(event)
        }
    }

    /**
     * Analyzes an incoming message and performs the appropriate action based on its type.
     *
     * @param jsonMessage The message to be analyzed.
     */
    fun analyzeMessage(jsonMessage: JSONObject) {
        // Only the first matching check handles a message. A message that matches several types is
        // routed by the order of these branches.
        when {
            jsonMessage.isTLCPriorityResponse() -> {
                analyzeTLCPriorityResponse(jsonMessage)
            }

            jsonMessage.isTimestamp() -> {
                analyzeTimestamp(jsonMessage)
            }

            jsonMessage.isEventDeletion() -> {
                analyzeDeleteEvent(jsonMessage)
            }

            jsonMessage.isErrorEvent() -> {
                analyzeErrorEvent(jsonMessage)
            }

            else -> {
                // Parking is checked before the general event types, so a message that parses as
                // both is only sent to the parking listener.
                val baseParkingEvent = jsonMessage.getParkingEvent()
                if (baseParkingEvent != null) {
                    analyzeBaseParkingEvent(baseParkingEvent)
                }
                else {
                    val basicEvent = jsonMessage.getGeneralEvent()
                    if (basicEvent != null) {
                        analyzeBaseEvent(basicEvent)
                    }
                    else {
                        // Messages that match no known type are still stored as UnknownEvent. This
                        // way they take part in add, change and delete by event ID.
                        addUnknownEvent(jsonMessage)
                    }
                }
            }
        }
    }

    /**
     * Clears all events from the events list.
     * Notifies listeners that all events have been deleted.
     */
    fun clearEvents() {
        // Only the event and parking listeners are told. The traffic light and matrix sign
        // managers get no removal callbacks for the cleared events.
        allEvents.clear()

        eventListener?.onDeleteAllEvents()
        parkingEventListener?.onDeleteAllParkingEvents()

        CITSLogger.logDebug("EventManager", "All events cleared")
    }

    /**
     * Destroys the event manager and clears all data.
     */
    fun destroy() {
        // No listener is told about the cleared events. Only eventListener is detached, and the
        // other listeners stay set.
        allEvents.clear()
        eventListener = null
    }


    /**
     * Returns a copy of the list of actual events.
     * @return a copy of the list of actual events.
     */
    fun getActualEvents(): ArrayList<BaseEvent> {
        // Callers get their own list, so changing it does not change allEvents. The event objects
        // themselves are shared.
        return ArrayList(allEvents)
    }

    /**
     * Handles location updates.
     * @param[location] new geolocation data.
     */
    internal fun onLocationUpdate(location: Location) {
        // The active matrix sign portal is only recomputed while the matrix sign manager asks for
        // it. Traffic signs are updated on every location.
        if (matrixSignManager.checkActiveMatrixSignPortal) {
            matrixSignManager.updateActiveMatrixSignPortal(location)
        }
        trafficSignManager.onLocationUpdate(location)
    }

    /**
     * Updates the configuration of the event manager.
     * @param[configuration] The new configuration to be applied.
     */
    internal fun updateConfiguration(configuration: CITSConfiguration) {
        trafficSignManager.updateConfiguration(configuration)
    }

    /**
     * Updates the registration of the event manager.
     * @param[registration] The new registration to be applied.
     */
    internal fun updateRegistration(registration: CITSRegistration) {
        trafficSignManager.updateRegistration(registration)
    }

    companion object {
        private const val TAG = "EventManager"
    }
}
