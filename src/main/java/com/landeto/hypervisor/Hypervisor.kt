/*
 * Runs one guided trip at a time over a websocket. initializeRoute connects and sends the route,
 * startRoute starts leg 0 and a Timer that polls the listener for the device location, and
 * stopRoute tears everything down. Most state lives in properties whose setters fire listener
 * callbacks or socket commands only when the value changes, so one assignment can cascade: a new
 * location can move the active leg, the active part, the polyline and the timer interval. Incoming
 * socket text goes through handleMessages, which logs command acknowledgements and turns events
 * into delay, ETA, stop, reroute and alternative-route state.
 */
package com.landeto.hypervisor


import com.landeto.hypervisor.interfaces.HypervisorListener
import com.landeto.hypervisor.interfaces.HypervisorWebSocketMessageListener
import com.landeto.hypervisor.managers.HypervisorSocketManager
import com.landeto.hypervisor.models.data.Delay
import com.landeto.hypervisor.models.data.Error
import com.landeto.hypervisor.models.data.HypervisorOptions
import com.landeto.hypervisor.models.data.PublicTransportStopInfo
import com.landeto.hypervisor.models.data.commands.AlterRouteCommand
import com.landeto.hypervisor.models.data.commands.DeviationInteractionCommand
import com.landeto.hypervisor.models.data.commands.InitInteractionCommand
import com.landeto.hypervisor.models.data.commands.StartInteractionCommand
import com.landeto.hypervisor.models.data.commands.StartPartInteractionCommand
import com.landeto.hypervisor.models.data.commands.StartTransferInteractionCommand
import com.landeto.hypervisor.models.data.commands.StopInteractionCommand
import com.landeto.hypervisor.models.data.commands.UpdateLocationInteractionCommand
import com.landeto.hypervisor.models.data.commands.responses.AlternativesResponse
import com.landeto.hypervisor.models.data.commands.responses.ArrivalDelayResponse
import com.landeto.hypervisor.models.data.commands.responses.CancellationResponse
import com.landeto.hypervisor.models.data.commands.responses.ConnectResponse
import com.landeto.hypervisor.models.data.commands.responses.DepartureDelayResponse
import com.landeto.hypervisor.models.data.commands.responses.DeviationResponse
import com.landeto.hypervisor.models.data.commands.responses.ETAResponse
import com.landeto.hypervisor.models.data.commands.responses.ETAResponseMessage
import com.landeto.hypervisor.models.data.commands.responses.InfeasibleResponse
import com.landeto.hypervisor.models.data.commands.responses.PublicTransportProgressResponse
import com.landeto.hypervisor.models.data.commands.responses.RouteArrivalDelayResponse
import com.landeto.hypervisor.models.data.commands.responses.TransferUpdateResponse
import com.landeto.hypervisor.models.data.configs.AlternativesConfig
import com.landeto.hypervisor.models.data.configs.Config
import com.landeto.hypervisor.models.data.messages.AlternativeRouteMessage
import com.landeto.hypervisor.models.data.messages.DeviatedLocationMessage
import com.landeto.hypervisor.models.data.messages.LocationMessage
import com.landeto.hypervisor.models.data.messages.PartUpdateMessage
import com.landeto.hypervisor.models.data.messages.RouteInfoMessage
import com.landeto.hypervisor.models.data.messages.TransferUpdateMessage
import com.landeto.hypervisor.models.data.update.TransferUpdate
import com.landeto.hypervisor.models.data.update.Update
import com.landeto.hypervisor.models.enums.CommandStates
import com.landeto.hypervisor.models.enums.DelayTypes
import com.landeto.hypervisor.models.enums.EventTypes
import com.landeto.hypervisor.models.enums.HypervisorWebSocketBaseURL
import com.landeto.hypervisor.models.enums.InfeasibilityReasons
import com.landeto.hypervisor.models.enums.MessageTypes
import com.landeto.hypervisor.models.enums.PublicTransportStopTypes
import com.landeto.hypervisor.models.enums.ZoneRadius
import com.landeto.hypervisor.utils.PolyUtil
import com.landeto.hypervisor.utils.SphericalUtil
import com.landeto.hypervisor_core.extensions.toJSONObject
import com.landeto.hypervisor_core.extensions.convertWKTToLatLngList
import com.landeto.hypervisor_core.logger.HypervisorLogger.Companion.logInfo
import com.landeto.hypervisor_core.models.data.HypervisorRoute
import com.landeto.hypervisor_core.models.data.LatLng
import com.landeto.hypervisor_core.models.data.Location
import com.landeto.hypervisor_core.models.data.Part
import com.landeto.hypervisor_core.models.enums.HypervisorTransferTypes
import com.landeto.hypervisor_core.utils.DateUtil
import com.google.gson.Gson

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import okhttp3.Response

