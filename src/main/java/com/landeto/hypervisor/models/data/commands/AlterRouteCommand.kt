/*
 * Builds an ALTERROUTE command whose payload "p" is an Alternative and whose "id" field carries
 * the routeId.
 */
package com.landeto.hypervisor.models.data.commands

import com.landeto.hypervisor.models.data.Alternative
import com.landeto.hypervisor.models.enums.CommandStates

class AlterRouteCommand(message: Alternative, routeId: String) : BaseInteractionCommand(CommandStates.ALTERROUTE, routeId, message)
