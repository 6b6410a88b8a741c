/*
 * Turns each traffic-light portal update from the CITS SDK into one LaneInfo2 per non-null light,
 * and publishes the resulting list. Each light's maneuvers become a lane direction and its signal
 * status a light colour. Its phase time, lane index and GeoJSON position fill in the rest. Every
 * update replaces the whole list: registered listeners get it first, then trafficLightStates emits
 * it.
 */
package app.cits.matrixsign

import app.guidance.LaneInfo2
import landeto.cits.sdk.core.interfaces.CITSTrafficLightListener
import landeto.cits.sdk.core.model.response.TrafficLight
import landeto.cits.sdk.core.model.response.generalObjects.ManeuverDirection
import landeto.cits.sdk.core.model.response.generalObjects.SignaledLane
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import app.util.GeoUtils

object TrafficLightPortalListener : CITSTrafficLightListener {
    /**
     * Only this object writes it, and it stays empty until the first portal arrives.
     */
    private val trafficLightState: MutableStateFlow<List<LaneInfo2>> =
        MutableStateFlow(emptyList())

    @JvmField
    val trafficLightStates: StateFlow<List<LaneInfo2>> = trafficLightState

    /**
     * Callbacks that receive each new list synchronously, before the flow is updated.
     */
    @JvmField
    val listeners: MutableList<Function1<List<LaneInfo2>, Unit>> = mutableListOf()

    override fun onTrafficLightPortal(portal: Array<TrafficLight?>?) {
        // A null portal gives an empty list, which still reaches the listeners and clears the
        // flow.
        val newLaneInfoList: List<LaneInfo2> = portal?.mapNotNull {
            if (it !== null) {
                val eventID = it.info.eventID
                val version = it.info.version

                // A missing maneuver list is logged to Crashlytics as a non-fatal, but the light
                // is still kept, with direction UNKNOWN.
                if (it.signaledLane?.maneuvers === null) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                        .recordException(Throwable("TrafficLight - maneuvers == null - trafficlight sourceID: ${it.info?.sourceID}"))
                }

                // Putting the maneuvers in a set removes order and repeats: maneuvers LEFT,
                // STRAIGHT, LEFT give {STRAIGHT, LEFT}, which matches STRAIGHT_LEFT below.
                val maneuverDirections = it.signaledLane?.maneuvers?.map { it.maneuverDirection }?.toSet()

                // Only exact set matches count. An empty or null set, or U_TURN together with
                // another direction, falls through to UNKNOWN.
                val direction = when {
                    maneuverDirections == setOf(ManeuverDirection.LEFT) -> LaneInfo2.LaneDirection2.LEFT
                    maneuverDirections == setOf(ManeuverDirection.RIGHT) -> LaneInfo2.LaneDirection2.RIGHT
                    maneuverDirections == setOf(ManeuverDirection.STRAIGHT) -> LaneInfo2.LaneDirection2.STRAIGHT
                    maneuverDirections == setOf(ManeuverDirection.U_TURN) -> LaneInfo2.LaneDirection2.U_TURN
                    maneuverDirections == setOf(ManeuverDirection.STRAIGHT, ManeuverDirection.LEFT) -> LaneInfo2.LaneDirection2.STRAIGHT_LEFT
                    maneuverDirections == setOf(ManeuverDirection.STRAIGHT, ManeuverDirection.RIGHT) -> LaneInfo2.LaneDirection2.STRAIGHT_RIGHT
                    maneuverDirections == setOf(ManeuverDirection.STRAIGHT, ManeuverDirection.LEFT, ManeuverDirection.RIGHT) -> LaneInfo2.LaneDirection2.STRAIGHT_LEFT_RIGHT
                    maneuverDirections == setOf(ManeuverDirection.LEFT, ManeuverDirection.RIGHT) -> LaneInfo2.LaneDirection2.LEFT_RIGHT
                    else -> LaneInfo2.LaneDirection2.UNKNOWN
                }

                val status = it.signaledLane.status ?: SignaledLane.Status.OFF

                // A missing status counts as OFF, DARK also shows as OFF, and the amber states map
                // to the orange colours.
                val state: LaneInfo2.LightColor = when (status) {
                    SignaledLane.Status.OFF -> LaneInfo2.LightColor.OFF
                    SignaledLane.Status.DARK -> LaneInfo2.LightColor.OFF
                    SignaledLane.Status.GREEN -> LaneInfo2.LightColor.GREEN
                    SignaledLane.Status.AMBER -> LaneInfo2.LightColor.ORANGE
                    SignaledLane.Status.AMBER_FLICKER -> LaneInfo2.LightColor.ORANGE_BLINKING
                    SignaledLane.Status.RED -> LaneInfo2.LightColor.RED
                }

                val availableTimeRange = it.metadata.timeToPhaseMs.milliseconds

                // Zero or negative times become null here and then Duration.ZERO in the entry, so
                // 4200 ms gives 4.2 s but -300 ms gives zero.
                val timeToNextChange =
                    if (availableTimeRange > 0.milliseconds) availableTimeRange else null

                val priority = it.laneInfo.uniformIndex

                // When no location can be read from the GeoJSON, latitude and longitude stay null.
                val latLng = GeoUtils.toLocation(it.geoJSON)
                LaneInfo2(
                    eventID = eventID,
                    version = version,
                    direction = direction,
                    state = state,
                    timeToNextChange = timeToNextChange ?: Duration.ZERO,
                    priority = priority,
                    latitude = latLng?.latitude,
                    longitude = latLng?.longitude
                )
            } else {
                null
            }
        } ?: emptyList()

        // notify the registered listeners
        listeners.forEach { it(newLaneInfoList) }

        // update the flow
        trafficLightState.value = newLaneInfoList
    }
}
