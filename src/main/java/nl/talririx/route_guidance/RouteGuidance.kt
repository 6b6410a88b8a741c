/*
 * Runs one route guidance session over a websocket, shared process-wide as a singleton. initialize
 * stores the route, key, listener and event subscriptions, then opens the socket with an empty
 * guidance id. The server's CONNECT reply supplies the id and triggers an Init message carrying
 * the active route, and the INIT reply in turn triggers Start. Every incoming text frame reaches
 * handleMessages through the private socket listener, which decodes it as a command reply or an
 * event notification and forwards results to the RouteGuidanceListener. alterRoute keeps a pending
 * route that becomes active only once the server confirms it, and stop sends Stop, clears state
 * and disconnects.
 */
package nl.talririx.route_guidance

import com.google.gson.Gson
import okhttp3.Response
import nl.talririx.route_guidance.extensions.toJSONObject
import nl.talririx.route_guidance.interfaces.RouteGuidanceListener
import nl.talririx.route_guidance.interfaces.RouteGuidanceWebSocketMessageListener
import nl.talririx.route_guidance.logger.RouteGuidanceLogger.Companion.logError
import nl.talririx.route_guidance.logger.RouteGuidanceLogger.Companion.logInfo
import nl.talririx.route_guidance.managers.RouteGuidanceSocketManager
import nl.talririx.route_guidance.models.data.ETA
import nl.talririx.route_guidance.models.data.Route
import nl.talririx.route_guidance.models.data.WebSocketEvent
import nl.talririx.route_guidance.models.data.messages.AlterRouteMessage
import nl.talririx.route_guidance.models.data.messages.InitMessage
import nl.talririx.route_guidance.models.data.messages.PingMessage
import nl.talririx.route_guidance.models.data.messages.PongMessage
import nl.talririx.route_guidance.models.data.messages.ResponseMessage
import nl.talririx.route_guidance.models.data.messages.StartMessage
import nl.talririx.route_guidance.models.data.messages.StopMessage
import nl.talririx.route_guidance.models.data.notifications.EtaNotification
import nl.talririx.route_guidance.models.data.notifications.InvalidLocationNotification
import nl.talririx.route_guidance.models.data.notifications.ReRouteTriggerNotification
import nl.talririx.route_guidance.models.data.payloads.AlterRoutePayload
import nl.talririx.route_guidance.models.data.payloads.InitPayload
import nl.talririx.route_guidance.models.enums.CommandStates
import nl.talririx.route_guidance.models.enums.EventTypes
import nl.talririx.route_guidance.models.enums.MessageTypes
import nl.talririx.route_guidance.models.enums.WebSocketBaseURL
import nl.talririx.route_guidance.models.enums.WebSocketEvents
import nl.talririx.route_guidance.models.data.Error

/**
 * Only reachable through getInstance, so all callers share one session state, one socket manager
 * and one listener.
 */
class RouteGuidance private constructor() {

    companion object Companion {
        private const val TAG = "RouteGuidance"
        private const val SUCCESS_RESPONSE_KEY = "success"
        private const val ERROR_RESPONSE_KEY = "error"

        @Volatile
        private var instance: RouteGuidance? = null

        /**
         * Double-checked locking: once the instance exists it is returned without locking, and the
         * second null check inside synchronized stops two threads that both saw null from each
         * building an instance.
         */
        fun getInstance(): RouteGuidance {
            return instance ?: synchronized(this) {
                instance ?: RouteGuidance().also { instance = it }
            }
        }

        private fun createGson(): Gson = Gson()
    }

    /* Manager & Utils Stuff */
    private val gson: Gson by lazy { createGson() }

    /* Defaults to staging */
    var baseUrl: WebSocketBaseURL = WebSocketBaseURL.STAGING

    /**
     * Owns the socket; handleMessages sets its isConnected flag and sends every outgoing message
     * through it.
     */
    internal val webSocketManager = RouteGuidanceSocketManager()

