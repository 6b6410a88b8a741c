/*
 * Tracks one automatic trip, from its start, through the distance driven, to the point where a
 * trip record is generated. start() resets the counters and subscribes to the location and
 * drive-state buses. It also resubmits unrecoverable unsynced trips as manual trips, then resumes,
 * closes or begins a trip based on the start and end values kept in preferences. Each location
 * update adds to the distance; once it passes 150, every later update rewrites the stored end
 * time. stopSession() unsubscribes, cancels the scope, passes the collected start, end, locations
 * and distance to the trip generation use case, and clears the stored keys.
 */
package app.solmeza

import android.content.Context
import android.location.Location
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import app.core.AppPrefs
import app.core.DateFormats
import crashlytics.CrashlyticsLogger
import app.services.ServiceLocator
import app.eventbus.SubscriptionGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.toLatLng
import location.toLocation
import app.location4.speedLocation
import app.location.cache.LocationCache
import logging2.AppLogger
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import nl.talririx.triphistory.data.model.request.ManualTripRequest
import nl.talririx.triphistory.di.TripHistoryEntryPoints
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.triphistory.domain.model.GenerateTripData
import nl.talririx.triphistory.domain.model.TripHistoryException
import app.notification.PreferenceKeys
import app.singleton.SingletonHolder
import app.galtato.GenerateTripUseCase
import app.util.distanceBetween
import app.util.isNotNullOrEmpty
import vehicle.profile.VehicleProfileRepository
import java.util.Date
import java.util.concurrent.TimeUnit

class TalveRaManager private constructor(private val context: Context) {

    // Singleton holder; also tracks whether the minimum trip distance has been traveled.
    companion object MinimumDistanceHolder : SingletonHolder<TalveRaManager>(::TalveRaManager) {

        /**
         * Cleared by start(); nothing in this class sets it to true.
         */
        var tripStartedFlag = false

        /**
         * onLocationUpdate reads this to switch from checking the threshold to refreshing the
         * stored end time; it is written only through setMinimumDistanceReached.
         */
        var minimumDistanceReached = false
            private set

        /**
         * 120,000 ms. In start(), a stored trip whose end time is younger than this is resumed
         * instead of generated.
         */
        private val minTripGapMillis = TimeUnit.MINUTES.toMillis(2)

        fun setMinimumDistanceReached(minimumDistanceReached: Boolean) {

            // Only an actual change is logged and stored, so the call made on every location
            // update stays silent while the value holds.
            if (this.minimumDistanceReached != minimumDistanceReached) {

                val message = "[TalveRa] [TalveRaManager] minimumDistanceTraveled set to $minimumDistanceReached"

                AppLogger.getLogger()?.info(message)
                // An IllegalStateException from the Crashlytics logger is only logged, so the flag
                // below is still updated.
                try {
                    CrashlyticsLogger.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logError("Exception logging to firebase crashlytics", e)
                }
                this.minimumDistanceReached = minimumDistanceReached
            }
        }
    }

    /**
     * Resolved once at construction and used for generating, listing, inserting and saving trips.
     */
    private val talveRaRepository = ServiceLocator
        .getEntryPoint(context, TripHistoryEntryPoints::class.java)
        .talveRaRepository()

    /**
     * Assigned only in stopSession, right before it is used.
     */
    private lateinit var generateTripUseCase: GenerateTripUseCase

    /**
     * Set by saveTripStart, or restored in start() when a recent stored trip is resumed; null
     * before either happens.
     */
    var tripStartTime: Date? = null

    private var startLocation: LatLng? = null

    /**
     * Sum of distanceTo between consecutive fixes; it is divided by 1000 and truncated to Int when
     * passed on.
     */
    private var distanceTraveled: Float = 0f

    /**
     * Holds only the previous fix for summing. Clearing it in start() and saveTripStart means the
     * first fix after a reset adds no distance.
     */
    private var lastLocation: Location? = null

    internal val driveStateStore = VehicleProfileRepository.getInstance(context)

