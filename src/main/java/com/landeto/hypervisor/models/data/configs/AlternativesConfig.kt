package com.landeto.hypervisor.models.data.configs

import com.landeto.hypervisor.models.enums.AlternativeModi
import com.landeto.hypervisor_core.models.enums.HypervisorSharedMobilityAgencies
import com.landeto.hypervisor_core.models.enums.HypervisorTransferTypes

/** What alternative routes the server may offer, from the client's HypervisorOptions. */
class AlternativesConfig(
    val alternativeModi: AlternativeModi,
    val allowedTransferTypes: ArrayList<HypervisorTransferTypes>,
    val allowedSharedMobilityProviders: ArrayList<HypervisorSharedMobilityAgencies>?,
    val alternativeRoutesAmount: Int,
    val carDelayPercentage: Int,
)
