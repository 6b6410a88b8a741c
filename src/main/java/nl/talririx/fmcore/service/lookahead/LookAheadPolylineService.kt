/*
 * Keeps a look-ahead road polyline for the user's position and publishes it through two shared
 * state flows: the full polyline fetched from a webservice, and a shorter user polyline cut from
 * it. Location updates and road info events both lead into one background job. That job matches
 * the location against the full polyline, fetches a new polyline when needed, and then trims the
 * full polyline into the user polyline. The road id, hmp, matched index and a flag that limits
 * refetching are held between calls. While a job is active, further updates are dropped rather
 * than queued.
 */
package nl.talririx.fmcore.service.lookahead

import android.content.Context
import android.location.Location
import app.location4.primaryLocation
import app.location.cache.CountrySettings
import app.location.cache.LocationCache
import com.google.android.gms.maps.model.LatLng
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger
import geohash.coverPolyline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import location.findMatchingSegmentDefault
import location.toLatLng
import location.toLocation
import logging2.AppLogger
import app.network.safeApiCall
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.eventbuses.busRoadInfo
import nl.talririx.fmcore.service.lookahead.model.LookAheadPolyline
import nl.talririx.fmcore.service.lookahead.model.LookAheadRoad
import nl.talririx.fmcore.service.roadinfo.model.Hmp
import app.service2.BackgroundService
import app.singleton.SingletonHolder
import app.util2.PaddingUtils

/**
 * The private constructor with the SingletonHolder companion means instances are obtained through
 * the holder, and the context is kept for building the datasource.
 */
class LookAheadPolylineService private constructor(val context: Context) : BackgroundService() {

    override fun getName() = "LookAheadPolylineService"

    /**
     * Holds the running update so that later calls can see it is still active and skip, and so
     * that onStop can cancel it.
     */
    private var updateJob: Job? = null
    private var currentRoadId: String? = null
    private var currentHmp: Hmp? = null
    /**
     * Index into the full polyline of the segment the user currently matches, or null when no
     * segment matches; trimming reads it, so it must be set before each trim.
     */
    private var currentIndex: Int? = null
    /**
     * Gates fetching while the full polyline is empty. It is set back to true on stop and on a
     * road info change, and set to false once a request ends in data, a 4xx error or a success
     * without data. It stays true after other errors and exceptions, so the next location update
     * retries.
     */
    private var allowedToUpdateIfPolylineIsEmpty = true

    private val datasource: DefaultLookAheadDatasource by lazy { DefaultLookAheadDatasource(context) }

    companion object : SingletonHolder<LookAheadPolylineService>(::LookAheadPolylineService) {

        /**
         * Lives in the companion, so its value is shared by all users of the class rather than
         * tied to one instance; onStop resets it to EMPTY.
         */
        private val _fullLookAheadPolyline: MutableStateFlow<LookAheadPolyline> = MutableStateFlow(LookAheadPolyline.EMPTY)
        val fullLookAheadPolyline: StateFlow<LookAheadPolyline>
            get() = _fullLookAheadPolyline

        /**
         * The part of the full polyline from the matched segment onward, cut to roughly the
         * distance threshold from the user.
         */
        private val _userLookAheadPolyline: MutableStateFlow<LookAheadPolyline> = MutableStateFlow(LookAheadPolyline.EMPTY)
        val userLookAheadPolyline: StateFlow<LookAheadPolyline>
            get() = _userLookAheadPolyline

        private val DISTANCE_THRESHOLD_METERS = 12_000f

        enum class UpdateReason {
            UNKNOWN,
            USER_DEVIATED,
            ROAD_INFO_CHANGED
        }
    }

    override fun onStart() {
        addSubscription(
            primaryLocation.subscribe {
                onLocationUpdate(it)
            }
        )
        addSubscription(
            busRoadInfo.subscribe {
                onRoadInfoUpdate(roadInfo = it)
            }
        )
    }

