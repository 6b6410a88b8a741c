/*
 * Runs the CITS client session on Android. It holds the configuration and registration, connects
 * one WebSocket either straight to the CITS server or through an OBU proxy, registers the device,
 * and routes each incoming message to the matching manager or task. In direct mode, start runs
 * startService, which requests priority if needed and connects, and the device registers once the
 * socket is connected. In proxy mode, start connects first. The proxy's hello response then
 * triggers startService, and registration follows when the OBU connection manager reports the
 * module available. A confirmed registration starts the CITS tasks and syncs events, while
 * registration timeouts retry and then restart the session; start must run first, because
 * registration and configuration are lateinit.
 */
package landeto.cits.sdk.core.service

import android.content.Context
import android.os.Handler
import android.os.Looper

import landeto.cits.sdk.core.extensions.*
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.http.CITSWebSocketMessageCallback
import landeto.cits.sdk.core.interfaces.CITSLocationProvider
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.interfaces.PriorityResultListener
import landeto.cits.sdk.core.manager.CITSEventManager
import landeto.cits.sdk.core.manager.CITSPriorityManager
import landeto.cits.sdk.core.manager.CITSRateReportManager
import landeto.cits.sdk.core.manager.CITSRequestManager
import landeto.cits.sdk.core.manager.CITSRouteRequestManager
import landeto.cits.sdk.core.manager.CITSTyrePressureManager
import landeto.cits.sdk.core.manager.CompanyModuleManager
import landeto.cits.sdk.core.manager.FleetMessageManager
import landeto.cits.sdk.core.manager.FluxJobManager
import landeto.cits.sdk.core.manager.NavigationModuleManager
import landeto.cits.sdk.core.manager.OBUConnectionManager
import landeto.cits.sdk.core.manager.OBUDriverServiceTimesManager
import landeto.cits.sdk.core.manager.GalbeZoEventManager
import landeto.cits.sdk.core.manager.TruckParkingModuleManager
import landeto.cits.sdk.core.model.data.CITSConfiguration
import landeto.cits.sdk.core.model.data.CITSRegistration
import landeto.cits.sdk.core.model.data.CITSUrlEnum
import landeto.cits.sdk.core.model.data.FleetMetadata
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.request.DeviceMetadataUpdate
import landeto.cits.sdk.core.model.request.EventSyncRequest
import landeto.cits.sdk.core.model.request.Registration
import landeto.cits.sdk.core.model.response.generalObjects.ShortEvent
import landeto.cits.sdk.core.model.response.special.ErrorType
import landeto.cits.sdk.core.service.task.BaseCITSTask
import landeto.cits.sdk.core.service.task.CITSConnectionValidationTask
import landeto.cits.sdk.core.service.task.CITSHealthCheckTask
import landeto.cits.sdk.core.service.task.CITSSensorSamplingTask
import landeto.cits.sdk.core.service.task.GPSTask
import landeto.cits.sdk.core.utils.CITSRuntimeInfo
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil

import kotlinx.coroutines.runBlocking

import java.util.UUID

/**
 * Owns one set of managers and tasks, most of them built on a single shared WebSocket manager, and
 * exposes the managers as public fields for callers.
 */
internal class CITSService(appContext: Context) {
    /**
     * Returns the registration's overrideSessionId when it is set. Otherwise it returns a random
     * UUID created on the first call and reused until a stop that is not a restart clears it, so
     * restart keeps the same id. It reads the lateinit registration, so it throws if start has not
     * yet set one.
     */
    fun getSessionId(): String {
        val overriddenSessionId = registration.overrideSessionId
        if (overriddenSessionId != null) {
            return overriddenSessionId
        }

        if (sessionId != null) {
            return sessionId!!
        }

        sessionId = UUID.randomUUID().toString()
        return sessionId!!
    }

    /**
     * The application context is used, so no activity context is held by this long-lived object.
     */
    private val context = appContext.applicationContext

    // Handlers
    private val handlerCitsRegistration = Handler(Looper.getMainLooper())
    /**
     * Both handlers post to the main looper, and stop removes every pending callback on them.
     */
    private val handlerFleetmetadataUpdate = Handler(Looper.getMainLooper())
    /**
     * Cached generated id. It is null until getSessionId creates one and is reset to null only by
     * a stop that is not a restart.
     */
    private var sessionId: String? = null

    // Websocket manager
    private val webSocketManager = CITSWebSocketManager(context)

