package nl.talririx.route_guidance.models.enums

/**
 * The event types the route guidance server sends in a message's "type" field; any other value is
 * handled as [UNKNOWN].
 */
enum class EventTypes {
    REROUTE_TRIGGER,
    INVALID_LOCATION_STATE_EVENT,
    ETA_EVENT,
    UNKNOWN
}
