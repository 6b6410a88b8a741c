/*
 * Sends a DEVIATION command with the DeviatedLocationMessage as payload "p" and the route id as
 * "id".
 */
package com.landeto.hypervisor.models.data.commands

import com.landeto.hypervisor.models.data.messages.DeviatedLocationMessage
import com.landeto.hypervisor.models.enums.CommandStates

class DeviationInteractionCommand(message: DeviatedLocationMessage, routeId: String) : BaseInteractionCommand(CommandStates.DEVIATION, routeId, message)