    override fun onStop() {
        // Only the job is cancelled and the flows are cleared; the road id, hmp and index stay as
        // they were until the next events overwrite them.
        updateJob?.cancel()
        allowedToUpdateIfPolylineIsEmpty = true
        _fullLookAheadPolyline.value = LookAheadPolyline.EMPTY
        _userLookAheadPolyline.value = LookAheadPolyline.EMPTY
    }

    private fun onLocationUpdate(location: Location) {
        updatePolylineAsync(userLocation = location)
    }

    private fun onRoadInfoUpdate(roadInfo: RoadInfoBundle) {
        val previousRoadId = currentRoadId
        val previousHmp = currentHmp
        currentRoadId = roadInfo.roadId
        currentHmp = roadInfo.hmp

        // Example: the hmp goes from A to B, so this is true. The hmp goes from A to null on the
        // same road, so both flags are false and nothing is refreshed. When the hmp and road id
        // are both null, every event counts as an update.
        val isHmpUpdated = currentHmp != null && previousHmp != currentHmp
        val isRoadIdUpdated = currentHmp == null && (previousRoadId != currentRoadId || currentRoadId == null)

        if (isHmpUpdated || isRoadIdUpdated) {
            /**
             * update the public polyline.
             * the returned polyline is based on the updated roadId or hmp value.
             *
             * the polyline always starts at the user's location.
             */
            allowedToUpdateIfPolylineIsEmpty = true
            // Refreshing here only leads to a fetch if the full polyline is empty or the user no
            // longer matches it; otherwise it just retrims. With no cached location, nothing runs
            // until the next location update.
            LocationCache.lastLocation?.let { updatePolylineAsync(userLocation = it) }
        }
    }

    /**
     * Returns the end index for cutting the list so that it reaches about the threshold distance.
     * If the last point is within the threshold, the whole list is kept. Otherwise the first point
     * at or beyond the threshold is used. Distances are straight-line distances from the user, not
     * distances along the path. Example: points at 0, 5, 10 and 15 km give index 3.
     */
    private fun findIndexXKmAway(currentLocation: Location, latLngList: List<LatLng>): Int {
        // Lists with zero or one point give 0, which yields an empty sublist in the caller.
        if (latLngList.size <= 1) return 0

        val finalLatLng = latLngList.last()
        val finalLocation = finalLatLng.toLocation()

        if (currentLocation.distanceTo(finalLocation) < DISTANCE_THRESHOLD_METERS) {
            return latLngList.lastIndex
        }

        for ((index, latLng) in latLngList.withIndex()) {
            if (currentLocation.distanceTo(latLng.toLocation()) >= DISTANCE_THRESHOLD_METERS) {
                return index
            }
        }
        return latLngList.lastIndex
    }

    private fun trimFullPolylineToUserPolyline(userLocation: Location) {

        /**
         * only trim the polyline if the [currentIndex] is not null.
         */

        currentIndex?.let {
            val fullPolyline = fullLookAheadPolyline.value
                .takeUnless { it.polyline.isEmpty() }
                ?.polyline
                ?: return@let

            // The index was computed against the full polyline as it was read in updatePolyLine;
            // after a fetch it is set to 0 for the new, already-trimmed polyline.
            val trimmedPolylineList = fullPolyline.subList(fromIndex = it, toIndex = fullPolyline.lastIndex)
            val trimmedPolylineWithMaxDistance = trimmedPolylineList.subList(
                fromIndex = 0,
                toIndex = findIndexXKmAway(userLocation, trimmedPolylineList)
            )
            _userLookAheadPolyline.value = LookAheadPolyline(
                polyline = trimmedPolylineWithMaxDistance,
                geoHashes = coverPolyline(trimmedPolylineWithMaxDistance, 5)
            )
        } ?: run {
            // Without a matched index, observers get an empty user polyline instead of a stale
            // one.
            _userLookAheadPolyline.value = LookAheadPolyline.EMPTY
        }
    }

