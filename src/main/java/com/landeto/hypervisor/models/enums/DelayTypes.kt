package com.landeto.hypervisor.models.enums

/** Which delay event a [com.landeto.hypervisor.models.data.Delay] came from. */
enum class DelayTypes {
    ARRIVAL,
    DEPARTURE,
    ROUTE_ARRIVAL
}