    // Tasks
    private val gpsTask: GPSTask by lazy { GPSTask(context, webSocketManager, eventManager) }
    /**
     * The callback given to this task clears all events in the event manager; when it fires is
     * decided inside the task.
     */
    private val connectionValidationTask = CITSConnectionValidationTask(context, webSocketManager) {
        eventManager.clearEvents()
    }
    private val sensorSamplingTask = CITSSensorSamplingTask(context, webSocketManager)
    /**
     * The health check task gets restart as its callback, so it can rebuild the session through
     * stop(true) followed by start.
     */
    private val healthCheckTask = CITSHealthCheckTask(context, webSocketManager) { restart() }
    /**
     * These three tasks start only after the server confirms registration, through
     * startCITSTasksIfNeeded. The GPS task in baseTasks starts earlier, in startService. Both sets
     * receive the same configuration updates.
     */
    private val baseCitsTasks: Set<BaseCITSTask> = setOf(
        healthCheckTask,
        connectionValidationTask,
        sensorSamplingTask
    )
    /**
     * Lazy, like gpsTask, so the GPS task is built on first access, after eventManager below has
     * been initialized. In start, that first access is setConfiguration.
     */
    private val baseTasks: Set<GPSTask> by lazy {
        setOf(gpsTask)
    }

    // Registration and configuration
    private lateinit var registration: CITSRegistration
    /**
     * Both lateinit fields are set by start, through setConfiguration and setRegistration.
     * Connect, registration, session id and restart code read them, and they throw if start has
     * not run.
     */
    private lateinit var configuration: CITSConfiguration

    // Event manager
    val eventManager = CITSEventManager(context) { errorType ->
        // An unregistered client is registered again via the proxy, otherwise the service restarts
        if (errorType.typeOfError == ErrorType.TypeOfError.ErrorClientUnregistered) {
            // Through the proxy, only the registered flag is cleared and a new registration is
            // sent over the existing link. In direct mode, the whole session is rebuilt by
            // restart, which reconnects and registers on connect.
            if (usingOBUProxy) {
                CITSLogger.logError(
                    TAG,
                    "Client is unregistered from server, but session was still active. Sending new registration now.."
                )
                setRegistered(false)
                registerDevice(registration)
            } else {
                CITSLogger.logError(
                    TAG,
                    "Client is unregistered from server, but session was still active. Restarting service now.."
                )
                restart()
            }
        } else {
            // Any other server error is only logged; no state changes.
            CITSLogger.logError(
                TAG,
                "Error obtained from server: ${errorType.typeOfError}. Message: ${errorType.errorMessage}"
            )
        }
    }

    // Request manager
    val requestManager = CITSRequestManager(webSocketManager)

    // Fleet Message manager
    val fleetMessageManager = FleetMessageManager(webSocketManager)

    // Company Module manager
    val companyModuleManager = CompanyModuleManager(webSocketManager)

    // Flux Jobs manager
    val fluxJobsManager = FluxJobManager(webSocketManager)

    // Truck Parking Module manager
    val truckParkingModuleManager = TruckParkingModuleManager(webSocketManager)

    // Navigation Module manager
    val navigationModuleManager = NavigationModuleManager(webSocketManager)

    // Tyre pressure manager
    val tyrePressureManager = CITSTyrePressureManager()

    // Driver service times manager
    val driverServiceTimesManager = OBUDriverServiceTimesManager(webSocketManager)

    // Route request manager
    val routeRequestManager = CITSRouteRequestManager(webSocketManager)

    // Rate report manager
    val rateReportManager = CITSRateReportManager(context)

    // OBU connection manager
    val obuConnectionManager = OBUConnectionManager(webSocketManager) {
        // OBU became available, send registration
        if (it) {
            // Only a true status triggers registration, and false is ignored here. In proxy mode,
            // requestPriorityAndRegistration sends registerDevice over the open link instead of
            // connecting.
            CITSLogger.logInfo(TAG, "Connected with CITS module, sending registration!")
            requestPriorityAndRegistration()
        }
    }

    // Speed trap event manager
    val galbeZoEventManager: GalbeZoEventManager = obuConnectionManager.galbeZoEventManager


    // Status variables
    private var usingOBUProxy = false
    /**
     * Changed only through setRegistered, so the WebSocket manager's copy stays in step.
     */
    private var isRegistered = false
    /**
     * True from startService until stop. handleCitsMetadataUpdate pushes a new registration into
     * the tasks only while it is true.
     */
    private var isStarted = false
    /**
     * Guard that lets only one priority request run at a time; see requestPriority.
     */
    private var isRequestingPriority = false
    /**
     * Last priority result, where null means none yet. updateRegistration takes null as the cue to
     * request one. It is cleared by stop and by requestPriorityAndRegistration when no request
     * applies.
     */
    private var priority: CITSPriorityManager.Priority? = null
    /**
     * Counts timed-out registration attempts since the last success. It decides between retry and
     * restart, and picks the timeout length in registerDevice.
     */
    private var registrationRetryAttempts = 0
    /**
     * Holds only the latest update made before registration, because a newer one replaces it. It
     * is sent once the server confirms registration.
     */
    private var queuedMetaDataUpdate: CITSRegistration? = null

