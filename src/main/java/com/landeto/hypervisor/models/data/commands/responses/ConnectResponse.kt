/*
 * Connection reply that reuses the command envelope, so it parses command, timestamp, success and
 * error, plus a ResponseMessage under "message".
 */
package com.landeto.hypervisor.models.data.commands.responses

import com.landeto.hypervisor.models.data.commands.BaseCommand
import com.landeto.hypervisor.models.data.messages.ResponseMessage
import com.landeto.hypervisor.models.enums.CommandStates
import com.google.gson.annotations.SerializedName

class ConnectResponse(@SerializedName("message") val message: ResponseMessage, command: CommandStates, timestamp: String) : BaseCommand(command, timestamp)
