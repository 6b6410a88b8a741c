package com.landeto.hypervisor_core.models.enums

/**
 * The providers of shared vehicles. The code names none of them, so none is listed: Gson reads
 * any provider the server sends as null, which the nullable provider fields allow.
 */
enum class HypervisorSharedMobilityAgencies