/**
 * Being an object, every caller shares one set of trip fields, which stopRoute puts back to their
 * starting values through setDefaults.
 */
object Hypervisor {

    //region variables/Setters/Getters

    private const val TAG = "Hypervisor"

    // KEYS
    private const val ERROR_RESPONSE_KEY = "error"
    /**
     * Together with ERROR_RESPONSE_KEY this marks a failure envelope: handleMessages treats a
     * message as an error only when success is present and false and error is present too.
     */
    private const val SUCCESS_RESPONSE_KEY = "success"

    /**
     * Read only when initializeRoute opens the connection, so changing it later affects only the
     * next initialization.
     */
    var baseUrl: HypervisorWebSocketBaseURL = HypervisorWebSocketBaseURL.PROD

    /**
     * Index into routeParts of the leg in progress, with -1 before any leg starts. The setter
     * activates the part at the new index and announces legs above 0 only, because leg 0 is
     * announced explicitly by startRoute and startPreviousPart. An index outside routeParts leaves
     * activePart unchanged.
     */
    var activeLegNumber: Int = -1
        private set(value) {
            if (field != value) {
                field = value
                // activeLegNumber here already returns the new value, since the field was assigned
                // on the line above.
                routeParts.getOrNull(activeLegNumber)?.let { it ->
                    activePart = it
                }
                if (field > 0) {
                    webSocketManager.sendMessage(StartPartInteractionCommand(PartUpdateMessage(Update(legNumber = field)), tripId))
                }
            }
        }

    /** Current user location; synced with the websocket while a trip is active. */
    private var userLocation: Location? = null
        set(value) {
            // The field is stored before the checks below run, so a nested assignment that
            // compares equal, such as the one made when a check restarts the timer, is skipped by
            // this test.
            if (field != value) {
                field = value
                value?.let {
                    // Location updates go out only once a connect response has supplied a trip id.
                    if (tripId.isNotEmpty())
                        webSocketManager.sendMessage(UpdateLocationInteractionCommand(LocationMessage(it), tripId))
                    // The part-end check runs first and may advance the leg, so the destination
                    // and deviation checks that follow use the new part's polyline. With
                    // autoStartPart off, the part is still reported finished but the leg stays
                    // until startNextPart is called.
                    if (checkIfUserFinishedCurrentPart(it) && autoStartPart) startNextPart()
                    checkIfUserIsWithinRangeOfDestination(it)
                    checkIfUserIsDeviating(it)
                }
            }
        }

    /**
     * Replacing the part reports the previous one as stopped unless it was already marked
     * finished, then resets the finished flag, parses the new part's WKT geometry into
     * routePolyline and reports the new part as started. Setting null only reports the stop.
     */
    private var activePart: Part? = null
        set(value) {
            if (field != value) {
                field?.let {
                    if (!routePartFinished)
                        hypervisorListener?.onRoutePartStopped(it)
                }
                field = value
                value?.let {
                    routePartFinished = false
                    routePolyline = it.geo.convertWKTToLatLngList()
                    hypervisorListener?.onRoutePartStarted(it)
                }
            }
        }

    /**
     * Parts in leg order, indexed by activeLegNumber. onRouteUpdated fires only when a non-empty
     * list is replaced, so the first assignment after a reset is silent while clearing a filled
     * list reports an empty route. Comparison is by content, so an equal list neither notifies nor
     * reassigns.
     */
    private var routeParts: ArrayList<Part> = arrayListOf()
        set(value) {
            if (field != value) {
                if (routeParts.isNotEmpty()) hypervisorListener?.onRouteUpdated(HypervisorRoute(value))
                field = value
            }
        }