    /**
     * Invoked with every priority result inside runBlocking, so the priority callback thread waits
     * for it.
     */
    var priorityResultListener: PriorityResultListener? = null

    /**
     * Needs configuration and registration to be set. The proxy flag selects the connection mode,
     * and messageCallback receives the connect, disconnect and message events.
     */
    private fun connectWebSocket() {
        // Objects
        val baseURL = configuration.baseURL
        val apiKey = configuration.apiKey

        // The ping interval comes from the registration, so a new registration changes it only on
        // the next connect.
        val pingInterval = registration.pingIntervalMs

        // WebSocket connect
        webSocketManager.connectWebSocket(
            baseURL,
            usingOBUProxy,
            messageCallback,
            apiKey,
            pingInterval,
            configuration.environmentKey
        )
    }

    /**
     * Handles metadata update with registration. If the client was already registered with the CITS server the
     * function will update server connection (via websocket) with new registration.
     * If not we will queue the update.
     */
    private fun handleCitsMetadataUpdate(registration: CITSRegistration) {
        // Override providerID
        priority?.let { updateRegistrationWithPriorityResult(registration, it) }

        // The priority override above has already changed the passed registration in place, so a
        // queued copy carries the overridden providerId too.
        val isNotRegisteredToCITS = !isRegistered

        if (isNotRegisteredToCITS) {
            CITSLogger.logInfo(
                TAG,
                "Queueing metadata update because device wasn't registered yet."
            )
            // Replaces any earlier queued update. The registration-done branch later hands it to
            // updateRegistration.
            queuedMetaDataUpdate = registration
        } else {
            CITSLogger.logInfo(TAG, "Updating device metadata. ${registration.debugDescription()}")

            // Fields
            val vehicleInfo = registration.vehicleInfo
            val vehicleMetaData = registration.vehicleMetaData
            val deviceInfo = registration.deviceInfo
            val clientInfo = registration.clientInfo
            val priorityId = registration.priorityId
            val fleetClientId = registration.fleetClientId
            // The requestPriority setting is passed as the GPS flag, the same rule registerDevice
            // uses. Client id and secret are null when no priority is held.
            val sendGpsWithMetadataUpdate =
                registration.priorityInfo.requestPriority

            // Encode message
            val registrationMessage: String = DeviceMetadataUpdate.generateDeviceMetadataUpdate(
                vehicleInfo,
                vehicleMetaData,
                deviceInfo,
                clientInfo,
                priorityId,
                fleetClientId,
                getSessionId(),
                sendGpsWithMetadataUpdate,
                priority?.clientId,
                priority?.clientSecret
            ).toString()

            // Send message
            webSocketManager.sendMessage(
                registrationMessage,
                OBUProxyModule.CITS
            )
        }

        // Store the new registration
        setRegistration(registration)

        // If service is active, we update the tasks
        if (isStarted) {
            // The registration is stored even when it is only queued, so the tasks and managers
            // see the new data at once while the server gets it after registration.
            updateCITSTasksConfiguration()
        }
    }

    private val messageCallback = object : CITSWebSocketMessageCallback {
        // Runs on every connect and reconnect and resets the disconnected flag first.
        override fun onConnected() {
            CITSLogger.logInfo(TAG, "WebSocket connected")
            CITSLogger.logInfo(TAG, "[Location DEBUG] Websocket CONNECTED")
            // Set connection established
            connectionValidationTask.isDisconnected = false

            // Send hello to the OBU proxy or register directly
            if (usingOBUProxy) {
                // Registration is not sent here. The hello response starts the service, and
                // registration waits for the OBU connection manager's callback.
                webSocketManager.sendOBUHello(OBUConnectionManager.enabledOBUModuleGroupKeys, getSessionId())

                fleetMessageManager.sessionId = getSessionId()
            } else {
                // Direct mode registers on every connect, and each call arms a new timeout in
                // registerDevice.
                registerDevice(registration)
            }
        }

        override fun onDisconnected() {
            // Set connection not established
            CITSLogger.logInfo(TAG, "[Location DEBUG] Websocket DISCONNECTED")
            // Marks the link as down for the validation task; the registered flag is not changed
            // here.
            connectionValidationTask.isDisconnected = true

            // Update OBU status listener if not null
            obuConnectionManager.connectionStatusListener?.onStatusUpdated(false)
        }

        // The parser is chosen by the current proxy flag.
        override fun onMessage(message: String) {
            try {
                if (usingOBUProxy) {
                    handleMessageFromOBUProxy(message)
                } else {
                    handleMessageFromWebSocket(message)
                }
            } catch (throwable: Throwable) {
                // Any throwable from parsing or handling is caught and logged with its stack
                // trace, so a bad message does not escape into the WebSocket callback.
                val errorDesc = throwable.stackTrace.joinToString { it.toString() }
                CITSLogger.logError(
                    TAG,
                    "Exception occurred while processing message from proxy ($throwable) \n" +
                            "stacktrace: $errorDesc"
                )
            }
        }
    }