    /**
     * The setter pushes each new id to the socket manager so both hold the same value; assigning
     * the id it already has does nothing.
     */
    private var guidanceId = ""
        set(value) {
            if (field != value) {
                field = value
                webSocketManager.guidanceId = value
            }
        }

    private var apiKey = ""
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Sorting happens in the setter, so every route that becomes active, from initialize or from a
     * confirmed ALTERROUTE, is sorted before use; null is stored without sorting.
     */
    internal var activeRoute: Route? = null
        set(value) {
            if (field != value) {
                field = value

                activeRoute?.sortRouteParts()
            }
        }

    /**
     * Pending route from alterRoute, held until the server's ALTERROUTE reply decides whether it
     * replaces activeRoute.
     */
    private var alterRoute: Route? = null
        set(value) {
            if (field != value) {
                field = value

                alterRoute?.sortRouteParts()
            }
        }

    /**
     * The listener is notified only when the new ETA is non-null and differs by equals from the
     * stored one, so repeated identical ETA events produce a single callback.
     */
    private var eta: ETA? = null
        set(value) {
            if (field != value) {
                field = value

                if (value != null) {
                    routeGuidanceListener?.onETAChanged(eta = value)
                }
            }
        }

    private var routeGuidanceListener: RouteGuidanceListener? = null
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Bridges socket callbacks to the public listener: connection changes become WebSocketEvent
     * values, and text frames go to handleMessages.
     */
    private val routeGuidanceWebsocketMessageListener = object : RouteGuidanceWebSocketMessageListener {
        override fun onConnected(response: Response) {
            routeGuidanceListener?.onWebSocketStatusChanged(
                WebSocketEvent(
                    webSocketEvents = WebSocketEvents.CONNECTED,
                    serverCode = response.code,
                    message = response.message
                )
            )
        }

        override fun onClose() {
            routeGuidanceListener?.onWebSocketStatusChanged(webSocketEvent = WebSocketEvent(WebSocketEvents.CLOSED))
        }

        // response may be null here, in which case serverCode and message are null as well.
        override fun onFailed(response: Response?) {
            routeGuidanceListener?.onWebSocketStatusChanged(
                WebSocketEvent(
                    webSocketEvents = WebSocketEvents.FAILED,
                    serverCode = response?.code,
                    message = response?.message
                )
            )
        }

        override fun onMessage(message: String) {
            handleMessages(message = message)
        }
    }

    /* Events */
    private var relevantEvents: ArrayList<EventTypes> = arrayListOf(
        EventTypes.REROUTE_TRIGGER,
        EventTypes.INVALID_LOCATION_STATE_EVENT,
        EventTypes.ETA_EVENT
    )

    /* Functions */
    fun initialize(
        route: Route,
        apiKey: String,
        vehicleId: String,
        routeGuidanceListener: RouteGuidanceListener,
        relevantEvents: ArrayList<EventTypes> = arrayListOf(
            EventTypes.REROUTE_TRIGGER,
            EventTypes.INVALID_LOCATION_STATE_EVENT,
            EventTypes.ETA_EVENT
        )
    ) {
        // activeRoute must be set before connecting, because the CONNECT reply handler reads it to
        // build the Init message; if it were still null, Init would not be sent and an error would
        // be logged instead.
        this.apiKey = apiKey
        this.routeGuidanceListener = routeGuidanceListener

        this.relevantEvents = relevantEvents

        this.activeRoute = route
        // An empty guidanceId is passed; the id used afterwards comes from the CONNECT reply.
        this.webSocketManager.connectWebSocket(
            webSocketBaseURL = baseUrl,
            apiKey = apiKey,
            vehicleId = vehicleId,
            guidanceId = "",
            messageListener = routeGuidanceWebsocketMessageListener
        )
    }

    fun stop() {
        // Stop is sent only while a guidance id is known; before the CONNECT reply, or after a
        // STOP reply has cleared it, nothing is sent.
        if (guidanceId.length > 0) {
            webSocketManager.sendMessage(StopMessage(guidanceId = guidanceId))
        }

        // Because the listener is cleared before disconnecting, no callback from this point on,
        // including a close notification, reaches the old listener.
        setDefaults()
        webSocketManager.disconnectWebSocket()
    }

