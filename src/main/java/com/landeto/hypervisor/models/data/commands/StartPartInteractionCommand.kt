/*
 * STARTPART command that sends a PartUpdateMessage as payload "p" together with the trip id under
 * "id".
 */
package com.landeto.hypervisor.models.data.commands

import com.landeto.hypervisor.models.data.messages.PartUpdateMessage
import com.landeto.hypervisor.models.enums.CommandStates

class StartPartInteractionCommand(message: PartUpdateMessage, tripId: String) : BaseInteractionCommand(CommandStates.STARTPART, tripId, message)