    // Helper methods to parse and handle messages
    private fun handleMessageFromWebSocket(message: String) {
        // Also receives CITS messages unwrapped from the proxy, so both modes share this dispatch.
        // The checks run in order and the first match wins; a message matching none is dropped
        // without a log beyond this line.
        CITSLogger.logInfo(TAG, "CITS message received: $message")

        // Text that is not JSON gives null and is ignored.
        val messageJSON = message.toJSONObject() ?: return

        // Welcome message
        if (messageJSON.isWelcome()) {
            CITSLogger.logInfo(TAG, "Welcome received")
        } else if (messageJSON.isRegistrationDone()) {
            // Remove registration task since service is now registered
            handlerCitsRegistration.removeCallbacksAndMessages(null)
            // All pending timeout callbacks were removed above, so no retry fires. The counter
            // resets, so a later re-registration through the proxy starts with the short timeout
            // again.
            setRegistered(true)
            registrationRetryAttempts = 0

            // The queued update is cleared before sending. Because isRegistered is now true, it
            // goes straight to the server instead of being queued again.
            queuedMetaDataUpdate?.let {
                queuedMetaDataUpdate = null
                updateRegistration(it)
            }

            // Start tasks
            startCITSTasksIfNeeded()

            // Synchronize events after registration succeeded
            synchronizeEventsWithServer()
        } else if (messageJSON.isTyrePressureMeasurement()) {
            tyrePressureManager.handleTyrePressureMessage(messageJSON)
        } else if (messageJSON.isSetRouteResponse() || messageJSON.isCancelRouteResponse()) {
            routeRequestManager.handleRouteRequestResponse(messageJSON)
        } else if (messageJSON.isRouteStoppedNotification()) {
            routeRequestManager.handleRouteStoppedNotification(messageJSON)
        } else if (messageJSON.isHealthCheckResponse()) {
            healthCheckTask.handleHealthCheckResponse(messageJSON)
        } else if (messageJSON.isCustomGPSInterval()) {
            // Custom GPS send interval set by the server; the next branch resets it.
            gpsTask.handleCustomSendIntervalResponse(messageJSON)
        } else if (messageJSON.shouldResetCustomGPSInterval()) {
            gpsTask.resetCustomInterval()
        } else if (messageJSON.isPingRequest()) {
            // Server ping requests are answered by the validation task.
            connectionValidationTask.sendPong(messageJSON)
        } else if (messageJSON.isTLCPriorityResponse() || messageJSON.isTimestamp()) {
            // Priority responses and timestamps are tested before the general CITS event check,
            // and they go to the same analyzer.
            eventManager.analyzeMessage(messageJSON)
        } else if (messageJSON.isSyncRequest()) {
            // A server sync request triggers the same sync that follows registration.
            synchronizeEventsWithServer()
        } else if (messageJSON.isSlowMovingVehicleEvent()) {
            eventManager.analyseSlowMovingVehicleEvent(messageJSON)
        } else if (messageJSON.isCITSEvent()) {
            eventManager.analyzeMessage(messageJSON)
        }
    }