    /**
     * guidanceId and relevantEvents are left as they are; relevantEvents is replaced by the next
     * initialize call.
     */
    private fun setDefaults() {
        this.routeGuidanceListener = null
        this.apiKey = ""
        this.activeRoute = null

        logInfo(TAG, "Values reset to default (listener, apiKey, activeRoute).");
    }

    fun alterRoute(route: Route) {
        val message = AlterRouteMessage(payload = AlterRoutePayload(true, 0, route), guidanceId = guidanceId)
        // The route is sent under the current guidanceId and also kept here; activeRoute changes
        // only once the ALTERROUTE reply reports success.
        alterRoute = route

        webSocketManager.sendMessage(message)
    }

    /* WebSocket Connections */
    internal fun handleMessages(message: String) {
        // Checks run in a fixed order: unparsable text is dropped, a failed reply with an error is
        // logged, then a command key marks a reply to a command and a type key marks an event;
        // anything else goes to the listener as UNKNOWN.
        val jsonObject = message.toJSONObject()

        // Couldn't parse it to JSONObject?
        if (jsonObject == null) {
            logInfo(TAG, "Can't handle message received from websocket.")
            return
        }

        // Check if error was in send message
        if (jsonObject.has(SUCCESS_RESPONSE_KEY) && !jsonObject.getBoolean(SUCCESS_RESPONSE_KEY) && jsonObject.has(ERROR_RESPONSE_KEY)) {
            // A failure is recognised only when success is false and an error key exists; it is
            // logged but not passed to the listener. A reply with success false and no error key
            // falls through to the command checks.
            val error = gson.fromJson<Error>(jsonObject.getString(ERROR_RESPONSE_KEY), Error::class.java)
            logInfo(TAG, "Websocket error with [code: ${error.code}, [title: ${error.title}] and [details: ${error.detail}]")
            return
        }

        // Check type
        if (jsonObject.has(MessageTypes.COMMAND.type)) {
            // The command value is decoded into CommandStates, and the when below has a branch for
            // every command state.
            val command = gson.fromJson<CommandStates>(jsonObject.getString(MessageTypes.COMMAND.type), CommandStates::class.java) as CommandStates

            when (command) {
                /* The responses that are used as commands */
                CommandStates.CONNECT -> {
                    logInfo(TAG, "Connected with websocket.")
                    // The id is read from the whole message as a ResponseMessage; a missing id
                    // becomes an empty string, which later makes stop skip sending Stop.
                    val guid = gson.fromJson(message, ResponseMessage::class.java)?.guidanceId ?: ""
                    guidanceId = guid
                    webSocketManager.isConnected = true

                    // init started
                    if (activeRoute != null) {
                        // The subscription list sent with Init is the relevantEvents given to
                        // initialize.
                        webSocketManager.sendMessage(InitMessage(guidanceId = guidanceId, payload = InitPayload(route = activeRoute!!, subscriptions = relevantEvents)))
                    } else {
                        logError(TAG, "Wanted to INIT the route guidance service, but no route was available. Cleared too soon?")
                    }
                }
                // Unlike CONNECT, this only refreshes the guidance id and the connection flag and
                // sends no Init.
                CommandStates.RECONNECT -> {
                    logInfo(TAG, "Reconnected with websocket.")
                    val guid = gson.fromJson(message, ResponseMessage::class.java)?.guidanceId ?: ""
                    guidanceId = guid
                    webSocketManager.isConnected = true
                }
                CommandStates.START -> {
                    logInfo(TAG, "Route started with websocket.")
                }
                CommandStates.STOP -> {
                    logInfo(TAG, "Route stopped with websocket.")
                    // Clearing the id makes a later stop skip sending another Stop.
                    guidanceId = ""
                }
                CommandStates.UPDATELOCATION -> {
                    logInfo(TAG, "Location synced with websocket.")
                }
                // A PING is answered with a PONG and a PONG with a PING, which keeps the
                // exchange with the server going. Replies to our own, which carry a success key,
                // are not answered.
                CommandStates.PING -> {
                    logInfo(TAG, "Ping synced with websocket.")
                    if (!jsonObject.has(SUCCESS_RESPONSE_KEY)) {
                        webSocketManager.sendMessage(PongMessage(guidanceId = guidanceId))
                    }
                }
                CommandStates.PONG -> {
                    logInfo(TAG, "Pong synced with websocket.")
                    if (!jsonObject.has(SUCCESS_RESPONSE_KEY)) {
                        webSocketManager.sendMessage(PingMessage(guidanceId = guidanceId))
                    }
                }

                /* Special */
                CommandStates.INIT -> {
                    // The Init confirmation is what starts the route: Start is sent right away,
                    // and the reply to Start is only logged.
                    logInfo(TAG, "Route initialized with websocket.")
                    webSocketManager.sendMessage(message = StartMessage(guidanceId = guidanceId))
                }
                CommandStates.ALTERROUTE -> {
                    // success is true only when the reply parses and its success field is true; a
                    // null reply or a null field counts as failure.
                    val success = gson.fromJson(message, ResponseMessage::class.java)?.success == true
                    if (success) {
                        // Switch over active route when this is the case
                        activeRoute = alterRoute
                    }

                    // Set back to null
                    alterRoute = null

                    logInfo(TAG, "Alternative route initiated with websocket and ${if (success) "the route is replace" else "the route isn't replace"}")
                }
                // the hypervisor's commands: route guidance sends none of them
                CommandStates.STARTPART, CommandStates.STARTTRANSFER, CommandStates.DEVIATION -> {}
            }
        } else if (jsonObject.has(MessageTypes.TYPE.type)) {
            // Event decoding mirrors the command path; the else branch below catches any event
            // type not handled here, including a null result.
            val event = gson.fromJson<EventTypes>(jsonObject.getString(MessageTypes.TYPE.type), EventTypes::class.java)

            // Listener should be processed in which event?
            when (event) {
                EventTypes.REROUTE_TRIGGER -> {
                    logInfo(TAG, "reroute trigger event [response: $message]")
                    // Each event is decoded again from the whole message into its notification
                    // class, and only its event field is passed on.
                    val safeEvent = gson.fromJson(message, ReRouteTriggerNotification::class.java).event
                    routeGuidanceListener?.onRerouteTrigger(rerouteTriggerEvent = safeEvent)
                }
                EventTypes.ETA_EVENT -> {
                    // ETA event
                    logInfo(TAG, "New ETA event [response: $message]")
                    // The ETA goes through the eta setter rather than straight to the listener, so
                    // unchanged values are not reported again.
                    val safeEvent = gson.fromJson(message, EtaNotification::class.java).event
                    eta = ETA(
                        realEta = safeEvent.realEta,
                        predictedEta = safeEvent.predictedEta,
                        optimalEta = safeEvent.optimalEta,
                        optimalTtMs = safeEvent.optimalTtMs,
                        realTtMs = safeEvent.realTtMs,
                        predictedTtMs = safeEvent.predictedTtMs,
                        delayMs = safeEvent.delayMs
                    )
                }
                EventTypes.INVALID_LOCATION_STATE_EVENT -> {
                    logInfo(TAG, "Invalid location event [response: $message]")
                    val safeEvent = gson.fromJson(message, InvalidLocationNotification::class.java).event
                    routeGuidanceListener?.onInvalidLocation(invalidLocationEvent = safeEvent)
                }
                else -> {
                    // Any other or unparsable event is passed on as unknown
                    routeGuidanceListener?.onNotificationReceived(event = jsonObject.toString(), eventType = EventTypes.UNKNOWN)
                }
            }
        } else {
            // Messages with neither a command nor a type key reach the listener unchanged, marked
            // as UNKNOWN.
            routeGuidanceListener?.onNotificationReceived(event = jsonObject.toString(), eventType = EventTypes.UNKNOWN)
        }
    }

}
