/*
 * STOP command for a trip, sent with an empty JSON object as its payload.
 */
package com.landeto.hypervisor.models.data.commands

import com.landeto.hypervisor.models.enums.CommandStates
import com.google.gson.JsonObject

class StopInteractionCommand(tripId: String) : BaseInteractionCommand(CommandStates.STOP, tripId, JsonObject())
