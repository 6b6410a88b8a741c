/*
 * Runs the CITS SDK as an app background service. onStart builds a configuration and a
 * registration from the subclass's abstract values, starts the SDK on the main dispatcher and then
 * attaches the event, parking, priority, matrix-sign and traffic-sign listeners. onStop cancels a
 * start that is still pending, stops the SDK, clears the shared CitsManager reference and posts
 * reset values to the express-lane and speed-advice buses. The started flag is set only at the end
 * of a completed start coroutine, and updateRegistration checks it. SDK log lines go through a
 * logger that drops sensitive text and turns certain messages into tracked events.
 */
package app.cits4

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Handler
import android.util.Log

import landeto.cits.sdk.core.interfaces.CITSLocationProvider
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.interfaces.CITSParkingEventListener
import landeto.cits.sdk.core.interfaces.PriorityResponseListener
import landeto.cits.sdk.core.model.response.TLCPriority
import nl.talririx.fmcore.models.eventbuses.cits.VRIPriorityBus
import landeto.cits.sdk.core.model.data.CITSConfiguration
import landeto.cits.sdk.core.model.data.CITSRegistration
import landeto.cits.sdk.core.model.data.OBUModuleGroup
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import landeto.cits.sdk.core.model.enums.RatingCITSURL
import landeto.cits.sdk.core.model.request.ClientInfo
import landeto.cits.sdk.core.model.request.DeviceInfo
import landeto.cits.sdk.core.model.request.PriorityInfo
import landeto.cits.sdk.core.model.request.ServiceSettings
import landeto.cits.sdk.core.model.request.VehicleInfo
import landeto.cits.sdk.core.model.request.VehicleMetaData
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import landeto.cits.sdk.core.model.response.parking.BaseParkingEvent
import landeto.cits.sdk.core.model.response.parking.ParkingsNearEvent
import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdviceResponse
import landeto.cits.sdk.core.service.CITSService

import app.cits2.CitsManager

import app.background.CitsEventManager

import app.coroutines.CoroutineLauncher

import logging.DebugLog

import app.util.device.getDeviceName

import app.eventbus.SubscriptionGroup

import app.contracts.FeatureFlags

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import app.location4.getLastLocation

import logging.LogCategory

import alerts2.LoggerProvider

import app.cits.matrixsign.MatrixSignManager
import app.cits.matrixsign.TrafficLightPortalListener

import nl.talririx.fmcore.models.data.Gmp
import nl.talririx.fmcore.models.data.cits.CitsParking
import nl.talririx.fmcore.models.eventbuses.OffStreetParkingBus
import nl.talririx.fmcore.models.eventbuses.cits.CitsSpeedAdviceWrapper
import nl.talririx.fmcore.models.eventbuses.cits.ExpressLaneBus
import nl.talririx.fmcore.models.eventbuses.cits.busVRISpeedAdvice

import platform.configurationManager
import logsetup.initLogging
import platform.isSensitiveLoggingAllowed
import platform.trackEvent

import app.service2.BackgroundService

import settings.AppSettings
import app.core.DeviceIds

import app.trafficsign2.TrafficSignReporter

/**
 * Subclasses supply the vehicle, session, client and URL values. These are read inside the start
 * coroutine, so they must be ready by the time it runs, not at construction.
 */
abstract class BaseCitsService(val context: Context) : BackgroundService() {

    private val handler = Handler(context.mainLooper)
    /**
     * One SDK instance is created with the service and reused across every stop and start,
     * including restart.
     */
    internal val cits = CITSService(context)
    val citsRateReportManager = cits.rateReportManager
    /**
     * CitsManager is a shared object. It is handed only a WeakReference to the SDK, so holding it
     * does not keep the SDK alive.
     */
    private val cache = CitsManager
    /**
     * Lazy, so extraLocation, which a subclass may override, is first read on use rather than
     * during base-class construction.
     */
    private val eventListener by lazy {
        CitsEventManager(context, extraLocation)
    }

    override fun getName() = "BaseCitsService"

    private val supportedModules = setOf(OBUModuleGroup.FLUX, OBUModuleGroup.FCD, OBUModuleGroup.CITS)