    /**
     * Proxy control messages (hello, client update and connection status) are tested first. The
     * rest are routed by module type, and each manager receives the raw wrapped string, not the
     * parsed JSON, to unwrap itself.
     */
    private fun handleMessageFromOBUProxy(message: String) {
        val messageJSON = message.toJSONObject() ?: return

        if (messageJSON.isOBUHelloResponse()) {
            handleObuHelloResponse()
        } else if (messageJSON.isClientUpdateResponse()) {
            // Handle client success and error update responses
            obuConnectionManager.handleClientUpdateResponse(message)
        } else if (messageJSON.isConnectionStatusUpdate()) {
            // Handle connection status update response
            obuConnectionManager.handleConnectionStatusUpdate(message)
        } else {
            when {
                messageJSON.isOBUTypeEcho() -> {
                    CITSLogger.logInfo(TAG, "Message received of type: ECHO")
                }

                messageJSON.isOBUTypeGPS() -> {
                    CITSLogger.logInfo(TAG, "Message received of type: GPS")
                }

                messageJSON.isOBUTypeCITS() -> {
                    // Extract and process the inner message from CITS module
                    val unwrappedMessage = OBUProxyWrapperUtil.unwrapAsString(message)
                    if (unwrappedMessage != null) {
                        handleMessageFromWebSocket(unwrappedMessage)
                    } else {
                        CITSLogger.logError(
                            TAG,
                            "Error unwrapping CITS message"
                        )
                    }
                }

                messageJSON.isOBUTypeFleetMetadata() -> {
                    fleetMessageManager.unwrapFleetMetadataMessage(message)
                }

                messageJSON.isOBUTypeFleetDispatchMessage() -> {
                    fleetMessageManager.unwrapFleetDispatchMessage(message)
                }

                messageJSON.isOBUTypeTruckParking() -> {
                    truckParkingModuleManager.unwrapTruckParkingResponse(message)
                }

                messageJSON.isGalbeZoEventResponse() -> {
                    galbeZoEventManager.unwrapGalbeZoEventResponse(message)
                }

                messageJSON.isDriverServiceTimesResponse() -> {
                    driverServiceTimesManager.unwrapDrivingServiceTimesResponse(message)
                }

                messageJSON.isOBUTypeJob() -> fluxJobsManager.unwrapFluxJobMessage(message)

                messageJSON.isOBUTypeCompany() -> {
                    companyModuleManager.unwrapCompanyModuleMessage(message)
                }

                messageJSON.isOBUTypeNavigation() -> {
                    navigationModuleManager.unwrapNavigationModuleMessage(message)
                }

                else -> {
                    // Unknown types are only logged.
                    CITSLogger.logInfo(TAG, "Message received of type: UNKNOWN")
                }
            }
        }
    }

    /**
     * Opens sending on the WebSocket manager and cancels its OBU retry before anything else is
     * sent. It then notifies the status listener, starts the service and so the GPS task.
     * Registration is not sent here, because startService skips it in proxy mode.
     */
    private fun handleObuHelloResponse() {
        CITSLogger.logInfo(TAG, "Message received of type: HELLO")
        webSocketManager.setReadyToSend(true)
        webSocketManager.cancelOBURetryHandler()
        CITSLogger.logInfo(TAG, "[Location DEBUG] CONNECTED with OBU")
        obuConnectionManager.connectionStatusListener?.onStatusUpdated(true)

        // Check if driver service times manager needs to start getting driver service times
        driverServiceTimesManager.checkStartGettingDriverServiceTimes()
        obuConnectionManager.onHelloMessageReceived()

        // Start service after getting hello ack response
        startService()
    }

    /**
     * Builds the message from the given registration, not the field. The message is queued on send
     * failure and flagged as a registration. Each call posts one more timeout on
     * handlerCitsRegistration, and only a registration-done message or stop removes them.
     */
    private fun registerDevice(registration: CITSRegistration) {
        // Fields
        val vehicleInfo = registration.vehicleInfo
        val vehicleMetaData = registration.vehicleMetaData
        val deviceInfo = registration.deviceInfo
        val clientInfo = registration.clientInfo
        val priorityId = registration.priorityId
        val fleetClientId = registration.fleetClientId
        // The requestPriority setting decides the GPS flag in the registration message.
        val sendGpsWithregistration = registration.priorityInfo.requestPriority

        // Encode message
        val registrationMessage: String = Registration.generateRegistration(
            vehicleInfo,
            vehicleMetaData,
            deviceInfo,
            clientInfo,
            priorityId,
            fleetClientId,
            getSessionId(),
            sendGpsWithregistration,
            priority?.clientId,
            priority?.clientSecret
        ).toString()
        // The encoded message may hold the client secret, so it is not logged
        CITSLogger.logInfo(TAG, "Registering device: ${registration.debugDescription()}")

        // Send message
        webSocketManager.sendMessage(
            registrationMessage,
            OBUProxyModule.CITS,
            queueOnFail = true,
            isRegistration = true
        )

        // Set handler which will check for status update
        val registrationDelay =
            if (usingOBUProxy && registrationRetryAttempts == 0) REGISTRATION_TIMEOUT_OBU else DEFAULT_TIMEOUT

        // The first proxy attempt waits 2000 ms, and every other attempt waits 10000 ms. Example
        // through the proxy: 2000 + 5 × 10000 = 52000 ms before a restart. In direct mode: 6 ×
        // 10000 = 60000 ms.
        handlerCitsRegistration.postDelayed({
            handleRegistrationTimeout(registration)
        }, registrationDelay)
    }

    /**
     * Does nothing if registration completed meanwhile. The pre-increment makes timeouts 1 to 5
     * resend and the sixth restart, so six sends in all. The restart goes through stop(true),
     * which resets the counter to 0.
     */
    private fun handleRegistrationTimeout(registration: CITSRegistration) {
        if (!isRegistered) {
            if (++registrationRetryAttempts <= 5) {
                // If we weren't registered yet we will try to register with CITS again
                CITSLogger.logError(TAG, "Registration timed out, retrying again")
                registerDevice(registration)
            } else {
                // If the retry limit was reached we restart the service
                CITSLogger.logError(TAG, "Registration timed out, restarting service")
                restart()
            }
        }
    }