    /**
     * Current part's geometry; deviation is measured against it, and its last point is the target
     * of checkIfUserIsWithinRangeOfDestination.
     */
    private var routePolyline: List<LatLng>? = null
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Setting a route sends the init command, except while alternatives are pending:
     * startAlterRoute assigns the chosen alternative before clearing alternativeRoutes, so that
     * switch sends AlterRouteCommand instead of a second init. A route without parts leaves no
     * parts and an empty polyline.
     */
    private var activeRoute: HypervisorRoute? = null
        set(value) {
            if (field != value) {
                field = value
                value?.let {
                    if (alternativeRoutes == null) webSocketManager.sendMessage(InitInteractionCommand(RouteInfoMessage(it, getAllowedTransferTypes()), tripId))
                    // The route's own list is assigned, not copied, so in-place writes in
                    // updateRoutePart also change the route's parts.
                    if (it.parts.isNotEmpty()) { routeParts = it.parts } else {
                        routeParts = arrayListOf()
                        routePolyline = listOf()
                    }
                }
            }
        }

    /**
     * A non-null value hands the listener only the routes; the full entries stay here so
     * startAlterRoute can find the one matching a chosen route and send it back.
     */
    private var alternativeRoutes: AlternativeRouteMessage? = null
        set(value) {
            if (field != value) {
                field = value
                value?.let {
                    hypervisorListener?.onAlternativeRoutesReceived(ArrayList(it.alternatives.map { it.route }))
                }
            }
        }

    /**
     * True once the current part was reported finished, at the end-of-part radius or at the
     * destination; it keeps the activePart setter from also reporting that part as stopped.
     */
    private var routePartFinished: Boolean = false
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /** Listener that receives the route and event callbacks. */
    private var hypervisorListener: HypervisorListener? = null
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /** The [apiKey] gets passed to the websocket in order to initialize a connection*/
    private var apiKey: String = ""
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /** Tracking time between two location updates */
    private var checkLocationTimer: Timer? = null
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /** Tracking Socket Manager to handle all socket events. */
    private val webSocketManager = HypervisorSocketManager()

    /** Id of the current trip, sent with every command. */
    private var tripId: String = ""
        set(value) {
            if (field != value) {
                field = value
                webSocketManager.setRouteId(value)
            }
        }

    /**
     * Each change tells the listener and restarts the timer, so polling switches to or from the
     * deviation interval at once. Returning to the route clears deviatedLocation, so a later
     * departure starts from a fresh point.
     */
    private var isUserDeviating: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                hypervisorListener?.onUserDeviatedFromRoute(field)

                startCheckingLocation()

