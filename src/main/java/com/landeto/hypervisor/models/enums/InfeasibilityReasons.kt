package com.landeto.hypervisor.models.enums

/**
 * The reason the server gives for an infeasible route. The code names no reason, so Gson reads
 * every name it receives as null.
 */
enum class InfeasibilityReasons
