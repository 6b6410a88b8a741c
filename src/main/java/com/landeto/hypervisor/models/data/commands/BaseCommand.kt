/*
 * Base JSON envelope for the command classes and ConnectResponse, with the command kind written
 * under "command".
 */
package com.landeto.hypervisor.models.data.commands

import com.landeto.hypervisor.models.data.Error
import com.landeto.hypervisor.models.enums.CommandStates
import com.google.gson.annotations.SerializedName

/**
 * Subclasses set only command and sometimes timestamp, so success and error stay null unless Gson
 * fills them when parsing a reply.
 */
abstract class BaseCommand(@SerializedName("command") open val command: CommandStates,
						   @SerializedName("timestamp") open val timestamp: String? = null,
						   @SerializedName("success") val success: Boolean? = null,
						   @SerializedName("error") val error: Error? = null)