    private val parkingEventListener = object : CITSParkingEventListener {

        override fun onParkingEventAdded(event: BaseParkingEvent) {
            val context = context
            // Only off-street parkings are kept. A null list becomes an empty one, so both
            // consumers always receive a list.
            if (event is ParkingsNearEvent) {
                val filteredParkings =
                        event
                                .parkings
                                ?.mapNotNull { parking -> CitsParking(context, parking).takeIf { it.isOffStreetParking } }
                                ?: arrayListOf()

                // CitsManager is updated later on the main thread, while the bus post below runs
                // at once on the calling thread, so bus subscribers can see the list first.
                CoroutineLauncher.launch(Dispatchers.Main) {
                    CitsManager.onParkingsNear(event, filteredParkings)
                }
                val offStreetParkingBus = OffStreetParkingBus.busOffStreetParking()
                offStreetParkingBus.post(filteredParkings)
            }
            // Trip advice goes only to CitsManager, on the main thread. Nothing is posted to a bus
            // for it.
            if (event is ParkingsTripAdviceResponse) {
                CoroutineLauncher.launch(Dispatchers.Main) {
                    CitsManager.onParkingTripAdvice(event)
                }
                return
            }
        }

        // Delete-all events are ignored, so lists already handed out are not cleared here.
        override fun onDeleteAllParkingEvents() {}
    }



    // Internal state -------------------------------------------------------------
    private var started = false
    /**
     * Holds the start coroutine, so onStart can detect a start in progress and onStop can cancel
     * it.
     */
    private var startJob: Job? = null
    /**
     * When false, onStart returns at once and starts nothing.
     */
    abstract val shouldAutoStart: Boolean


    /**
     * Its result is the only flag set in the configuration's ServiceSettings.
     */
    abstract suspend fun fetchSettingsFlag() : Boolean
    abstract suspend fun getVehicleInfo(): VehicleInfo
    abstract suspend fun getVehicleMetaData(): VehicleMetaData
    abstract val gmp: Gmp?

    open val extraLocation: FeatureFlags?
        get() {
            // By default the event manager gets no extra-location flags.
            return null
        }
    abstract val timestamp: Long
    abstract val sessionId: String
    abstract val clientInfo: ClientInfo
    abstract val baseUrl: CITSBaseURL
    abstract val isDebugMode: Boolean
    abstract val isAcceptanceMode: Boolean
    abstract val isEncrypted: Boolean
    abstract val ratingUrl: RatingCITSURL
    abstract val platformId: String

    abstract val isPriorityEnabled: Boolean
    abstract val isMatrixSignEnabled: Boolean

    open fun handlesEvent(event: BaseEvent) = false
    open fun handlesEventBus(event: BaseEvent) = false
    open fun handlesParkingEvent(event: BaseEvent) = false
    /**
     * Called while each registration is built, after the session id and client info have already
     * been read.
     */
    abstract fun refreshState()

    private val locationProvider = LocationProvider()
    /**
     * Feeds the SDK positions from getLastLocation instead of the SDK's own location source.
     */
    private class LocationProvider : CITSLocationProvider {

        private val subscriptions = SubscriptionGroup()

        @SuppressLint("MissingPermission")
        override fun start(locationCallback: (Location) -> Unit) {
            // Each emission is forwarded. The subscription is kept so that stop can end it, and
            // calling start again adds another subscription.
            getLastLocation()
                    .subscribe {
                        locationCallback(it)
                    }

                    .let(subscriptions::addSubscription)
        }

        override fun stop() {
            subscriptions.unsubscribeAll()
        }
    }

    private val restartRunnable = Runnable { restart() }