    private suspend fun updatePolyLine(userLocation: Location) {
        withContext(Dispatchers.Default) {
            // The flow value is read once, so the match below and the decision to fetch both use
            // the same list.
            val fullPolyline: List<LatLng> = fullLookAheadPolyline.value.polyline

            // check where you are on the full polyline to determine the currentIndex.
            currentIndex = findMatchingSegmentDefault(
                location = userLocation.toLatLng(),
                bearing = userLocation.bearing,
                polyline = fullPolyline
            )?.takeIf { it >= 0 }

            // An empty polyline fetches only while the flag allows it, so a failed or empty lookup
            // is not repeated on every location fix. A non-empty polyline with no matching segment
            // always fetches. A match means no fetch, only a retrim.
            val (shouldUpdatePolyline, updateReason) = when {
                fullPolyline.isEmpty() -> {
                    (allowedToUpdateIfPolylineIsEmpty) to UpdateReason.ROAD_INFO_CHANGED
                }

                currentIndex == null -> true to UpdateReason.USER_DEVIATED
                else -> false to UpdateReason.UNKNOWN
            }

            /**
             * update the full polyline [fullLookAheadPolyline]
             * if [shouldUpdatePolyline] is true, we update to a new [LookAheadPolyline].
             */

            if (shouldUpdatePolyline) {
                updatePolylineFromWebservice(userLocation, reason = updateReason)
            }
            // This must run after the fetch, because the fetch replaces the full polyline and may
            // reset currentIndex. The trim then reads the new values.
            trimFullPolylineToUserPolyline(userLocation)
        }
    }

    private fun updatePolylineAsync(userLocation: Location) {
        // A fix that arrives while a job runs is dropped, not queued, so a fetch is never started
        // twice at once.
        if (updateJob?.isActive == true) {
            return
        }
        updateJob = CoroutineLauncher.launch(coroutineContext = Dispatchers.Default) {
            updatePolyLine(userLocation)
        }
    }

    private suspend fun updatePolylineFromWebservice(userLocation: Location, reason: UpdateReason) {
        @Suppress("KotlinConstantConditions")
        "[${getName()}] updating polyline [reason: $reason]"
            .let {
                AppLogger.defaultLogger?.info(it)
                // Failures from getting the Crashlytics instance are caught here, so logging
                // cannot abort the fetch.
                try {
                    CrashlyticsLogger.getInstance().log(it)
                } catch (exc: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exc)
                }
            }

        // When the user has deviated, the road id is left out, so the request relies only on
        // position, bearing and country.
        val roadIdOrNull = if (reason == UpdateReason.USER_DEVIATED) null else currentRoadId

        /**
         * get the country code of the stored country.
         * if the stored country is 37, we return null.
         */
        val countryCodeOrNull = CountrySettings.country.takeIf { it != 37 }?.let(UserCountries::getCountryCode)

