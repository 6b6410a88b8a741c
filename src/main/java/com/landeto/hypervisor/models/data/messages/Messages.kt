package com.landeto.hypervisor.models.data.messages

import com.landeto.hypervisor.models.data.Alternative
import com.landeto.hypervisor.models.data.configs.Config
import com.landeto.hypervisor.models.data.update.TransferUpdate
import com.landeto.hypervisor.models.data.update.Update
import com.landeto.hypervisor_core.models.data.HypervisorRoute
import com.landeto.hypervisor_core.models.data.Location

/** The payloads ("p") of the hypervisor socket's commands and the answers it reads. */
class RouteInfoMessage(val route: HypervisorRoute, val configs: ArrayList<Config>)

class LocationMessage(val location: Location)

class DeviatedLocationMessage(val currentPoint: Location, val pointOut: Location, val route: String?)

class PartUpdateMessage(val update: Update)

class TransferUpdateMessage(val update: TransferUpdate)

/** The alternatives the server offers for the active route. */
class AlternativeRouteMessage(val alternatives: List<Alternative>)

/** The server's answer to CONNECT/RECONNECT: the trip id it gave. */
class ResponseMessage(val id: String?)
