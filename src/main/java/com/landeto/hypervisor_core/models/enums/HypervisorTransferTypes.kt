package com.landeto.hypervisor_core.models.enums

/**
 * The ways a part of a route is travelled; Gson reads them by name ("CAR", "FOOT", ...).
 * TRANSFER is the change between two modes.
 */
enum class HypervisorTransferTypes {
    FOOT,
    CAR,
    TAXI,
    TRUCK,
    SHARED_CAR,
    MOPED,
    SHARED_MOPED,
    BIKE,
    PEDELEC,
    FOLDABLE_BIKE,
    SCOOTER,
    SEGWAY,
    SHARED_SCOOTER,
    E_BIKE,
    SHARED_BIKE,
    TRANSFER,
}
