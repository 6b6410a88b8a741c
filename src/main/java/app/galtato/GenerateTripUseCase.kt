/*
 * Turns a finished drive into a stored trip, but only when shared flags on TalveRaManager and
 * RoadWarningState show the drive qualifies. Pending GalbeZo events are resent first, with a pause
 * if any remain, before the repository is asked to generate a trip for the UTC-formatted start and
 * end times. A success saves the trip locally, copies its odometer into the vehicle profile and
 * may show an end-of-trip notification. A failure marks the local store failed and, for
 * TripHistoryException, saves the request for later. A NotFound failure also pushes vehicle
 * profile details to the fleet client.
 */
package app.galtato

import android.content.Context
import app.core.DateFormats
import app.location.cache.RoadWarningState
import app.notification.PreferenceKeys
import app.talvera.TalveRaHelper
import app.solmeza.TalveRaManager
import app.triphistory.data.TripRepositoryImpl
import app.notification.EndOfTripNotificationManager
import app.talvera.galbezo.GalbeZoEventRepository
import vehicle.profile.VehicleProfileRepository
import app.triphistory.retry.RetryDelayConstants
import com.google.android.gms.maps.model.LatLng
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.delay
import logging2.AppLogger
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.triphistory.domain.model.GenerateTripData
import nl.talririx.triphistory.domain.model.TripHistoryException
import com.google.firebase.crashlytics.FirebaseCrashlytics

class GenerateTripUseCase @Inject constructor(
    private val context: Context,
    private val tripHistoryRepository: TripRepositoryImpl,
    private val vehicleProfileRepository: VehicleProfileRepository,
    private val endOfTripNotificationManager: EndOfTripNotificationManager,
    private val galbeZoEventRepository: GalbeZoEventRepository
) {
    suspend fun generateTrip(
        tripStart: Date?,
        startLocation: LatLng?,
        endLocation: LatLng?,
        tripEnd: Date,
        type: FMTrip.Type?,
        odometerStop: Int?,
        tripAutoSave: Boolean
    ) {
        // A null start leaves no time window, so the method returns before any retry, request or
        // logging of requirements.
        if (tripStart == null) {
            log("[TalveRa] [GenerateTripUseCase] Not generating trip because trip-start-timestamp was null")
            return
        }

        // All four conditions must hold; for example a true tripStartedFlag alone stops
        // generation, and the log then reports each flag's value.
        if (!(
                    TalveRaManager.minimumDistanceReached &&
                    TalveRaHelper.isTalveRaEnabled(context) &&
                    RoadWarningState.roadWarningShown &&
                    !TalveRaManager.tripStartedFlag
                )) {
            log("[TalveRa] [DefaultTripHistoryRepository] Generate trip requirements = [Driven: ${RoadWarningState.roadWarningShown}] [Activated: ${PreferenceKeys.talveRaActivated.getBoolean(tripHistoryRepository.context)}] [Auto save: ${TalveRaHelper.isTalveRaEnabled(context = tripHistoryRepository.context)}] [Minimum distance traveled: ${TalveRaManager.minimumDistanceReached}] [Opened main application, not add detail page: ${!TalveRaManager.tripStartedFlag}]")
            return
        }

        log("[TalveRa] [GenerateTripUseCase] trip requirements met, generating trip")

        val failedGalbeZoEvents = galbeZoEventRepository.pendingRequests
        // Each pending event is resent with the second argument true, one after another, before
        // the trip request.
        failedGalbeZoEvents.forEach {failedEvent ->
            AppLogger.logStub("[TalveRa] [GenerateTripUseCase] retrying $failedEvent")
            galbeZoEventRepository.sendGalbeZoEvent(failedEvent, true)
        }

        // pendingRequests is read again here, so the delay applies only if entries are still
        // pending after the retries.
        if (galbeZoEventRepository.pendingRequests.isNotEmpty()) {
            // Some events are still pending after the retries, wait before generating the trip
            delay(RetryDelayConstants.delayMillis)
        }

        // These two strings feed both the repository request and, on failure, the saved
        // GenerateTripData, so both use the same window.
        val startTime = DateFormats.utcMillisFormat().format(tripStart)
        val endTime = DateFormats.utcMillisFormat().format(tripEnd)

        val result = tripHistoryRepository.generateTrip(startTime, endTime, type)

        result.onSuccess { fmTrip ->
            log("[TalveRa] [GenerateTripUseCase] trip generated successfully")
            tripHistoryRepository.local.saveTrip(fmTrip)

            // With no stored vehicle profile this step is skipped; otherwise the profile's
            // odometer becomes the trip's odoMeterStop.
            vehicleProfileRepository.getVehicleProfile()?.let {
                it.odometerValue = fmTrip.odoMeterStop
                vehicleProfileRepository.updateVehicleProfile(it)
            }

            // The trip is saved whether or not tripAutoSave is set; the flag only controls the
            // notification.
            if (tripAutoSave) {
                endOfTripNotificationManager.showEndOfTripNotification(context, fmTrip)
            }
        }

        // Runs between the two result handlers, so a NotFound fleet-client update happens before
        // the store is marked failed.
        updateFleetClient(result)

        result.onFailure {
            log("[TalveRa] [GenerateTripUseCase] generate trip failed: $it")
            tripHistoryRepository.local.store.markFailed()

            // Other exception types only mark the store failed; these keep the error code, the
            // locations, the pending events as read now and odometerStop as lengthInKm.
            if (it is TripHistoryException) {
                log("[TalveRa] [GenerateTripUseCase] failedGalbeZoEvents = ${galbeZoEventRepository.pendingRequests}")
                tripHistoryRepository.saveGeneratedTrip(
                    GenerateTripData(
                        from = startTime,
                        to = endTime,
                        fromLocation = startLocation,
                        toLocation = endLocation,
                        resultCode = it.errorCode,
                        galbeZoEventRequests = galbeZoEventRepository.pendingRequests,
                        lengthInKm = odometerStop
                    )
                )
            }
        }
    }

    /**
     * Acts only on TripHistoryException.NotFound; a success or any other failure makes this a
     * no-op.
     */
    private suspend fun updateFleetClient(result: Result<FMTrip>) {
        val exception = result.exceptionOrNull()
        if (exception is TripHistoryException.NotFound) {
            log("[TalveRa] [GenerateTripUseCase] Fleet client not found, updating fleet client")

            // A missing profile still triggers the update, with every vehicle field passed as
            // null.
            vehicleProfileRepository.getVehicleProfile().let { vehicleProfile ->
                val result = tripHistoryRepository.updateFleetClient(
                    vehicleMake = vehicleProfile?.make,
                    vehicleModel = vehicleProfile?.model,
                    vehicleLicensePlate = vehicleProfile?.licensePlate,
                    vehicleFinancialCostsPerKm = vehicleProfile?.costPerKm
                )

                // The update's result is only logged and does not change the outcome of
                // generateTrip.
                log("[TalveRa] [GenerateTripUseCase] updateClient: ${result.debugMessage()}")

            }
        }
    }

    // Writes the message to the app log and to the crash reporter's log
    private fun log(message: String) {
        AppLogger.getLogger()?.info(message)
        // Catching IllegalStateException keeps a crash-reporter failure from aborting trip
        // generation.
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (exception: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", exception)
        }
    }
}
