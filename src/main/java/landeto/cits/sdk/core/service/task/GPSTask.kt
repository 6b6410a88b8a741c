/*
 * Collects device location fixes from a custom provider or the default CITSLocationManager and
 * decides, fix by fix, whether to send each one over the WebSocket. Each fix comes in through
 * locationCallback and runs onLocationChanged on a coroutine. shouldLocationBeSentNow weighs the
 * override, custom and default intervals, then speed and heading thresholds. Fixes that cannot go
 * out at once may be queued and later flushed as historical points, either by a polling job or by
 * onStop. The task also tracks the latest fix and a fix at least 25 m from the last stored one,
 * and passes only the latter to the event manager. Fixes are processed only while coroutineScope
 * exists, that is, between onStart and onStop.
 */
package landeto.cits.sdk.core.service.task

import android.content.Context
import android.location.Location
import android.util.Log
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLocationProvider
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.manager.CITSEventManager
import landeto.cits.sdk.core.manager.CITSLocationManager
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.request.GPSPoint
import landeto.cits.sdk.core.model.response.special.PositionRate
import landeto.cits.sdk.core.utils.CITSRuntimeInfo
import landeto.cits.sdk.core.utils.LocationInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Duration.Companion.milliseconds

internal class GPSTask(
    context: Context,
    webSocketManager: CITSWebSocketManager,
    private val eventManager: CITSEventManager,
) : BaseCITSTask(context, webSocketManager) {

    companion object {
        /**
         * Starting value of defaultSendingInterval, in milliseconds.
         */
        const val DEFAULT_SENDING_DELAY_MS = 3000L
        /**
         * Floor applied in shouldLocationBeSentNow, so a default interval set to 200 ms is treated
         * as 500 ms.
         */
        const val MIN_SENDING_DELAY_MS = 500L
    }

    /**
     * Recreated in onStart and nulled in onStop; the callback and the queue jobs launch here, so
     * nothing runs while it is null.
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * Baseline for every interval, speed and heading comparison; it is also set when the fix was
     * only queued.
     */
    private var lastSentLocation: Location? = null
    private var last25MLocation: Location? = null
    private var lastKnownLocation: Location? = null

    private var defaultSendingInterval = DEFAULT_SENDING_DELAY_MS
    /**
     * When non-null, this takes precedence over both the custom and the default interval.
     */
    private var overrideSendingDelayMs: Long? = null

    private var useCustomLocationSendingInterval = false
    private var customSendingIntervalMs = 0L
    /**
     * The timeout is compared against customSendingIntervalTimeoutCounter, which grows by
     * customSendingIntervalMs on each send made under the custom interval.
     */
    private var customSendingIntervalTimeoutMs = 0L
    private var customSendingIntervalTimeoutCounter = 0L

    // Queue for locations that could not be sent right away
    private val locationQueue = mutableListOf<Location>()
    /**
     * This job waits 30 s and then starts sendQueueJob, which polls the queue.
     */
    private var resetSendQueueJob: Job? = null
    private var sendQueueJob: Job? = null
    private var allowedToQueue = false //TODO maybe we should apply a max length for the message queue

    /**
     * When false, fixes are dropped before any state is touched, including lastKnownLocation.
     */
    private var isFcdAllowed = true

    private val defaultLocationProvider = CITSLocationManager(context)
    private var customLocationProvider: CITSLocationProvider? = null
    /**
     * Each fix gets its own coroutine. If the scope is null the fix is silently skipped, and a
     * failure to launch is only logged.
     */
    private val locationCallback: (Location) -> Unit = { location: Location ->
        runCatching {
            coroutineScope?.launch {
                onLocationChanged(location)
            }
        }.onFailure {
            CITSLogger.logInfo(TAG, "Failed restarting coroutine scope")
        }
    }

    /**
     * Reads 0 until the service registration is initialized.
     */
    private val providerId: Long
        get() = when {
            isServiceRegistrationInitialized() -> serviceRegistration.clientInfo.providerId
            else -> 0L
        }

    override val TAG = "LocationCollection"

    override fun onStart() {
        // Cancels the scope from any earlier start so that old callbacks and queue jobs stop.
        coroutineScope?.cancel()
        coroutineScope = CoroutineScope(Dispatchers.Default)

        // Reapplies the current flag so that the queue jobs are relaunched inside the new scope.
        setAllowedToQueue(allowedToQueue)

        startCorrectLocationProvider()
        CITSLogger.logInfo(TAG, "Started")
    }

    override fun onStop() {
        // Blocks the caller until the queue flush ends, which takes 200 ms per queued fix; the
        // flush stops at the first failed send.
        runBlocking {
            sendAllLocationsFromQueue()
            defaultLocationProvider.stop()
            customLocationProvider?.stop()
            resetCustomInterval()
            setLastKnownLocation(null)

            // The scope is cancelled only after the flush, so the polling jobs also stop here.
            coroutineScope?.cancel()
            coroutineScope = null
            CITSLogger.logInfo(TAG, "Stopped")
        }
    }

    /**
     * Relies on the caller, the synchronized onLocationChanged, for locking.
     */
    private fun addLocationToQueue(location: Location) {
        locationQueue.add(location)
    }

    private fun cancelQueueJobs() {
        CITSLogger.logInfo(TAG, "Canceling resetSendQueueJob and sendQueueJob")
        resetSendQueueJob?.cancel()
        resetSendQueueJob = null

        sendQueueJob?.cancel()
        sendQueueJob = null
    }

    /**
     * Serializes the coroutines launched for each fix, since fixes can arrive concurrently.
     */
    @Synchronized
    private fun onLocationChanged(location: Location) {
        if (!isFcdAllowed) {
            CITSLogger.logInfo(TAG, "Not sending location, isFcdAllowed is false")
            return
        }

        if (!isServiceRegistrationInitialized()) {
            CITSLogger.logInfo(TAG, "Not sending location, registration is not initialized")
            return
        }

        if (shouldLocationBeSentNow(location, lastSentLocation)) {
            // In OBU proxy mode a raw GPS string goes to the GPS module with no queuing, unless
            // the registration forces CITS FCD.
            if (webSocketManager.usingOBUProxy && !serviceRegistration.forceCITSFcd) {
                webSocketManager.sendMessage(
                    GPSPoint.getGPSPositionString(location),
                    OBUProxyModule.GPS
                )
            } else if ((webSocketManager.getReadyToSend() && locationQueue.isEmpty()) || !allowedToQueue) {
                webSocketManager.sendMessage(GPSPoint.generateCitsGPSPosition(location = location, uuid = sessionId, providerId = providerId, isHistorical = false))
            } else {
                addLocationToQueue(location)
            }

            lastSentLocation = location
            CITSRuntimeInfo.setLastSentLocationTimestamp(System.currentTimeMillis())
        }

        // Reset the custom location sending interval if the timeout is reached
        if (useCustomLocationSendingInterval && customSendingIntervalTimeoutCounter >= customSendingIntervalTimeoutMs) {
            resetCustomInterval()
        }

        // The first fix seeds this value. A later fix replaces it only when it is at least 25 m
        // away, which also notifies the event manager.
        last25MLocation?.let {
            if (it.distanceTo(location) >= 25f) {
                setLast25MLocation(location)
            }
        } ?: setLast25MLocation(location)

        setLastKnownLocation(location)
    }

    /**
     * After each flush attempt the polling loop calls this again, which cancels the loop itself.
     * Polling therefore pauses 30 s after every flush before resuming at 3 s steps.
     */
    private fun resetQueueCheckJob() {
        resetSendQueueJob?.cancel()
        resetSendQueueJob = coroutineScope?.launch {
            CITSLogger.logInfo(TAG, "Resetting queue check job.")
            sendQueueJob?.cancel()
            delay(30.seconds)
            sendQueueJob = coroutineScope?.launch {
                while (true) {
                    if (webSocketManager.getReadyToSend() && locationQueue.size > 0) {
                        val locationQueueSize = locationQueue.size
                        val sendAllLocationsSuccess = sendAllLocationsFromQueue()
                        CITSLogger.logInfo(
                            TAG, "Sent $locationQueueSize locations from the queue successfully: $sendAllLocationsSuccess"
                        )
                        resetQueueCheckJob()
                    }
                    delay(3.seconds)
                }
            }
        }
    }

    /**
     * Takes the newest queued fix first and removes it only after a successful send and a 200 ms
     * pause. On failure it returns false and keeps that fix; an empty queue returns true. The
     * locks share the monitor used by the synchronized methods.
     */
    private suspend fun sendAllLocationsFromQueue(): Boolean {
        var success = true
        while (locationQueue.isNotEmpty()) {
            val queuedLocation = synchronized(this) { locationQueue.lastOrNull() } ?: break
            val locationCITSMesssage = GPSPoint.generateCitsGPSPosition(queuedLocation, uuid = sessionId, providerId = providerId, isHistorical = true)
            success = webSocketManager.sendMessage(locationCITSMesssage)
            if (!success) {
                return false
            }
            delay(200.milliseconds)
            synchronized(this) { locationQueue.remove(queuedLocation) }
        }

        return success
    }

    /**
     * The event fires only when the stored value actually changes to a non-null location.
     */
    private fun setLast25MLocation(value: Location?) {
        if (last25MLocation != value) {
            last25MLocation = value

            if (value != null) {
                eventManager.onLocationUpdate(value)
            }
        }
    }

    /**
     * Keeps LocationInfo.currentLocation in step; onStop clears both.
     */
    private fun setLastKnownLocation(value: Location?) {
        if (lastKnownLocation != value) {
            lastKnownLocation = value
            LocationInfo.currentLocation = value
        }
    }

    /**
     * Elapsed time comes from the fixes' own timestamps, made absolute. When an override is set
     * but not yet reached, the custom and default intervals are skipped and only the speed and
     * heading checks remain.
     */
    @Synchronized
    private fun shouldLocationBeSentNow(currentLocation: Location, previouslySentLocation: Location?): Boolean {
        previouslySentLocation?.let { previouslySentLocation ->
            val millisSinceLastSent = abs(currentLocation.time - previouslySentLocation.time)

            overrideSendingDelayMs?.let {
                if (millisSinceLastSent >= it) {
                    CITSLogger.logDebug(TAG,"Sending location because override send interval of $overrideSendingDelayMs ms passed")
                    return true
                }
            } ?: run {
                if (useCustomLocationSendingInterval) {
                    if (millisSinceLastSent >= customSendingIntervalMs) {
                        // The counter adds the nominal interval, not the time that actually
                        // elapsed.
                        customSendingIntervalTimeoutCounter += customSendingIntervalMs
                        CITSLogger.logDebug(TAG,"Sending location because custom send interval of $customSendingIntervalMs ms passed")
                        return true
                    }
                } else {
                    // The default interval, but never less than 0.5s
                    val sendingDelay = max(defaultSendingInterval, MIN_SENDING_DELAY_MS)

                    if (millisSinceLastSent >= sendingDelay) {
                        CITSLogger.logDebug(TAG,"Sending location because send interval of $sendingDelay ms passed")
                        return true
                    }
                }
            }

            if (currentLocation.hasSpeed() && previouslySentLocation.hasSpeed()) {
                val currentSpeedKmH = currentLocation.speed * 3.6
                // Example: a last speed of 10 m/s is 36 km/h; with speedDiffKmH set to 10 the
                // threshold is 46 km/h, and a current speed of 13 m/s (46.8 km/h) triggers a send.
                // A drop in speed never triggers one.
                val speedAtLastSentMs = previouslySentLocation.speed * 3.6 + serviceConfiguration.serviceSettings.speedDiffKmH

                if (currentSpeedKmH >= speedAtLastSentMs) {
                    CITSLogger.logDebug(TAG,"Sending location because speed threshold of ${serviceConfiguration.serviceSettings.speedDiffKmH} kmh passed")
                    return true
                }
            }

            if (currentLocation.hasBearing() && previouslySentLocation.hasBearing()) {
                val headingDiff = currentLocation.bearing - previouslySentLocation.bearing
                // Gives the smaller angle around the circle. Example: from a last bearing of 350
                // to a current one of 10 the two values are 20 and 340, so the difference is 20.
                val normalizedHeadingDiff = min((headingDiff + 360) % 360, (previouslySentLocation.bearing - currentLocation.bearing + 360) % 360)

                if (normalizedHeadingDiff >= serviceConfiguration.serviceSettings.headingDiff) {
                    CITSLogger.logDebug(TAG,"Sending location because bearing threshold of ${serviceConfiguration.serviceSettings.headingDiff} degrees passed")
                    return true
                }
            }

            return false
        } ?: run {
            CITSLogger.logDebug(TAG,"Sending location because no previous location was sent")
            return true
        }
    }

    /**
     * Stops both providers before starting one, so only one feeds the callback; a custom provider
     * takes precedence.
     */
    private fun startCorrectLocationProvider() {
        defaultLocationProvider.stop()
        customLocationProvider?.stop()

        if (customLocationProvider != null) {
            customLocationProvider?.start(locationCallback)
        } else {
            defaultLocationProvider.start(locationCallback)
        }
    }

    fun getAllowedToQueue(): Boolean {
        return allowedToQueue
    }

    internal fun getDefaultSendingInterval(): Long {
        return defaultSendingInterval
    }
    /**
     * Rate and timeout arrive in nanoseconds; a rate of 2000000000 becomes 2000 ms. A parse error
     * or a rate below 1 leaves the current settings unchanged.
     */
    fun handleCustomSendIntervalResponse(jsonObject: JSONObject) {
        try {
            val positionRate = PositionRate(jsonObject)

            if (positionRate.rate < 1) {
                Log.e(TAG, "Invalid position rate received: ${positionRate.rate}")
                return
            }

            useCustomLocationSendingInterval = true
            customSendingIntervalMs = TimeUnit.NANOSECONDS.toMillis(positionRate.rate)
            customSendingIntervalTimeoutMs = TimeUnit.NANOSECONDS.toMillis(positionRate.timeout)
            customSendingIntervalTimeoutCounter = 0L
        } catch (e: Exception) {
            Log.e(TAG, "Error", e)
        }
    }

    fun getLastKnownLocation(): Location? {
        return lastKnownLocation
    }

    fun getOverrideSendingDelayMs(): Long? {
        return overrideSendingDelayMs
    }

    fun isFcdAllowed(): Boolean {
        return isFcdAllowed
    }

    /**
     * Leaves customSendingIntervalMs in place and only disables it, so the default or override
     * interval applies again.
     */
    fun resetCustomInterval() {
        useCustomLocationSendingInterval = false
        customSendingIntervalTimeoutCounter = 0L
    }

    /**
     * Enabling restarts the 30 s delayed poller. Disabling cancels both jobs but keeps queued
     * fixes, which onStop still flushes.
     */
    fun setAllowedToQueue(value: Boolean) {
        allowedToQueue = value
        CITSLogger.logInfo(TAG, "allowedToQueue = $value")

        if (value) {
            resetQueueCheckJob()
        } else {
            cancelQueueJobs()
        }
    }

    /**
     * While running, the provider switch takes effect at once, and null falls back to the default
     * provider. Otherwise the provider is only stored for the next onStart.
     */
    fun setCustomLocationProvider(locationProvider: CITSLocationProvider?) {
        if (isRunning) {
            customLocationProvider?.stop()
        }
        customLocationProvider = locationProvider

        if (isRunning) {
            startCorrectLocationProvider()
        }
    }

    internal fun setDefaultSendingInterval(defaultSendingInterval: Long) {
        this.defaultSendingInterval = defaultSendingInterval
    }

    fun setFcdAllowed(isFcdAllowed: Boolean) {
        this.isFcdAllowed = isFcdAllowed
    }

    /**
     * Passing null restores the custom or default interval selection.
     */
    fun setOverrideSendingDelayMs(overrideSendingDelayMs: Long?) {
        this.overrideSendingDelayMs = overrideSendingDelayMs
    }
}
