/*
 * Maps each HypervisorTransferTypes value to a routing profile string prefixed with "mapbox/":
 * walking for FOOT, driving-traffic for motorised types and cycling for bikes, scooters and
 * similar types.
 */
package com.landeto.hypervisor_converter.extensions

import com.landeto.hypervisor_core.models.enums.HypervisorTransferTypes

/**
 * Types not listed fall to the else branch and yield only the bare prefix "mapbox/".
 */
fun HypervisorTransferTypes.toProfile(): String = "mapbox/" + when (this) {
    HypervisorTransferTypes.FOOT -> "walking"
    HypervisorTransferTypes.CAR,
    HypervisorTransferTypes.TAXI,
    HypervisorTransferTypes.TRUCK,
    HypervisorTransferTypes.SHARED_CAR,
    HypervisorTransferTypes.MOPED,
    HypervisorTransferTypes.SHARED_MOPED -> "driving-traffic"
    HypervisorTransferTypes.BIKE,
    HypervisorTransferTypes.PEDELEC,
    HypervisorTransferTypes.FOLDABLE_BIKE,
    HypervisorTransferTypes.SCOOTER,
    HypervisorTransferTypes.SEGWAY,
    HypervisorTransferTypes.SHARED_SCOOTER,
    HypervisorTransferTypes.E_BIKE,
    HypervisorTransferTypes.SHARED_BIKE -> "cycling"
    else -> ""
}
