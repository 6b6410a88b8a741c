/*
 * STARTTRANSFER command that sends a TransferUpdateMessage as payload "p" together with the trip
 * id under "id".
 */
package com.landeto.hypervisor.models.data.commands

import com.landeto.hypervisor.models.data.messages.TransferUpdateMessage
import com.landeto.hypervisor.models.enums.CommandStates

class StartTransferInteractionCommand(message: TransferUpdateMessage, tripId: String) : BaseInteractionCommand(CommandStates.STARTTRANSFER, tripId, message)
