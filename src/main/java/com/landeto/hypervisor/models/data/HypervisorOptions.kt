package com.landeto.hypervisor.models.data

import com.landeto.hypervisor.models.enums.AlternativeModi
import com.landeto.hypervisor_core.models.enums.HypervisorSharedMobilityAgencies
import com.landeto.hypervisor_core.models.enums.HypervisorTransferTypes
import java.util.ArrayList

/**
 * Every field is mutable and has a default, so HypervisorOptions() is a complete configuration and
 * callers override only what they need. allowedTransferTypes gets a new list of every
 * HypervisorTransferTypes value per instance, while allowedSharedMobilityProviders defaults to
 * null, not an empty list. copy() is shallow, so copies share these list objects.
 */
data class HypervisorOptions (
        var intervalTime: Long = 15000,
        var intervalTimeAtDestination: Long = 5000,
        var intervalTimeAtDeviation: Long = 5000,
        /** Radius around the user's destination location **/
        var userDestinationRadius: Int = 250,
        /** Amount the user can deviate from the calculated route **/
        var deviationTolerance: Double = 30.0,
        /** Defines at what distance from the user destination location the app will consider the destination has reached **/
        var destinationReachedRadius: Int = 10,
        /** Defines the radius at which to detect if the user is at the end of the current leg **/
        var endOfLegRadius: Int = 250,
        /** Defines whether parts are started automatically **/
        var autoStartPart: Boolean = true,
        /** Defines if alternative routes may be requested **/
        var allowAlternativeRoutes: Boolean = true,
        /** Defines the amount of alternatives that can be requested, the default is 3 **/
        var alternativeRoutesAmount: Int = 3,
        /** Defines the percentage of extra time added if a car part is part of the route, the default is 5% **/
        var carDelayPercentage: Int = 5,
        /** When an alternative is received, specifies whether it replaces the entire route or only the specific part **/
        var replaceEntireRouteOnAlternative: Boolean = true,
        /** List of SharedMobilities to allow **/
        var allowedSharedMobilityProviders: ArrayList<HypervisorSharedMobilityAgencies>? = null,
        /** Defines the AlternativeModi. **/
        var alternativeModi: AlternativeModi = AlternativeModi.SELECTED_MODI,
        /** Defines the allowed transportation types to be used when recalculating an alternative **/
        var allowedTransferTypes: ArrayList<HypervisorTransferTypes> = arrayListOf(*HypervisorTransferTypes.values())
)
