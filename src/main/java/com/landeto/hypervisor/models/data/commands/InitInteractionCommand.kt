/*
 * INIT command that sends the RouteInfoMessage under "p", with the route id placed in "id".
 */
package com.landeto.hypervisor.models.data.commands

import com.landeto.hypervisor.models.data.messages.RouteInfoMessage
import com.landeto.hypervisor.models.enums.CommandStates

class InitInteractionCommand(message: RouteInfoMessage, routeId: String) : BaseInteractionCommand(CommandStates.INIT, routeId, message)