    /**
     * If a request is already running, onComplete runs at once without waiting for that result, so
     * the caller goes on with whatever priority is current. Otherwise the flag stays set until
     * CITSPriorityManager calls back.
     */
    private fun requestPriority(
        baseURL: CITSBaseURL,
        priorityId: String,
        onComplete: (() -> Unit)? = null
    ) {
        if (isRequestingPriority) {
            onComplete?.invoke()
            return
        }

        CITSLogger.logInfo(TAG, "Requesting priority")
        isRequestingPriority = true

        // The result is stored only after the listener returns. The providerId override is applied
        // to the stored registration field, not to a registration a caller may pass in later.
        CITSPriorityManager.requestPriority(baseURL, priorityId) { priorityResult ->
            CITSLogger.logInfo(TAG, "Priority result obtained: $priorityResult")
            // Notify the listener of the priority result
            runBlocking { priorityResultListener?.priorityResultArrived(priorityResult) }
            priority = priorityResult

            // update ProviderID if it was overriden by priority result
            priority?.let { priority ->
                updateRegistrationWithPriorityResult(registration, priority)
            }

            // The flag is cleared before onComplete, so the completion may start another request.
            isRequestingPriority = false
            onComplete?.invoke()
        }
    }

    /**
     * Priority is requested only when the base URL is a CITSUrlEnum, the registration asks for
     * priority and priorityId is non-empty; otherwise priority is cleared. After that, proxy mode
     * sends the registration over the open link, while direct mode connects and registers in
     * onConnected.
     */
    private fun requestPriorityAndRegistration() {
        // Check priority request
        val currentBaseURL = configuration.baseURL
        val citsBaseURLEnum = currentBaseURL as? CITSUrlEnum

        if (citsBaseURLEnum != null && registration.priorityInfo
                .requestPriority && !registration.priorityId.isNullOrEmpty()
        ) {
            val baseURL = citsBaseURLEnum.citsBaseURL
            // The cast holds because the isNullOrEmpty check above excluded null.
            val priorityId = registration.priorityId as String

            // Connection completion callback
            val completionCallback = {
                if (usingOBUProxy) {
                    registerDevice(registration)
                } else {
                    connectWebSocket()
                }
            }

            requestPriority(baseURL = baseURL, priorityId = priorityId, onComplete = completionCallback)
        } else {
            priority = null
            if (usingOBUProxy) {
                registerDevice(registration)
            } else {
                connectWebSocket()
            }
        }
    }

    // Update registration data with new providerID
    private fun updateRegistrationWithPriorityResult(
        registration: CITSRegistration,
        priority: CITSPriorityManager.Priority
    ) {
        // Override providerID
        priority.providerID?.toLong()?.let {
            // Applies only when the priority result carries a providerID. clientInfo is changed in
            // place, so any holder of this registration object sees the new id.
            CITSLogger.logInfo(
                TAG,
                "ProviderID overridden by priority response. Before: ${registration.clientInfo.providerId}, after: $it"
            )
            registration.clientInfo.providerId = it
        }
    }

    /**
     * Keeps the service flag and the OBU connection manager's copy in step. start and
     * connectWebSocket read it, so a change takes effect on the next start or connect.
     */
    private fun setUsingOBUProxy(usingObuProxy: Boolean) {
        usingOBUProxy = usingObuProxy
        obuConnectionManager.usingOBUProxy = usingObuProxy
    }

    /**
     * Pushes the configuration to the rate report manager, the event manager and the GPS task's
     * default send interval.
     */
    private fun setConfiguration(configuration: CITSConfiguration) {
        this.configuration = configuration

        // Set configuration in rate report manager
        rateReportManager.configuration = configuration

        // Set configuration in event manager
        eventManager.updateConfiguration(configuration)

        // Set and get rate from configuration
        gpsTask.setDefaultSendingInterval(configuration.serviceSettings.defaultSendingDelayMs)
    }

    /**
     * Called by start and by handleCitsMetadataUpdate, and passes the registration to the rate
     * report manager, WebSocket manager, GPS task and event manager.
     */
    private fun setRegistration(registration: CITSRegistration) {
        this.registration = registration

        // Set registration in rate report manager
        rateReportManager.registration = registration

        // Set registration in WebSocket manager
        webSocketManager.registration = registration

        // Set allowed to queue
        val allowedToQueue = registration.vehicleMetaData?.fleetTalveRa ?: false
        // Missing vehicleMetaData counts as false, so GPS queueing is off.
        gpsTask.setAllowedToQueue(allowedToQueue)

        // Set registration in event manager
        eventManager.updateRegistration(registration)
    }