    // Stops the service and starts it again after a short pause
    fun restart() {
        // Runs on Main so that stop finishes before start. The 2-second pause suspends the
        // coroutine and does not block the thread.
        CoroutineLauncher.launch(Dispatchers.Main) {
            stop()
            delay(2_000L)
            start()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onStart() {
        if (shouldAutoStart) {
            // Guards against a second start while the service is already running or starting.
            if (started || startJob?.isActive == true) return

            initLogging()
            LoggerProvider.getLogger(LogCategory.CITS)?.info("[CITS SERVICE] Starting from app")
            // The SDK logger is set before the SDK starts, so start-up messages pass through the
            // same filtering.
            CITSLogger.setLoggerInstance(citsLogger)
            cits.enableOBUProxy(false)
            startJob = CoroutineLauncher.launch(Dispatchers.Main) {
                // Set before cits.start so the SDK uses this provider from its first location
                // request.
                cits.setCustomLocationProvider(locationProvider)
                // Build Config
                cits.start(
                        buildConfiguration(),
                        buildRegistration()
                )
                // The reference is stored only after cits.start has returned.
                cache.serviceRef = WeakReference(cits)

                // Configure Events
                cits.eventManager.eventListener = eventListener
                cits.eventManager.parkingEventListener = parkingEventListener

                if (isPriorityEnabled) {
                    // The traffic lights' priority answers go to the priority bus.
                    cits.eventManager.priorityResponseListener = object : PriorityResponseListener {
                        override fun onPriorityResponse(priority: TLCPriority) = VRIPriorityBus.busVRIPriority.post(priority)
                    }
                }
                if (isPriorityEnabled) {
                    // The traffic-light listener is tied to the same priority flag as the response
                    // listener.
                    cits.eventManager.trafficLightListener = TrafficLightPortalListener
                }
                if (isMatrixSignEnabled) {
                    cits.eventManager.matrixSignListener = MatrixSignManager.getInstance(context)
                }
                cits.eventManager.trafficSignListener = TrafficSignReporter.getInstance(context)
                // Set only after every listener is in place. If the job is cancelled before this
                // point, started stays false.
                started = true
            }
        }
    }

    override fun onStop() {
        initLogging()
        LoggerProvider.getLogger(LogCategory.CITS)?.info("[CITS SERVICE] Stopping from app")
        // A start that has not run yet does not run after this stop.
        startJob?.cancel()
        // The traffic-sign listener is detached before the SDK stops.
        cits.eventManager.trafficSignListener = null
        cits.stop()
        cache.serviceRef.clear()
        // Posts a closed express lane and an empty speed advice, so subscribers stop showing the
        // last values once SDK events cease.
        ExpressLaneBus.busExpressLaneOpen().post(false)
        busVRISpeedAdvice.post(CitsSpeedAdviceWrapper(null, false))

        // Drops queued main-thread messages from the event manager, so events already posted do
        // not arrive after stop.
        eventListener.mainHandler.removeCallbacksAndMessages(null)

        // Clears the published signs, so observers see an empty list after stop.
        TrafficSignReporter.getInstance(context).signsFlow.value = emptyList()

        started = false
    }

    fun updateRegistration() {
        // Does nothing until a start has completed. A start that is still running registers with
        // its own data.
        if (!started) return

        // Runs on Default because building the registration suspends to fetch vehicle data.
        CoroutineLauncher.launch(Dispatchers.Default) {
            cits.updateRegistration(buildRegistration())
        }
    }

    private suspend fun buildConfiguration(): CITSConfiguration {
        val url = baseUrl
        val currentGmp = gmp
        // First: encryption key (only for encrypted URLs), second: API key
        val keys = if (currentGmp != null) {
            val apiKeys = currentGmp.apiKeys
            // Encrypted URLs take an encryption key as well as the API key. For example,
            // PRODUCTION_B_ENCRYPTED gives (gmp.production, apiKeys.production) and PRODUCTION_B
            // gives (null, apiKeys.production). TEST is grouped with the encrypted variants.
            when (url) {
                CITSBaseURL.PRODUCTION,
                CITSBaseURL.PRODUCTION_A,
                CITSBaseURL.PRODUCTION_B -> Pair(null, apiKeys.production)

                CITSBaseURL.PRODUCTION_ENCRYPTED,
                CITSBaseURL.PRODUCTION_A_ENCRYPTED,
                CITSBaseURL.PRODUCTION_B_ENCRYPTED -> Pair(currentGmp.production, apiKeys.production)

                CITSBaseURL.ACCEPTANCE,
                CITSBaseURL.ACCEPTANCE_A,
                CITSBaseURL.ACCEPTANCE_B -> Pair(null, apiKeys.acceptance)

                CITSBaseURL.ACCEPTANCE_ENCRYPTED,
                CITSBaseURL.ACCEPTANCE_A_ENCRYPTED,
                CITSBaseURL.ACCEPTANCE_B_ENCRYPTED -> Pair(currentGmp.acceptance, apiKeys.acceptance)

                CITSBaseURL.TEST_DEBUG -> Pair(null, apiKeys.bmAcceptance)

                CITSBaseURL.TEST_DEBUG_ENCRYPTED,
                CITSBaseURL.TEST -> Pair(currentGmp.bmAcceptance, apiKeys.bmAcceptance)

                CITSBaseURL.STAGING,
                CITSBaseURL.STAGING_DEBUG -> Pair(null, apiKeys.staging)

                CITSBaseURL.STAGING_ENCRYPTED,
                CITSBaseURL.STAGING_DEBUG_ENCRYPTED,
                CITSBaseURL.STAGING_API_ENCRYPTED -> Pair(currentGmp.staging, apiKeys.staging)
                else -> null
            }
        } else {
            // With no gmp, or with a URL not listed above, keys is null, and both the API key and
            // the encryption key are passed as null.
            null
        }
        // Argument order: base URL, API key, rating URL, settings, then encryption key.
        return CITSConfiguration(
            baseUrl,
            keys?.second,
            ratingUrl,
            ServiceSettings(
                jalleZaEnabled = fetchSettingsFlag()
            ),
            keys?.first
        )
    }

    private suspend fun buildRegistration(): CITSRegistration {
        // The priority preference is read from stored settings each time a registration is built.
        val shouldReceivePriority = AppSettings.priorityRequest.get(context)
        val vehicleInfo = getVehicleInfo()
        val metaData = getVehicleMetaData()
        // The OS string joins the SDK level and the release, for example "Android 34 14".
        val deviceInfo = DeviceInfo(
                "Android ${Build.VERSION.SDK_INT} ${Build.VERSION.RELEASE}",
                getDeviceName(),
                DeviceIds.getDeviceId(context)
        )
        val currentClientInfo = clientInfo
        val priorityInfo = PriorityInfo(shouldReceivePriority)
        val currentSessionId = sessionId
        // Called after the session id and client info are read, so this registration carries the
        // values from before the refresh.
        refreshState()
        // The empty string and the false flag are fixed for every registration.
        return CITSRegistration(
            vehicleInfo,
            metaData,
            deviceInfo,
            currentClientInfo,
            priorityInfo,
            currentSessionId,
            "",
            platformId,
            false,
            timestamp
        )
    }

    private val citsLogger = object : CITSLogger {
        override fun log(level: Int, tag: String, message: String) {

            // Unless sensitive logging is allowed, a line with any of these case-sensitive markers
            // is dropped entirely, including the event tracking below.
            if (!configurationManager.isSensitiveLoggingAllowed(context)) {
                if (message.contains("sessionID") || message.contains("session ID") || message.contains("VehiclePosition")) {
                    return
                }
            }

            // Only lines with this marker are checked, case-insensitively, for the two status
            // phrases. A line matching neither phrase is not tracked.
            if (message.contains("TT_ME")) {
                if (message.lowercase().contains("there was no connection")) {
                    context.trackEvent("gmp_ttme_status", mapOf("status" to "failed - no connection"))
                } else if (message.lowercase().contains("sending message through websocket")) {
                    context.trackEvent("gmp_ttme_status", mapOf("status" to "success - event sent through websocket"))
                }
            }
            // Checked on its own, whether or not the marker above appears.
            if (message.contains("Message: AlertContent is empty")) {
                context.trackEvent("gmp_ttme_status", mapOf("status" to "warning - alertcontent is empty"))
            }

            // INFO and ERROR also go to the CITS category logger. WARN, VERBOSE and other levels
            // reach only DebugLog.debug.
            when (level) {
                Log.DEBUG -> DebugLog.debug(tag, message)
                Log.INFO -> {
                    DebugLog.debug(tag, message)

                    initLogging()
                    LoggerProvider.getLogger(LogCategory.CITS)?.info("[CITS] [INFO] [$tag] $message")
                }

                Log.ERROR -> {
                    DebugLog.error(tag, message)

                    initLogging()
                    LoggerProvider.getLogger(LogCategory.CITS)?.error("[CITS] [ERROR] [$tag] $message")
                }

                else -> DebugLog.debug(tag, message)
            }
        }
    }

}
