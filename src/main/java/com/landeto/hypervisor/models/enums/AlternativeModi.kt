package com.landeto.hypervisor.models.enums

/** Which transport modes an alternative route may use: those of the selected route. */
enum class AlternativeModi {
    SELECTED_MODI
}