    private var driveState: DriveState = DriveState.UNKNOWN

    /**
     * Time of the last change from DRIVING to another state; stopSession uses it as the trip end
     * when not driving.
     */
    private var drivingStoppedAt: Date? = null

    private val busSubscriptions = SubscriptionGroup()

    /**
     * Declared var because start() cancels and replaces it, and a cancelled scope launches
     * nothing.
     */
    var scope = CoroutineScope(Dispatchers.Default)

    private suspend fun generateTrip(from: String, to: String, type: FMTrip.Type): Result<FMTrip> =
        talveRaRepository.generateTrip(from, to, type)

    /**
     * Turns stored trip data into a manual trip request. If either endpoint is missing, it saves
     * the data through saveFallbackTrip and returns.
     */
    private suspend fun addFallbackTrip(tripData: GenerateTripData) {
        val start = tripData.fromLocation
        if (start == null) {
            AppLogger.reportException("[TalveRa] [Fallback] No start location available for failed trip. Unable to save.", null)
            talveRaRepository.saveFallbackTrip(tripData)
            return
        }

        val end = tripData.toLocation
        if (end == null) {
            AppLogger.reportException("[TalveRa] [Fallback] No end location available for failed trip. Unable to save.", null)
            talveRaRepository.saveFallbackTrip(tripData)
            return
        }

        // Uses the recorded length when positive; otherwise the distanceBetween result is divided
        // by 1000 and truncated. For example, 12,800 gives 12, and a null or 0 length falls back.
        val lengthInKm = tripData.lengthInKm?.takeIf { it > 0 } ?: (distanceBetween(start, end) / 1000).toInt()

        val mt = ManualTripRequest(
            null,
            startTime = tripData.from,
            endTime = tripData.to,
            distanceKm = lengthInKm,
            privateDetourDistanceKm = 0.0,
            startCoordinate = ManualTripRequest.Coordinate(
                lat = start.latitude,
                lon = start.longitude
            ),
            endCoordinate = ManualTripRequest.Coordinate(
                lat = end.latitude,
                lon = end.longitude
            )
        )

        // On success the trip data goes to saveFallbackTrip; on failure only an exception report
        // is made.
        val result = talveRaRepository.insertTripManually(mt)

        result.onSuccess {
            talveRaRepository.saveFallbackTrip(tripData)

            val message = "[TalveRa] [Fallback] Automatically adding trip succeeded."
            AppLogger.getLogger()?.info(message)
            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logError("Exception logging to firebase crashlytics", e)
            }
        }.onFailure {
            AppLogger.reportException("[TalveRa] [Fallback] Automatically adding trip failed: $it.", null)
        }
    }

    /**
     * Unsubscribing comes first, so no further updates change the fields read below while the trip
     * is built.
     */
    suspend fun stopSession() {
        AppLogger.log("[TalveRa] [TalveRaManager] FM Session stopped!")
        busSubscriptions.unsubscribeAll()
        scope.cancel()

        generateTripUseCase = ServiceLocator
            .getEntryPoint(context, TripHistoryEntryPoints::class.java)
            .generateTripUseCase()

        if (AppPrefs.talveRaEnabled.getBoolean(context)) {
            // The trip type is parsed as JSON from default shared preferences; the JSON of the
            // key's default value is used when nothing is stored.
            generateTripUseCase.generateTrip(
                tripStart = tripStartTime,
                startLocation = startLocation,
                endLocation = lastLocation?.toLatLng(),
                tripEnd = if (driveState != DriveState.DRIVING) {
                    // When not driving, the end is when driving stopped. The elvis below applies
                    // to the whole if, so a null stop time becomes now.
                    drivingStoppedAt
                } else {
                    Date()
                } ?: Date(),
                type = PreferenceKeys.autoTripPurposeType.let { purposeKey ->
                    Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                            .getString(purposeKey.key, Gson().toJson(purposeKey.defaultValue)), FMTrip.Type::class.java)
                },
                odometerStop = if (distanceTraveled > 0) {
                    (distanceTraveled / 1000).toInt()
                } else {
                    // Zero distance passes null rather than 0 km; for example, 2,499.9 becomes 2.
                    null
                },
                tripAutoSave = PreferenceKeys.talveRaNotificationAfterTrip.getBoolean(context)
            )
        } else {
            AppLogger.log("[TalveRa] [TalveRaManager] Not generating trip because TalveRa is disabled")
        }

        // With all three keys empty, the next start() takes the fresh-trip path.
        PreferenceKeys.activeTripStart.putString(context, "")
        PreferenceKeys.activeTripStartLocation.putString(context, "")
        PreferenceKeys.activeTripEnd.putString(context, "")
    }

    /**
     * Starts a new trip now. The cached location may be null, in which case onLocationUpdate fills
     * in the start. The start is persisted and the end cleared.
     */
    private fun saveTripStart() {
        tripStartTime = Date()

        startLocation = LocationCache.lastLocation?.toLatLng()

        lastLocation = null

        PreferenceKeys.activeTripStartLocation.putString(context, Gson().toJson(startLocation))
        PreferenceKeys.activeTripStart.putString(context, Gson().toJson(Date()))
        PreferenceKeys.activeTripEnd.putString(context, "")
    }

    fun start() {
        if (AppPrefs.talveRaEnabled.getBoolean(context)) {
            val startedMessage = "[TalveRa] [TalveRaManager] Started!"
            AppLogger.getLogger()?.info(startedMessage)
            try {
                CrashlyticsLogger.getInstance().log(startedMessage)
            } catch (e: IllegalStateException) {
                AppLogger.logError("Exception logging to firebase crashlytics", e)
            }
            // A new scope is needed here because stopSession leaves the old one cancelled.
            scope.cancel()
            scope = CoroutineScope(Dispatchers.Default)
            MinimumDistanceHolder.setMinimumDistanceReached(false)
            tripStartedFlag = false
            // Captured before the reset, so a stale stored trip generated below can carry the
            // previous session's distance as its length.
            val previousDistanceTraveled = distanceTraveled
            distanceTraveled = 0f
            lastLocation = null
            val resetMessage = "[TalveRa] [TalveRaManager] values have been reset!"
            AppLogger.getLogger()?.info(resetMessage)
            try {
                CrashlyticsLogger.getInstance().log(resetMessage)
            } catch (e: IllegalStateException) {
                AppLogger.logError("Exception logging to firebase crashlytics", e)
            }

            // Collected in busSubscriptions so stopSession can remove both in one call.
            busSubscriptions.addSubscription(
                speedLocation.subscribe(::onLocationUpdate)
            )

            busSubscriptions.addSubscription(
                DriveStateBus.busDriveStateChanged.subscribe(::onDriveStateChanged),
            )

            // Try to recover unrecoverable trips by adding them as manual trips.
            scope.launch {

                // The repository read and the fallback inserts run on the IO dispatcher, handling
                // each unrecoverable trip in turn.
                withContext(Dispatchers.IO) {

                    talveRaRepository.getUnsyncedTrips()
                        .filter { it.willFailAfterRetry() }
                        .forEach {
                            val errorMessage = "[TalveRa] [Fallback] Found unrecoverable trip (${it.from} - ${it.to}). Will try to add it as a manual trip."
                            AppLogger.getLogger()?.info(errorMessage)
                            try {
                                CrashlyticsLogger.getInstance().log(errorMessage)
                            } catch (e: IllegalStateException) {
                                AppLogger.logError("Exception logging to firebase crashlytics", e)
                            }
                            addFallbackTrip(it)
                        }
                }
            }

            val activeTripEnd: String? = PreferenceKeys.activeTripEnd.getString(context)

            val activeTripStart: String? = PreferenceKeys.activeTripStart.getString(context)

            // An end time is written only after the minimum distance was reached, so both keys set
            // means a qualifying trip was never cleared by stopSession.
            if (activeTripEnd.isNotNullOrEmpty() && activeTripStart.isNotNullOrEmpty()) {

                AppLogger.log("[TalveRa] [TalveRaManager] Trip end time was not reset, handling unfinished trip")

                val activeTripStartTime = Gson().fromJson(activeTripStart, Date::class.java)

                val activeTripStartLoc: LatLng? = Gson().fromJson(PreferenceKeys.activeTripStartLocation.getString(context), LatLng::class.java)

                val activeTripEndTime = Gson().fromJson(activeTripEnd, Date::class.java)

                // If the end was stored 90 s ago, 90,000 < 120,000 and the trip resumes; at 5
                // minutes it goes to the else branch.
                if (Date().time - activeTripEndTime.time < minTripGapMillis) {

                    AppLogger.log("[TalveRa] [TalveRaManager] Trip end time less than 2 minutes, resuming trip")

                    tripStartTime = activeTripStartTime

                    // Resuming leaves lastLocation null and the distance at 0, so distance counts
                    // afresh from the next fix.
                    startLocation = activeTripStartLoc

                } else {

                    AppLogger.log("[TalveRa] [TalveRaManager] Trip end time more than 2 minutes, tyring to generate previous trip")

                    val fromDate = DateFormats.utcMillisFormat().format(activeTripStartTime)

                    val toDate = DateFormats.utcMillisFormat().format(activeTripEndTime)

                    // Generation runs asynchronously, and saveTripStart below runs at once, so the
                    // new trip does not wait for the result.
                    scope.launch {

                        val purposeKey = PreferenceKeys.autoTripPurposeType
                        val tripType = Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                                .getString(purposeKey.key, Gson().toJson(purposeKey.defaultValue)), FMTrip.Type::class.java)

                        val result = generateTrip(fromDate, toDate, tripType)

                        result.onFailure { throwable ->
                            val errorCode = (throwable as? TripHistoryException)?.errorCode ?: -1

                            val tripToFailedTrip = GenerateTripData(
                                from = fromDate,
                                to = toDate,
                                resultCode = errorCode,
                                lengthInKm = if (previousDistanceTraveled > 0) {
                                    (previousDistanceTraveled / 1000).toInt()
                                } else {
                                    null
                                },
                            )

                            // Only a failed result is stored here; a successful one is not used
                            // further.
                            talveRaRepository.saveGeneratedTrip(tripToFailedTrip)
                        }
                    }

                    saveTripStart()
                }

            } else {
                saveTripStart()
            }
        }
    }

    // Save start location and keep track of distance traveled.
    private fun onLocationUpdate(location: Location) {

        // Fills in the start when saveTripStart found no cached location, and persists it for
        // recovery.
        if (startLocation == null) {
            startLocation = location.toLatLng()
            PreferenceKeys.activeTripStartLocation.putString(context, Gson().toJson(startLocation))
        }

        val previousLocation = lastLocation

        // The first fix after a reset only becomes the reference point.
        if (previousLocation == null) {
            lastLocation = location
        } else {
            distanceTraveled += previousLocation.distanceTo(location)
            lastLocation = location
        }

        // Past the threshold, every fix stores now as the end time, which start() later uses to
        // detect an unfinished trip.
        if (minimumDistanceReached) {
            PreferenceKeys.activeTripEnd.putString(context, Gson().toJson(Date()))
        } else {
            // For example, 120 keeps the flag false and 151 sets it true; a null start location
            // always gives false.
            MinimumDistanceHolder.setMinimumDistanceReached(
                startLocation?.toLocation()
                    .let { it != null && distanceTraveled > 150f }
            )
        }
    }

    private fun onDriveStateChanged(state: DriveState) {

        // Only a change from DRIVING to another state records a stop time; other changes keep the
        // earlier value.
        if (driveState == DriveState.DRIVING && state != DriveState.DRIVING) {
            drivingStoppedAt = Date()
        }

        driveState = state
    }
}
