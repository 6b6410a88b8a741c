/*
 * Polls the OBU for driver service times and hands each result to a listener as a status and data
 * pair. startGettingDriverServiceTimes stores the interval and enables polling, which starts only
 * once the web socket is ready; checkStartGettingDriverServiceTimes retries that start later. Each
 * poll sends a request, arms a two-second check, and reschedules itself on the main looper. The
 * reply comes back through unwrapDrivingServiceTimesResponse, which sets the responseReceived flag
 * so the pending check stays silent.
 */
package landeto.cits.sdk.core.manager

import android.os.Handler
import android.os.Looper
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.interfaces.DriverServiceTimesListener
import landeto.cits.sdk.core.model.enums.RequestStatus
import landeto.cits.sdk.core.model.enums.obu.OBUProxyModule
import landeto.cits.sdk.core.model.request.DriverServiceTimesRequest
import landeto.cits.sdk.core.model.response.DriverServiceTimes
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil

class OBUDriverServiceTimesManager(
    private val webSocketManager: CITSWebSocketManager
) {
    companion object {
        private const val TAG = "OBUDriverServiceTimesManager"
    }

    private var timeOutHandler = Handler(Looper.getMainLooper())
    /**
     * Reset by every request. It is set by a reply that parses or one that fails to unwrap, and
     * the two-second check reports failure only while it is still false.
     */
    private var responseReceived = false
    private var driverServiceTimesEnable = false
    private var intervalHandler: Handler? = null
    /**
     * Seconds between polls. For example, 60 gives a delay of 60 * 1000 = 60000 ms.
     */
    private var interval = 60
    /**
     * Keeps a second polling loop from starting while one is running.
     */
    private var gettingDriverServiceTimesStarted = false
    var driverServiceTimesListener: DriverServiceTimesListener? = null

    /**
     * Sends FAILED with null data when no reply was recorded within two seconds of the request.
     */
    private fun checkResponse() {
        if (!responseReceived) {
            CITSLogger.logInfo(TAG, "DriverServiceTimes Response Time Out")
            val response = RequestStatus.FAILED to null
            driverServiceTimesListener?.onMessageReceived(response)
        }
    }

    private fun checkWebSockedAndStartGettingDriverServiceTimes() {
        if (webSocketManager.getReadyToSend()) {
            gettingDriverServiceTimesStarted = true
            // A new handler is made on each start, so stopGettingDriverServiceTimes can drop it
            // along with everything queued on it.
            intervalHandler = Handler(Looper.getMainLooper())
            getDriverServiceTimes()
        }
    }

    private fun getDriverServiceTimes() {
        CITSLogger.logInfo(TAG, "Getting driver service times")
        requestDriverServiceTimes()
        // Each run schedules the next one, so polling goes on until the interval handler is
        // cleared.
        val onIntervalElapsed = Runnable { getDriverServiceTimes() }
        intervalHandler?.postDelayed(onIntervalElapsed, interval.toLong() * 1000)
    }

    private fun handleDriverServiceTimesResponse(message: String) {
        DriverServiceTimes.fromMessage(message)?.let {
            responseReceived = true
            when (it.success) {
                true -> {
                    CITSLogger.logInfo(TAG, "DriverServiceTimes Successfully received")
                    val response = RequestStatus.SUCCESS to it
                    driverServiceTimesListener?.onMessageReceived(response)
                }
                false -> {
                    CITSLogger.logInfo(TAG, "Receiving DriverServiceTimes error")
                    val response = RequestStatus.FAILED to null
                    driverServiceTimesListener?.onMessageReceived(response)
                }
            }
        }
    }

    internal fun checkStartGettingDriverServiceTimes() {
        // Does nothing unless polling was requested and hasn't started yet, for example when the
        // socket wasn't ready at the first attempt.
        if (driverServiceTimesEnable && !gettingDriverServiceTimesStarted) checkWebSockedAndStartGettingDriverServiceTimes()
    }

    fun requestDriverServiceTimes() {
        responseReceived = false
        // Posted on a separate handler, so stopping the polling doesn't cancel a pending timeout
        // check.
        timeOutHandler.postDelayed({ checkResponse() }, 2000)
        val request = DriverServiceTimesRequest.driverServiceTimesRequest()
        webSocketManager.sendMessage(request, OBUProxyModule.DRIVER_SERVICE_TIMES)
    }

    /**
     * If the socket isn't ready, only the settings are stored, and polling waits for
     * checkStartGettingDriverServiceTimes.
     */
    fun startGettingDriverServiceTimes(interval: Int = 60) {
        this.interval = interval
        driverServiceTimesEnable = true
        checkWebSockedAndStartGettingDriverServiceTimes()
    }

    /**
     * driverServiceTimesEnable stays true, so a later checkStartGettingDriverServiceTimes call
     * starts polling again.
     */
    fun stopGettingDriverServiceTimes() {
        intervalHandler?.removeCallbacksAndMessages(null)
        intervalHandler = null
        gettingDriverServiceTimesStarted = false
    }

    fun unwrapDrivingServiceTimesResponse(message: String) {
        val unwrapped = OBUProxyWrapperUtil.unwrapAsString(message)

        if (unwrapped != null) {
            handleDriverServiceTimesResponse(unwrapped)
        } else {
            CITSLogger.logError(TAG, "Error unwrapping driving service times message")
            // Counts as a reply so the timeout check doesn't send a second FAILED.
            responseReceived = true
            val response = RequestStatus.FAILED to null
            driverServiceTimesListener?.onMessageReceived(response)
        }
    }
}
