/*
 * RECONNECT command that puts the given id under "id" beside the timestamp, without a payload.
 */
package com.landeto.hypervisor.models.data.commands

import com.landeto.hypervisor.models.enums.CommandStates
import com.google.gson.annotations.SerializedName

class ReconnectCommand(@SerializedName("id") val id: String, timestamp: String) : BaseCommand(CommandStates.RECONNECT, timestamp)
