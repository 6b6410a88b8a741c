/*
 * Opening CONNECT command that carries only a timestamp, with no trip id or payload.
 */
package com.landeto.hypervisor.models.data.commands

import com.landeto.hypervisor.models.enums.CommandStates

class ConnectCommand(timestamp: String) : BaseCommand(CommandStates.CONNECT, timestamp)
