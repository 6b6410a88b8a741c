package app.cits2

import android.os.SystemClock
import alerts2.LoggerProvider
import app.services.ServiceLocator
import landeto.cits.sdk.core.model.response.IncomingEmergencyVehicle
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import landeto.cits.sdk.core.model.response.parking.ParkingsNearEvent
import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdviceResponse
import landeto.cits.sdk.core.service.CITSService
import landeto.cits.sdk.core.utils.DateHelper
import crashlytics.CrashlyticsLogger
import java.lang.ref.WeakReference
import logging.LogCategory
import logging2.AppLogger
import nl.talririx.fmcore.models.data.cits.CitsParking
import nl.talririx.fmcore.models.data.cits.VMSPortal
import nl.talririx.fmcore.models.enums.VMSSign

object CitsManager {

    // last confirmation time per event id
    val lastConfirmationTimes = hashMapOf<String, Long>()

    val parkingCallbacks = hashMapOf<String, (List<CitsParking>) -> Unit>()
    val tripAdviceCallbacks = hashMapOf<String, (ParkingsTripAdviceResponse) -> Unit>()

    // last confirmed emergency vehicle event
    var lastEmergencyEvent: BaseEvent? = null

    @JvmField
    internal var serviceRef: WeakReference<CITSService> = WeakReference(null)

    /**
     * Confirms the given emergency vehicle, or the first new one among the actual events
     */
    internal fun handleEmergencyVehicle(vehicle: IncomingEmergencyVehicle?) {

        // With no vehicle given, the first actual event that is an emergency vehicle and not equal
        // to the last confirmed one is used. Without a service or a match, nothing happens.
        val event = if (vehicle == null) {
            serviceRef.get()?.eventManager?.getActualEvents()?.firstOrNull {
                // first emergency vehicle that is not the last confirmed one
                (it is IncomingEmergencyVehicle && lastEmergencyEvent != it)
            }
        } else {
            vehicle
        }

        event
            ?.let {
                // confirm event
                if (lastEmergencyEvent != it) confirmEvent(it)
                // This is stored even when the event equals the previous one, so passing the same
                // vehicle in again sends no second confirmation from here.
                lastEmergencyEvent = it
            }
    }

    // Handle VMS
    internal fun confirmVmsSigns(vmsPortal: VMSPortal) {
        // Only active signs are confirmed, and a sign without an id is skipped.
        vmsPortal.vMSSigns
            .filterValues { it.type != VMSSign.NOT_ACTIVE }
            .forEach { (_, sign) ->
                val signId = sign.id
                val signVersion = sign.version
                if (signId != null) {
                    sendConfirmation(signVersion, signId)
                }
            }
    }

    /**
     * Confirmations are throttled per event id using elapsed realtime, which does not jump when
     * the wall clock changes.
     */
    internal fun sendConfirmation(signVersion: Int, eventId: String) {
        val lastConfirmationTime = lastConfirmationTimes[eventId]

        // confirmed within the last five minutes: only refresh the time
        if (lastConfirmationTime != null && (SystemClock.elapsedRealtime() - lastConfirmationTime) <= 300000L) {
            // Within 300000 ms (five minutes) no request is sent, but the time is still refreshed.
            // So an event seen at least every five minutes stays suppressed: confirmed at 0, then
            // seen at 4 and 8 minutes, it is not sent again.
            lastConfirmationTimes[eventId] = SystemClock.elapsedRealtime()
            return
        }

        // Send confirmation
        val service = serviceRef.get() ?: return
        service
            .requestManager
            ?.sendEventConfirmation(
                eventId,
                DateHelper.getTimestampUTC(),
                signVersion,
            )

        // save
        lastConfirmationTimes[eventId] = SystemClock.elapsedRealtime()

        val message = "[CitsManager] Sending confirmation for event [id $eventId] [version $signVersion]"
        LoggerProvider.getLogger(LogCategory.CITS).info(message)
        // Crashlytics can throw IllegalStateException here. It is caught so that a failed log does
        // not reach the caller after the confirmation was already sent.
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }
    }

    /**
     * Confirms using the event id and version from the event info.
     */
    internal fun confirmEvent(baseEvent: BaseEvent) {
        val signId = baseEvent.info.eventID
        val signVersion = baseEvent.info.version

        sendConfirmation(signVersion, signId)
    }

    /**
     * Hands the parkings near a location to the callback registered under the request's id, once:
     * the registration is dropped after the call.
     */
    internal fun onParkingsNear(event: ParkingsNearEvent, parkings: List<CitsParking>) {
        parkingCallbacks[event.requestID]?.invoke(parkings)
        parkingCallbacks.remove(event.requestID)
    }

    /**
     * Hands a trip advice to the callback registered under the request's id, once.
     */
    internal fun onParkingTripAdvice(response: ParkingsTripAdviceResponse) {
        tripAdviceCallbacks[response.requestID]?.invoke(response)
        tripAdviceCallbacks.remove(response.requestID)
    }
}