    /**
     * The only setter for isRegistered, keeping the WebSocket manager's flag equal to it.
     */
    private fun setRegistered(isRegistered: Boolean) {
        this.isRegistered = isRegistered

        // Update flag in websocket manager
        webSocketManager.setRegistered(isRegistered)
    }

    /**
     * Starts only the GPS task, because the CITS tasks wait for registration, then configures all
     * tasks and sets isStarted. In proxy mode it is reached from the hello response, and
     * registration is left to the OBU connection callback.
     */
    private fun startService() {
        CITSLogger.logInfo(TAG, "Starting CITS service. ${registration.debugDescription()}")

        // Start tasks
        startTasksIfNeeded()

        // Update tasks configuration
        updateCITSTasksConfiguration()

        isStarted = true

        if (!usingOBUProxy) {
            requestPriorityAndRegistration()
        }
    }

    /**
     * Refreshes the task configuration. In direct mode it repeats the priority check and connects
     * again.
     */
    private fun updateService() {
        CITSLogger.logInfo(TAG, "Updating CITS service. ${registration.debugDescription()}")

        // Just update the tasks
        updateCITSTasksConfiguration()

        if (!usingOBUProxy) {
            requestPriorityAndRegistration()
        }
    }

    // Here we change the configuration and registration of all the tasks
    private fun updateCITSTasksConfiguration() {
        // Every task gets the same session id, registration and configuration.
        baseCitsTasks.forEach {
            it.updateConfiguration(getSessionId(), registration, configuration)
        }

        baseTasks.forEach {
            it.updateConfiguration(getSessionId(), registration, configuration)
        }

    }

    /**
     * Tasks that are already running are not started again, so repeated hellos or restarts leave
     * them as they are.
     */
    private fun startTasksIfNeeded() {
        baseTasks.forEach { task ->
            if (!task.isRunning) task.start()
        }
    }

    private fun startCITSTasksIfNeeded() {
        baseCitsTasks.forEach { task ->
            if (!task.isRunning) task.start()
        }
    }

    /**
     * Only the GPS task. The CITS tasks are stopped separately by stopCITSTasks.
     */
    private fun stopTasks() {
        baseTasks.forEach { it.stop() }
    }

    private fun stopCITSTasks() {
        baseCitsTasks.forEach { it.stop() }
    }

    // Public methods
    fun start(configuration: CITSConfiguration, registration: CITSRegistration) {
        // Set configuration and registration
        setConfiguration(configuration)
        // Both must be set before the branch below, because connectWebSocket and startService read
        // them.
        setRegistration(registration)

        // In proxy mode, priority is requested before connecting, under the same three conditions
        // as requestPriorityAndRegistration, and the connect runs in the completion.
        if (usingOBUProxy) {
            // Objects
            val currentBaseURL = configuration.baseURL
            val citsBaseURLEnum = currentBaseURL as? CITSUrlEnum

            // Check priority request
            if (citsBaseURLEnum != null && registration.priorityInfo
                    .requestPriority && !registration.priorityId.isNullOrEmpty()
            ) {
                val baseURL = citsBaseURLEnum.citsBaseURL
                val priorityId = registration.priorityId!!

                // Connection completion callback
                val completionCallback = {
                    connectWebSocket()
                }

                requestPriority(baseURL = baseURL, priorityId = priorityId, onComplete = completionCallback)
            } else {
                connectWebSocket()
            }
        } else {
            // Direct mode leaves priority and connection to startService.
            startService()
        }
    }

    /**
     * With isRestart true, the session id, logger and managers stay alive. With false, these are
     * also cleared and the last sent location timestamp is reset to -1. Both cases clear the
     * flags, priority, retry count and pending handler callbacks, then disconnect.
     */
    fun stop(isRestart: Boolean = false) {
        CITSLogger.logInfo(TAG, "Stopping CITS service")
        stopTasks()
        stopCITSTasks()
        isStarted = false
        setRegistered(false)
        priority = null
        registrationRetryAttempts = 0

        if (!isRestart) {
            sessionId = null
        }

        // Remove all handler task
        handlerCitsRegistration.removeCallbacksAndMessages(null)
        handlerFleetmetadataUpdate.removeCallbacksAndMessages(null)

        // Disconnect WebSocket
        webSocketManager.disconnectWebSocket(
            "Service stop"
        )

        if (!isRestart) {
            // Kill logger instance
            CITSLogger.setLoggerInstance(null)
            eventManager.destroy()
            fleetMessageManager.destroy()
            companyModuleManager.destroy()
            truckParkingModuleManager.destroy()
            obuConnectionManager.destroy()
            CITSRuntimeInfo.setLastSentLocationTimestamp(-1L)
        }
    }

