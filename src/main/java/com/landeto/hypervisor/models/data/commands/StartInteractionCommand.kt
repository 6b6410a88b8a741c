/*
 * START command for a trip, whose payload "p" is an empty JSON object.
 */
package com.landeto.hypervisor.models.data.commands

import com.landeto.hypervisor.models.enums.CommandStates
import com.google.gson.JsonObject

class StartInteractionCommand(tripId: String) : BaseInteractionCommand(CommandStates.START, tripId, JsonObject())