                if (!isUserDeviating) deviatedLocation = null
            }
        }

    /** tracking distance between user and destination */
    private var distance: Double? = null
        set(value) {
            // Null means outside userDestinationRadius; the listener hears each change, including
            // the change to null when the user leaves the radius.
            if (field != value) {
                field = value
                hypervisorListener?.onUserInRangeOfDestination(field)
            }
        }

    /**
     * Like the infeasible, stop info and ETA setters below, the listener hears a value only when
     * it differs from the last one, so an equal repeated event is not reported again, and null is
     * never forwarded.
     */
    private var delay: Delay? = null
        set(value) {
            if (field != value) {
                field = value
                field?.let {
                    hypervisorListener?.onDelayReceived(it)
                }
            }
        }

    private var infeasible: InfeasibilityReasons? = null
        set(value) {
            if (field != value) {
                field = value
                field?.let {
                    hypervisorListener?.onInfeasibleReceived(it)
                }
            }
        }

    private var publicTransferStopInfo: PublicTransportStopInfo? = null
        set(value) {
            if (field != value) {
                field = value
                field?.let {
                    hypervisorListener?.onPublicTransportStopChanged(it)
                }
            }
        }

    private var eta: ETAResponseMessage? = null
        set(value) {
            if (field != value) {
                field = value
                field?.let {
                    hypervisorListener?.onETAChanged(it)
                }
            }
        }

    /**
     * Point where the user left the route in the current deviation.
     */
    private var deviatedLocation: Location? = null
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Distance from the user to either the next part's first point or the current polyline's end,
     * whichever check wrote last. A change derives distance and isUserWithInDestination from
     * userDestinationRadius: with a radius of 100, a value of 80 gives distance 80 and true, while
     * 120 gives null and false. Within OUTER_RADIUS of an active trip it also sends a transfer
     * update for the current leg.
     */
    private var distanceFromTransferZone: Double = 0.0
        set(value) {
            if (field != value) {
                field = value
                if (distanceFromTransferZone <= userDestinationRadius)
                    distance = distanceFromTransferZone
                else distance = null

                isUserWithInDestination = distanceFromTransferZone <= userDestinationRadius

                if (distanceFromTransferZone <= ZoneRadius.OUTER_RADIUS.radius && tripId.isNotEmpty())
                    // Zones count inward: 0 within INNER_RADIUS, 1 within MIDDLE_RADIUS, otherwise
                    // 2 up to OUTER_RADIUS; beyond that nothing is sent.
                    webSocketManager.sendMessage(StartTransferInteractionCommand(TransferUpdateMessage(TransferUpdate(leg = activeLegNumber, zone = when {
                        field <= ZoneRadius.INNER_RADIUS.radius -> 0
                        field <= ZoneRadius.MIDDLE_RADIUS.radius -> 1
                        else -> 2
                    })), tripId))

            }
        }
    /**
     * A change restarts the timer so the destination interval applies inside the radius, unless
     * the user is also deviating, which takes priority in startCheckingLocation.
     */
    private var isUserWithInDestination: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                startCheckingLocation()
            }
        }

    private var hypervisorOptions: HypervisorOptions = HypervisorOptions()
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Message listener for Hypervisor callbacks
     */
    private val hypervisorWebsocketMessageListener = object : HypervisorWebSocketMessageListener {
        // Only message text is acted on; the connected flag is set when the server's connect
        // command is parsed, not in onConnected.
        override fun onConnected(response: Response) {}
        override fun onMessage(message: String) {
            handleMessages(message)
        }

        override fun onClose() {}
        override fun onFailed(response: Response) {}
    }

    /**
     * These getters read hypervisorOptions on each use, so new options apply at the next check,
     * while interval changes wait for the next startCheckingLocation.
     */
    private val autoStartPart get() = hypervisorOptions.autoStartPart
    private val locationIntervalCheck get() = hypervisorOptions.intervalTime
    private val locationIntervalAtDestinationCheck get() = hypervisorOptions.intervalTimeAtDestination
    private val locationIntervalAtDeviationCheck get() = hypervisorOptions.intervalTimeAtDeviation
    private val userDestinationRadius get() = hypervisorOptions.userDestinationRadius
    private val endOfPartRadius get() = hypervisorOptions.endOfLegRadius
    private val destinationReachedRadius get() = hypervisorOptions.destinationReachedRadius
    private val routeDeviationTolerance get() = hypervisorOptions.deviationTolerance

    //endregion

    //region Handling

    private fun checkIfUserFinishedCurrentPart(userLocation: Location): Boolean {
        // check if there is an active part
        activePart ?: return false

        // check if the end of part location is valid if not return false
        val partEndLatLng = routeParts.getOrNull(activeLegNumber + 1)?.geo?.convertWKTToLatLngList()?.firstOrNull() ?: return false

        // On the last leg there is no next part, so the method already returned false and arrival
        // is left to the destination check. Writing here runs the distanceFromTransferZone setter.
        distanceFromTransferZone = SphericalUtil.computeDistanceBetween(LatLng(userLocation.latitude, userLocation.longitude), partEndLatLng)

        // Finishing is reported before the caller advances, and routePartFinished keeps the
        // activePart setter from also reporting this part as stopped.
        if (distanceFromTransferZone <= endOfPartRadius) {
            activePart?.let {
                routePartFinished = true
                hypervisorListener?.onRoutePartFinished(it)
            }
            return true
        }
        return false
    }

    /**
     * Uses routeDeviationTolerance against the current polyline; with no polyline yet it returns
     * without touching the deviation state.
     */
    private fun checkIfUserIsDeviating(userLocation: Location) {
        val isUserWithInRange = PolyUtil.isLocationOnPath(LatLng(latitude = userLocation.latitude, longitude = userLocation.longitude), routePolyline ?: return, true, routeDeviationTolerance)
        // The flag is set before the branch so its setter's callback and timer restart run on each
        // change of state. A deviation command also needs activeRoute, since it carries the full
        // route WKT.
        isUserDeviating = !isUserWithInRange
        if (!isUserWithInRange) {
            // the first location off the route is kept; later deviations are reported from it
            deviatedLocation?.let { pointOut ->
                activeRoute?.let { route ->
                    webSocketManager.sendMessage(DeviationInteractionCommand(
                        DeviatedLocationMessage(
                            currentPoint = userLocation, pointOut = pointOut, route = route.fullRouteWKTString
                        ), tripId
                    ))
                }
            } ?: run { deviatedLocation = userLocation }
        }
    }

    /**
     * Runs after the part-end check, so its distance to the current part's end is the one left in
     * distanceFromTransferZone. Arrival counts only on the last part within
     * destinationReachedRadius, and each new location inside that radius repeats both callbacks.
     */
    private fun checkIfUserIsWithinRangeOfDestination(userLocation: Location) {
        val destinationLatLng = routePolyline?.lastOrNull() ?: return
        distanceFromTransferZone = SphericalUtil.computeDistanceBetween(LatLng(userLocation.latitude, userLocation.longitude), destinationLatLng)
        val lastPart = routeParts.lastOrNull() ?: return
        if (activePart == lastPart && distanceFromTransferZone <= destinationReachedRadius) {
            routePartFinished = true
            hypervisorListener?.onRoutePartFinished(lastPart)
            hypervisorListener?.onDestinationReached()
        }
    }

    /**
     * Builds the single config sent with the init command. SEGWAY and TRANSFER are removed from
     * the options' own list in place, so they are gone from hypervisorOptions too, and repeated
     * calls remove nothing more.
     */
    private fun getAllowedTransferTypes(): ArrayList<Config> {
        hypervisorOptions.allowedTransferTypes.apply { removeAll(arrayListOf(HypervisorTransferTypes.SEGWAY, HypervisorTransferTypes.TRANSFER)) }
        return arrayListOf(
            Config(
                alternatives = AlternativesConfig(
                    alternativeModi = hypervisorOptions.alternativeModi,
                    allowedTransferTypes = hypervisorOptions.allowedTransferTypes,
                    allowedSharedMobilityProviders = hypervisorOptions.allowedSharedMobilityProviders,
                    alternativeRoutesAmount = hypervisorOptions.alternativeRoutesAmount,
                    carDelayPercentage = hypervisorOptions.carDelayPercentage,
                )
            )
        )
    }

    /**
     * Shares the object lock with updateLocation, so socket messages and timer checks never change
     * state at the same time. A message is tried as an error envelope, then as a command
     * acknowledgement, then as a typed event; anything else goes to the listener as UNKNOWN.
     */
    @Synchronized
    private fun handleMessages(message: String) {
        // Text that does not parse as JSON is only logged and dropped.
        val json = message.toJSONObject() ?: run {
            logInfo(TAG, "Can't handle message received from websocket.")
            return
        }
        json.let {
            if (it.has(SUCCESS_RESPONSE_KEY) && !it.getBoolean(SUCCESS_RESPONSE_KEY) && it.has(ERROR_RESPONSE_KEY)) {
                Gson().fromJson(it.getString(ERROR_RESPONSE_KEY), Error::class.java).apply {
                    logInfo(
                        TAG, "Websocket error with [code: $code, [title: $title] and [details: ${detail}]"
                    )
                }
                return
            }

            if (it.has(MessageTypes.COMMAND.type)) {
                when (Gson().fromJson(it.getString(MessageTypes.COMMAND.type), CommandStates::class.java) as CommandStates) {
                    CommandStates.CONNECT, CommandStates.RECONNECT -> {
                        logInfo(TAG, "Connected with websocket.")
                        // A missing id keeps the current one, so a reconnect without an id
                        // continues the same trip; the tripId setter also passes the id to the
                        // socket manager.
                        tripId = Gson().fromJson(message, ConnectResponse::class.java).message.id ?: tripId
                        webSocketManager.setConnected(true)
                    }

                    CommandStates.START -> logInfo(TAG, "Route started with websocket.")
                    CommandStates.STOP -> {
                        logInfo(TAG, "Route stopped with websocket.")
                        // With no id, location and transfer updates stop being sent until a new
                        // connect response arrives.
                        tripId = ""
                    }

                    CommandStates.STARTPART -> logInfo(TAG, "Route part started with websocket.")
                    CommandStates.STARTTRANSFER -> logInfo(TAG, "Transfer started with websocket.")
                    CommandStates.UPDATELOCATION -> logInfo(TAG, "Location synced with websocket.")
                    CommandStates.DEVIATION -> logInfo(TAG, "Deviation synced with websocket.")
                    CommandStates.INIT -> logInfo(TAG, "Route initialized with websocket.")
                    CommandStates.ALTERROUTE -> logInfo(TAG, "Alternative route initiated with websocket.")
                }
            } else if (it.has(MessageTypes.TYPE.type)) {

                // The listener gets every typed event's full JSON first; types without a case
                // below are then reported a second time as UNKNOWN.
                hypervisorListener?.onEventReceived(it.toString(), Gson().fromJson(it.getString(MessageTypes.TYPE.type), EventTypes::class.java))
                when (Gson().fromJson(it.getString(MessageTypes.TYPE.type), EventTypes::class.java)) {
                    EventTypes.REROUTE_DEVIATION_EVENT -> {
                        logInfo(TAG, "New route found because of deviation [response: $message]")
                        // The reroute replaces the active part's geometry, distance and times
                        // through updateRoutePart.
                        updateRoutePart(Gson().fromJson(message, DeviationResponse::class.java))
                    }

                    EventTypes.ETA_EVENT -> {
                        logInfo(TAG, "New ETA event [response: $message]")
                        eta = Gson().fromJson(message, ETAResponse::class.java).message
                    }

                    // Every delay type fills the same delay property, so a delay of another type
                    // replaces the last one.
                    EventTypes.ARRIVAL_DELAY -> {
                        logInfo(TAG, "Arrival delay event [response: $message]")
                        delay = Delay(
                            type = DelayTypes.ARRIVAL, message = (Gson().fromJson(message, ArrivalDelayResponse::class.java) as ArrivalDelayResponse).message.arrivalDelayMs
                        )
                    }

                    EventTypes.DEPARTURE_DELAY -> {
                        logInfo(TAG, "Departure delay event [response: $message]")
                        delay = Delay(
                            type = DelayTypes.DEPARTURE, message = (Gson().fromJson(message, DepartureDelayResponse::class.java) as DepartureDelayResponse).message.departureDelayMs
                        )
                    }

                    EventTypes.INFEASIBLE -> {
                        logInfo(TAG, "Infeasible event [response: $message]")
                        infeasible = Gson().fromJson(message, InfeasibleResponse::class.java).message.infeasibilityReason
                    }

                    EventTypes.ROUTE_ARRIVAL_DELAY -> {
                        logInfo(TAG, "Route arrival delay event [response: $message]")
                        delay = Delay(
                            type = DelayTypes.ROUTE_ARRIVAL, message = (Gson().fromJson(message, RouteArrivalDelayResponse::class.java) as RouteArrivalDelayResponse).message.delayMs
                        )
                    }

                    // Cancellation and transfer updates wrap their single stop in a list, and
                    // progress passes its whole list, so the listener gets one shape for all
                    // three.
                    EventTypes.CANCELLATION -> {
                        logInfo(TAG, "Transfer cancellation event [response: $message]")
                        publicTransferStopInfo = PublicTransportStopInfo(
                            type = PublicTransportStopTypes.CANCELLATION, publicTransferStops = arrayListOf((Gson().fromJson(message, CancellationResponse::class.java) as CancellationResponse).message.cancelledPublicTransportStop)
                        )
                    }

                    EventTypes.TRANSFER_UPDATE -> {
                        logInfo(TAG, "Transfer updated event [response: $message]")
                        publicTransferStopInfo = PublicTransportStopInfo(
                            type = PublicTransportStopTypes.UPDATE,
                            publicTransferStops = arrayListOf((Gson().fromJson(message, TransferUpdateResponse::class.java) as TransferUpdateResponse).message.transferUpdatePublicTransportStop),
                        )
                    }

                    EventTypes.PUBLIC_TRANSPORT_PROGRESS -> {
                        logInfo(TAG, "Transfer progress event [response: $message]")
                        publicTransferStopInfo = PublicTransportStopInfo(
                            type = PublicTransportStopTypes.PROGRESS,
                            publicTransferStops = (Gson().fromJson(message, PublicTransportProgressResponse::class.java) as PublicTransportProgressResponse).message.progressPublicTransportStops,
                        )
                    }

                    // Storing the alternatives forwards their routes to the listener; one of them
                    // can then be passed to startAlterRoute.
                    EventTypes.ALTERNATIVE -> {
                        logInfo(TAG, "${message}Alternative event received ")
                        alternativeRoutes = Gson().fromJson(message, AlternativesResponse::class.java).message
                    }

                    else -> hypervisorListener?.onEventReceived(it.toString(), EventTypes.UNKNOWN)
                }
            } else {
                hypervisorListener?.onEventReceived(it.toString(), EventTypes.UNKNOWN)
            }
        }
    }


    //endregion

    //region helper methods

    private fun setDefaults() {
        // The listener is cleared before the other fields, so the resets below run their setters
        // without callbacks reaching it. Some of these setters restart the location timer, which
        // is why stopRoute cancels it again afterwards.
        userLocation = null
        hypervisorListener = null
        apiKey = ""
        isUserDeviating = false
        tripId = ""
        alternativeRoutes = null
        setDefaultsForAlternative()
        deviatedLocation = null
        // tripId is already empty here, so resetting the distance sends no transfer update, though
        // it passes through isUserWithInDestination true before the next line sets it false.
        distanceFromTransferZone = 0.0
        isUserWithInDestination = false
        hypervisorOptions = HypervisorOptions()
    }

    /**
     * Clears only route state and keeps the connection, trip id and options. With the listener
     * set, the old part is reported stopped unless finished, and a filled part list is replaced by
     * an empty route update. activeLegNumber -1 finds no part and sends nothing.
     */
    private fun setDefaultsForAlternative() {
        activeRoute = null
        activePart = null
        routePolyline = null
        routePartFinished = false
        activeLegNumber = -1
        routeParts = arrayListOf()
    }

    /**
     * Method to start the [TimerTask] that keeps updating the user location.
     */
    private fun startCheckingLocation() {
        // Only one polling loop runs because the old timer is cancelled first. Interval priority
        // is deviation, then destination, then normal. The task starts with zero delay and
        // updateLocation is also called directly, so each restart checks at once.
        checkLocationTimer?.cancel()
        (if (isUserDeviating) locationIntervalAtDeviationCheck else if (isUserWithInDestination) locationIntervalAtDestinationCheck else locationIntervalCheck).let { interval ->
            (Timer().apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        updateLocation()
                    }
                }, 0, interval)
            }).let {
                checkLocationTimer = it
                updateLocation()
            }
        }
    }

    /**
     * Method to stop the [TimerTask] that keeps updating the user location.
     */
    private fun stopCheckingLocation() {
        // The timer reference is kept; a later startCheckingLocation cancels it again before
        // replacing it.
        checkLocationTimer?.cancel()
    }

    /**
     * Turns the listener's last known position into a Location, running every per-location check
     * in the userLocation setter. Without a listener or position the location becomes null and
     * nothing is checked or sent. Both timestamps come from the fix time, speed and bearing are
     * truncated (4.9 becomes 4), and the active part's mode name or an empty string is attached.
     */
    @Synchronized
    internal fun updateLocation() {
        userLocation = hypervisorListener?.lastKnownLocation?.let {
            /** creating a [Location] which gets sent to the websocket */
            Location(
                deviceType = "1", dataSource = 1, timestamp = DateUtil.dataFormatter.format(Date(it.time)), latitude = it.latitude, longitude = it.longitude, speed = it.speed.toInt(), bearing = it.bearing.toInt(), gpsTimestamp = DateUtil.dataFormatter.format(Date(it.time)), activePartType = activePart?.mode?.name ?: ""
            )
        }
    }

    /**
     * Rebuilds the active part from a reroute: new geometry, distance and times, same mode and
     * transport info. The slot is written in place, bypassing the routeParts setter, so
     * onRouteUpdated is called by hand. Assigning the new part reports the old one stopped unless
     * finished, starts the new one and replaces the polyline. Without an active part nothing
     * happens.
     */
    private fun updateRoutePart(deviationResponse: DeviationResponse) {
        activePart?.let { activePartToUpdate ->
            Part(
                geo = deviationResponse.message.geo,
                mode = activePartToUpdate.mode,
                distance = deviationResponse.message.distance,
                departureTime = deviationResponse.message.departureTime,
                arrivalTime = deviationResponse.message.arrivalTime,
                publicTransportInfo = activePartToUpdate.publicTransportInfo,
                sharedMobilityInfo = activePartToUpdate.sharedMobilityInfo,
            ).let {
                routeParts[activeLegNumber] = it
                hypervisorListener?.onRouteUpdated(HypervisorRoute(routeParts))
                activePart = it
            }
        }
    }

    /**
     * Options must be stored before the route, since the init config built by the activeRoute
     * setter reads allowed transfer types from them. startRoute must follow before legs or
     * location checks begin.
     */
    fun initializeRoute(route: HypervisorRoute, apiKey: String, hypervisorListener: HypervisorListener, hypervisorOptions: HypervisorOptions = HypervisorOptions()) {
        this.apiKey = apiKey
        this.hypervisorOptions = hypervisorOptions
        this.hypervisorListener = hypervisorListener

        webSocketManager.connectWebSocket(
            url = baseUrl,
            apiKey = apiKey,
            hypervisorWebSocketMessageListener = hypervisorWebsocketMessageListener,
        )

        activeRoute = route

    }

    /**
     * Method to start next active part
     */
    fun startNextPart() {
        // Before any leg is active activePart is null, so this moves from -1 to leg 0; on the last
        // part it does nothing. An empty part list makes last() throw.
        if (activePart != routeParts.last()) activeLegNumber++
    }

    /**
     * Method to start previous active part
     */
    fun startPreviousPart() {
        // Going back to leg 0 is announced here because the setter announces only legs above 0. On
        // the first part nothing happens; an empty list makes first() throw.
        if (activePart != routeParts.first()) {
            activeLegNumber--
            if (activeLegNumber == 0) webSocketManager.sendMessage(StartPartInteractionCommand(PartUpdateMessage(Update(legNumber = 0)), tripId))
        }
    }

    /**
     * A route not among the offered alternatives, compared by equality, is ignored. The old route
     * is reported stopped and route state cleared, and the new route is set while
     * alternativeRoutes is still non-null, so no init command goes out. AlterRouteCommand is sent
     * instead, the alternatives are cleared without a callback, and leg 0 is activated without a
     * start-part command before polling restarts.
     */
    fun startAlterRoute(route: HypervisorRoute) {
        val alternative = alternativeRoutes?.alternatives?.firstOrNull { it.route == route } ?: return
        activeRoute?.let { route ->
            hypervisorListener?.onRouteStopped(route)
        }
        setDefaultsForAlternative()
        activeRoute = alternative.route
        activeRoute?.let { route ->
            webSocketManager.sendMessage(AlterRouteCommand(alternative, tripId))

            alternativeRoutes = null
            activeLegNumber = 0

            startCheckingLocation()

            hypervisorListener?.onRouteStarted(route)
        } ?: throw UnsupportedOperationException("There is no active route to start.")
    }

    /**
     * Method to start the initialized route.
     */
    fun startRoute() {
        // Throws unless initializeRoute ran first. Start and leg-0 commands are sent explicitly
        // because the activeLegNumber setter announces only legs above 0; the setter then
        // activates part 0.
        activeRoute?.let { route ->
            hypervisorListener?.onRouteStarted(route)
            webSocketManager.apply {
                sendMessage(StartInteractionCommand(tripId))
                sendMessage(StartPartInteractionCommand(PartUpdateMessage(Update(legNumber = 0)), tripId))
            }
            activeLegNumber = 0

            startCheckingLocation()
        } ?: throw UnsupportedOperationException("You should first initialize the route before starting it.")
    }

    fun stopRoute() {
        // cancel timer for checking user location
        stopCheckingLocation()

        // notify the listener that the route stopped
        activeRoute?.let { route -> hypervisorListener?.onRouteStopped(route) }

        // this is to make sure we stop the socket manager from reconnecting as we manually disconnecting it.
        webSocketManager.apply {
            setReconnect(false)
            // Sent while tripId still holds the trip, since setDefaults clears it next.
            sendMessage(StopInteractionCommand(tripId))
            setDefaults()
            // Resetting the deviation and destination flags in setDefaults can restart the timer,
            // so it is cancelled again.
            stopCheckingLocation()
            disconnectWebSocket()
        }
    }


    //endregion

}
