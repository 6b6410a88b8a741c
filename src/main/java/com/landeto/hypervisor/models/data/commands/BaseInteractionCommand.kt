/*
 * Adds the trip or route id as "id" and the payload as "p" to the command envelope.
 */
package com.landeto.hypervisor.models.data.commands

import com.landeto.hypervisor.models.enums.CommandStates
import com.google.gson.annotations.SerializedName

/**
 * The payload is typed Any, so each subclass decides what object goes under "p".
 */
abstract class BaseInteractionCommand(command: CommandStates, @SerializedName("id") var tripId: String, @SerializedName("p") open val message: Any) : BaseCommand(command)
