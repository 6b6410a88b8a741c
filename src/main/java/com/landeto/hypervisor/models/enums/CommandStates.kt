package com.landeto.hypervisor.models.enums

/** The hypervisor socket's commands are the route guidance socket's (the same "command" names). */
typealias CommandStates = nl.talririx.route_guidance.models.enums.CommandStates
