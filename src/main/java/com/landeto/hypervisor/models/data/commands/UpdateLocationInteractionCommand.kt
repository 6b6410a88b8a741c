/*
 * UPDATELOCATION command that carries a LocationMessage as payload "p" and the trip id under "id".
 */
package com.landeto.hypervisor.models.data.commands

import com.landeto.hypervisor.models.data.messages.LocationMessage
import com.landeto.hypervisor.models.enums.CommandStates

class UpdateLocationInteractionCommand(message: LocationMessage, tripId: String) : BaseInteractionCommand(CommandStates.UPDATELOCATION, tripId, message)