        val polyline: LookAheadPolyline =
            safeApiCall(0) {
                datasource.getPolyLine(
                    bearing = userLocation.bearing,
                    latitude = userLocation.latitude,
                    longitude = userLocation.longitude,
                    id = roadIdOrNull,
                    country = countryCodeOrNull
                )
            }.let {
                when (it) {
                    is ResultWrapper.Success.ResponseWithData<*> -> {
                        // The path string from the response is parsed into the coordinate list
                        // below.
                        val path = (it.data as LookAheadRoad).path

                        @Suppress("KotlinConstantConditions")
                        "[${getName()}] polyline found: $path"
                            .let {
                                AppLogger.defaultLogger?.info(it)
                                try {
                                    CrashlyticsLogger.getInstance().log(it)
                                } catch (exc: IllegalStateException) {
                                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exc)
                                }
                            }

                        val parsedPolyline = PaddingUtils.parseStringList(path)

                        /**
                         * the given polyline becomes the full polyline.
                         * if the user matches a segment of it, the polyline starts at that segment
                         * and [currentIndex] is reset to 0.
                         */
                        val index = findMatchingSegmentDefault(
                            location = userLocation.toLatLng(),
                            bearing = userLocation.bearing,
                            polyline = parsedPolyline
                        )
                            ?.takeIf { it >= 0 }

                        // When the user matches a segment of the new polyline, it is cut to start
                        // there. currentIndex then becomes 0, because the matched segment is now
                        // the first one. Without a match, the whole list is kept and currentIndex
                        // keeps the value computed before the request.
                        val trimmedPolyline = index?.let {
                            currentIndex = 0
                            parsedPolyline.subList(fromIndex = if (it < 0) 0 else it, toIndex = parsedPolyline.lastIndex)
                        } ?: parsedPolyline

                        // This is set even if the parsed list is empty, so an empty polyline from
                        // a successful response is not fetched again until a road info change.
                        allowedToUpdateIfPolylineIsEmpty = false

                        LookAheadPolyline(
                            polyline = trimmedPolyline,
                            geoHashes = coverPolyline(trimmedPolyline, 5)
                        )
                    }

                    is ResultWrapper.Error -> {
                        // A 4xx response is treated as "no polyline here" and blocks retries.
                        // Other codes are reported as exceptions and leave the flag as it was, so
                        // the next fix tries again.
                        if (it.code in 400..499) {
                            @Suppress("KotlinConstantConditions")
                            "[${getName()}] no polyline found [location: (${userLocation.latitude}, ${userLocation.longitude}), bearing: ${userLocation.bearing}, accuracy: ${userLocation.accuracy}], roadId: $roadIdOrNull, country: $countryCodeOrNull"
                                .let {
                                    AppLogger.defaultLogger?.info(it)
                                    try {
                                        CrashlyticsLogger.getInstance().log(it)
                                    } catch (exc: IllegalStateException) {
                                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exc)
                                    }
                                }
                            allowedToUpdateIfPolylineIsEmpty = false
                        } else {
                            @Suppress("KotlinConstantConditions")
                            "[${getName()}] error while getting polyline: ${it.debugMessage()} [location: (${userLocation.latitude}, ${userLocation.longitude}), bearing: ${userLocation.bearing}, accuracy: ${userLocation.accuracy}], roadId: $roadIdOrNull, country: $countryCodeOrNull"
                                .let { AppLogger.reportException(it, null) }
                        }
                        // Every error path publishes EMPTY, which replaces any earlier full
                        // polyline.
                        LookAheadPolyline.EMPTY
                    }

                    is ResultWrapper.Exception -> {
                        @Suppress("KotlinConstantConditions")
                        "[${getName()}] exception while getting polyline: ${it.exception.message} [location: (${userLocation.latitude}, ${userLocation.longitude}), bearing: ${userLocation.bearing}, accuracy: ${userLocation.accuracy}], roadId: $roadIdOrNull, country: $countryCodeOrNull"
                            .let { message ->
                                AppLogger.reportException(message, it.exception)
                            }
                        LookAheadPolyline.EMPTY
                    }

                    else -> {
                        /**
                         * no exception or error
                         * unable to extract data (polyline) from webservice
                         */
                        @Suppress("KotlinConstantConditions")
                        "[${getName()}] response success but no polyline found: ${it.debugMessage()} [location: (${userLocation.latitude}, ${userLocation.longitude}), bearing: ${userLocation.bearing}, accuracy: ${userLocation.accuracy}], roadId: $roadIdOrNull, country: $countryCodeOrNull"
                            .let {
                                AppLogger.defaultLogger?.info(it)
                                try {
                                    CrashlyticsLogger.getInstance().log(it)
                                } catch (exc: IllegalStateException) {
                                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exc)
                                }
                            }
                        // This blocks a refetch until a road info change, like the 4xx case.
                        allowedToUpdateIfPolylineIsEmpty = false
                        LookAheadPolyline.EMPTY
                    }
                }
            }

        // Observers of the full flow see the new value before trimFullPolylineToUserPolyline
        // updates the user flow.
        _fullLookAheadPolyline.value = polyline
    }
}