    /**
     * Needs a prior start, because it reuses the stored configuration and registration. The proxy
     * flag is kept, so the session restarts in the same mode.
     */
    fun restart() {
        CITSLogger.logInfo(TAG, "Restarting CITS service")
        stop(true)
        start(configuration, registration)
    }

    /**
     * With sensor sampling on, the GPS send delay is overridden to 1000 ms. Turning it off passes
     * null, which drops the override.
     */
    fun enableSensorDataCollecting(enabled: Boolean) {
        sensorSamplingTask.sensorSamplingEnabled = enabled

        gpsTask.setOverrideSendingDelayMs(if (enabled) GPS_SEND_DELAY_WITH_SENSOR_DATA_ACTIVE else null)
        CITSLogger.logDebug(TAG, "Motion sensor data collection enabled: $enabled")
    }

    fun enableFCDCollecting(enabled: Boolean) {
        gpsTask.setFcdAllowed(enabled)
        CITSLogger.logDebug(TAG, "FCD collection enabled: $enabled")
    }

    fun setCustomLocationProvider(locationProvider: CITSLocationProvider?) {
        gpsTask.setCustomLocationProvider(locationProvider)
        CITSLogger.logDebug(TAG, "Custom location provider set: ${locationProvider != null}")
    }

    /**
     * Only sets the flag; an active connection keeps its mode until the next start.
     */
    fun enableOBUProxy(enabled: Boolean) {
        setUsingOBUProxy(enabled)
        CITSLogger.logDebug(TAG, "Use of OBU proxy enabled: $enabled")
    }

    /**
     * Runs after registration and on a server sync request. It sends the session id, the last
     * location and the active events as ShortEvents, and sends nothing while no location is known.
     */
    fun synchronizeEventsWithServer() {
        CITSLogger.logInfo(TAG, "Synchronizing events with server")

        if (gpsTask.getLastKnownLocation() != null) {
            // Get current active events
            val activeEvents =
                eventManager.getActualEvents().map { ShortEvent(it) }

            // Generate sync request
            val syncRequest = EventSyncRequest.generateEventSyncRequestStr(
                getSessionId(),
                gpsTask.getLastKnownLocation(), ArrayList(activeEvents)
            )

            // Send message to CITS
            webSocketManager.sendMessage(
                syncRequest,
                OBUProxyModule.CITS
            )
        } else {
            // Skip sending sync request when location is not available
            CITSLogger.logInfo(
                TAG,
                "Synchronizing events not sent because last location is null"
            )
        }
    }

    /**
     * The callback stored on the fleet message manager replaces any earlier one, so with
     * overlapping updates only the latest callback is held. The message goes to the FLEET_META
     * module, and a null JSON string is only logged.
     */
    fun updateFleetMetadata(
        metadata: FleetMetadata,
        callback: ((success: Boolean) -> Unit)? = null
    ) {
        // Set update callback
        fleetMessageManager.fleetMetadataUpdateCallback = callback

        // Send update message
        val msg = metadata.getJsonString()
        if (msg != null) {
            webSocketManager.sendMessage(
                msg,
                OBUProxyModule.FLEET_META
            )
        } else {
            CITSLogger.logError(
                TAG,
                "Error: Fleet metadata was null"
            )
        }
    }

    /**
     * Requests priority only when none is held yet and the same URL and priority conditions are
     * met. The metadata update then runs after the result, or at once if a request is already
     * running.
     */
    fun updateRegistration(registration: CITSRegistration) {
        val citsBaseURLEnum = configuration.baseURL as? CITSUrlEnum

        if (citsBaseURLEnum != null && priority == null && registration.priorityInfo
                .requestPriority && !registration.priorityId.isNullOrEmpty()
        ) {
            val baseURL = citsBaseURLEnum.citsBaseURL
            val priorityId = registration.priorityId!!

            // Metadata update completion callback
            val completionCallback = {
                handleCitsMetadataUpdate(registration)
            }

            requestPriority(baseURL = baseURL, priorityId = priorityId, onComplete = completionCallback)
        } else {
            handleCitsMetadataUpdate(registration)
        }
    }

    companion object {
        private const val TAG = "CITSService"
        /**
         * Registration timeout in ms for every attempt except the first one through the proxy.
         */
        private const val DEFAULT_TIMEOUT = 10000L
        /**
         * Shorter timeout in ms, used only for the first registration attempt through the proxy.
         */
        private const val REGISTRATION_TIMEOUT_OBU = 2000L
        private const val MAX_REGISTRATION_ATTEMPTS = 5
        /**
         * Send delay in ms applied to the GPS task while sensor sampling is enabled.
         */
        private const val GPS_SEND_DELAY_WITH_SENSOR_DATA_ACTIVE = 1000L

        var sessionId: String? = null
    }
}
