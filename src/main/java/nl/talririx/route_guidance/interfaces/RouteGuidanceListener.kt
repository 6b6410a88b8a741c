/*
 * Callback contract for route guidance events. Implementers receive socket status changes,
 * invalid-location and reroute-trigger events, ETA updates, and raw notification text tagged with
 * its EventTypes value.
 */
package nl.talririx.route_guidance.interfaces

import nl.talririx.route_guidance.models.data.ETA
import nl.talririx.route_guidance.models.data.WebSocketEvent
import nl.talririx.route_guidance.models.data.events.InvalidLocationEvent
import nl.talririx.route_guidance.models.data.events.RerouteTriggerEvent
import nl.talririx.route_guidance.models.enums.EventTypes

interface RouteGuidanceListener {
    fun onWebSocketStatusChanged(webSocketEvent: WebSocketEvent)
    fun onInvalidLocation(invalidLocationEvent: InvalidLocationEvent)
    fun onRerouteTrigger(rerouteTriggerEvent: RerouteTriggerEvent)
    fun onETAChanged(eta: ETA)
    fun onNotificationReceived(event: String, eventType: EventTypes)
}
