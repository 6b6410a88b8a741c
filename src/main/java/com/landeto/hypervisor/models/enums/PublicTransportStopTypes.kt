package com.landeto.hypervisor.models.enums

/** Which public transport event a [com.landeto.hypervisor.models.data.PublicTransportStopInfo] came from. */
enum class PublicTransportStopTypes {
    CANCELLATION,
    UPDATE,
    PROGRESS
}
