package com.landeto.hypervisor.models.enums

/**
 * The kinds of event messages of the hypervisor server, read by name under "type".
 */
enum class EventTypes {
    ETA_EVENT,
    REROUTE_TRIGGER,
    REROUTE_DEVIATION_EVENT,
    INVALID_LOCATION_STATE_EVENT,
    ARRIVAL_DELAY,
    DEPARTURE_DELAY,
    ROUTE_ARRIVAL_DELAY,
    INFEASIBLE,
    CANCELLATION,
    TRANSFER_UPDATE,
    PUBLIC_TRANSPORT_PROGRESS,
    ALTERNATIVE,
    UNKNOWN,
}
