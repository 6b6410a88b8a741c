/*
 * Turns location fixes into road info and a current max speed. Each fix from the primary location
 * bus reaches onUserLocation, which uses CountrySettings.country to pick a path: an HMP lookup in
 * a local database (updateRoadInfoFromHmp), a webservice request (requestRoadInfo), or neither.
 * Both paths end in updateFromHmp or updateFromWebservice, which write the shared RoadInfo object,
 * post a RoadInfoBundle through updateRoadInfo, and call updateMaxSpeed. updateMaxSpeed combines
 * the road limit with alert, express lane, VMS and vehicle profile limits and publishes the
 * result. onStart must run first, because it wires the subscriptions and loads the update interval
 * that shouldAcceptLocation uses for throttling.
 */
package app.roadinfo

import alerts.ActiveAlerts
import alerts.maxSpeedOf
import android.content.Context
import android.location.Location
import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import landeto.cits.sdk.core.model.enums.monitoring.UseCase
import landeto.cits.sdk.core.model.request.MonitoringAlert
import landeto.cits.sdk.core.model.request.MonitoringEvent
import crashlytics.CrashlyticsLogger
import app.data.hmp.HmpLocator
import app.data.mapper.toHmp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import location.LocationUtil
import app.services.ServiceLocator
import logging2.AppLogger
import app.cits.events.SendMonitoringEventAction
import nl.talririx.fmcore.data.enums.HmpDirection
import nl.talririx.fmcore.hmp.HmpDatabase
import nl.talririx.fmcore.models.data.location.RoadInfoResult
import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.busMaxSpeed
import nl.talririx.fmcore.models.eventbuses.busRoadInfo
import nl.talririx.fmcore.models.eventbuses.busVehicleProfileChanged
import nl.talririx.fmcore.models.eventbuses.cits.CitsMaxSpeedBus
import nl.talririx.fmcore.models.eventbuses.cits.ExpressLaneBus
import nl.talririx.fmcore.service.roadinfo.model.Hmp
import app.preferences2.AppPreferences
import app.preferences2.getDataStore2
import roadinfo.getRoadInfoAsync
import app.location.cache.CountrySettings
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.location.cache.RoadWarningState
import app.service2.BackgroundService
import app.singleton.SingletonHolder
import app.location4.primaryLocation
import app.location4.SpeedFlows
import coroutines.launchOn
import app.model.base.UsersAhead
import app.core.SpeedLimits
import app.util.hasRoadPrefix
import util.isUsersAheadAllowed
import kotlin.math.abs
import kotlin.math.min
import java.util.UUID
import java.util.concurrent.TimeUnit

class RoadInfoService(private val context: Context) : BackgroundService() {

    /**
     * Set at the end of onUserLocation, so while a fix is being handled it still holds the
     * previous fix.
     */
    private var lastLocation: Location? = null
    /**
     * HMP from the last updateFromHmp call, used by directionOf and the passed HMP list;
     * updateFromWebservice clears it, which sends the next country 0 fix down the webservice
     * branch.
     */
    private var lastHmp: Hmp? = null
    /**
     * Flips on each throttled country 0 fix, so an unchanged bearing triggers an HMP lookup only
     * on every second fix.
     */
    private var skipBearingUpdate = false
    /**
     * Bearing of the last accepted fix; a change of more than 45 degrees from it forces an update.
     */
    private var lastBearing: Float? = null
    private var roadInfoBundle: RoadInfoBundle? = null
    /**
     * Set from ExpressLaneBus; while true, updateMaxSpeed also applies the express lane limit.
     */
    private var hasExpressLaneRoadWorks = false
    /**
     * Max speed last published; compared with new values for logging and monitoring, and with the
     * driving speed in shouldAcceptLocation.
     */
    private var lastMaxSpeed: Int = 0
    /**
     * Counts posted bundles since the last users ahead check, so a check also runs on every fifth
     * bundle.
     */
    private var roadChangeCounter: Int = 0

    /**
     * Running HMP lookup; updateRoadInfoFromHmp returns early while it is active, so only one
     * lookup runs at a time.
     */
    private var hmpJob: Job? = null
    private var updateJob: Job? = null

    /**
     * Created once by loadHmp, under the mutex, then reused.
     */
    private var hmpRepository: HmpLocator? = null
    /**
     * While true, shouldAcceptLocation accepts any fix; the first accepted fix clears it.
     */
    private var firstLocation = true

    /** True makes the next location be accepted and geocoded as the first one is (CitsEventManager, on a changed speed limit). */
    var forceGeocodingUpdate: Boolean
        get() = firstLocation
        set(value) { firstLocation = value }

    /**
     * elapsedRealtime of the last webservice request, or -1 before the first one; the update
     * interval is measured from this.
     */
    private var lastWebserverRequestMillis: Long = -1
    private var lastBearingMillis: Long = -1
    /**
     * True while the next fix whose speed differs from the max speed by at least 20 km/h may still
     * be accepted.
     */
    private var roadInfoIncreaseInRemovalTimeCandidate: Boolean = true
    /**
     * Names where RoadInfo.currentSpeed came from; each caller sets it before calling
     * updateMaxSpeed.
     */
    var maxSpeedSource: String = ""
    private var lastSpeedSource: String = ""
    private val maxSpeedFlowMutable = MutableStateFlow<Boolean?>(value = false)

    /**
     * elapsedRealtime of the last max speed log line; drives the five minute health check message.
     */
    private var lastNoHmp: Long = -1

    /**
     * Shared single instance built from a Context; currentRoadDirectionNeedsCheck is shared state
     * kept here.
     */
    companion object : SingletonHolder<RoadInfoService>(::RoadInfoService) {

        /**
         * Set when a differing direction is seen once; the second sighting in a row commits it.
         */
        private var currentRoadDirectionNeedsCheck = false

        @VisibleForTesting
        fun directionOf(newHmp: Hmp?, previousHmp: Hmp?): HmpDirection {
            var newHmpDirection: HmpDirection? = null

            if (newHmp != null) {
                // Starts from the direction already held, which is kept when neither the address
                // nor the ratio decides.
                newHmpDirection = RoadInfo.direction

                val addressDirection = when (newHmp.address) {
                    "R" -> HmpDirection.ASCENDING
                    "L" -> HmpDirection.DESCENDING
                    else -> HmpDirection.UNKNOWN
                }

                if (addressDirection != HmpDirection.UNKNOWN) {
                    newHmpDirection = when (newHmp.address) {
                        "R" -> HmpDirection.ASCENDING
                        "L" -> HmpDirection.DESCENDING
                        else -> HmpDirection.UNKNOWN
                    }
                } else {
                    // if address letter does not provide a direction use ratio
                    val previousHmpRatio = previousHmp?.ratio ?: newHmp.ratio

                    if (newHmp.ratio > previousHmpRatio) {
                        newHmpDirection = HmpDirection.ASCENDING
                    } else if (newHmp.ratio < previousHmpRatio) {
                        newHmpDirection = HmpDirection.DESCENDING
                    }
                }
            }

            return newHmpDirection ?: HmpDirection.UNKNOWN
        }

        /**
         *  Method will trim the road. If the string contains a road prefix (A,R,N, etc) together with a number (with whitespace in between) all whitespace
         *  will be removed. Otherwise, the road will be returned unaltered.
         *
         *  @param road road to be normalized
         */
        @VisibleForTesting
        fun normalizeRoad(road: String?): String? {
            if (road == null) return null
            // Trims control characters and spaces, then splits on whitespace runs, so "A   12"
            // gives two parts.
            val split = road.trim { it <= ' ' }.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            if (!(
                    split.size <= 1 ||
                        split[0].length != 1 ||
                        (split[0] != "A" && split[0] != "N" && split[0] != "E" && split[0] != "R" && split[0] != "B" && split[0] != "S") ||
                        !TextUtils.isDigitsOnly(split[1])
                    )
            ) {
                // remove the whitespace
                return road.replace(" ", "")
            }

            // return the road unaltered
            return road
        }
    }

    /**
     * Makes sure concurrent lookups in loadHmp create only one database locator.
     */
    private val dispatcher = Mutex()
    override fun getName(): String {
        return "RoadInfoService"
    }

    fun requestRoadInfo(location: Location, callback: (RoadInfoResult) -> Unit) {
        // Stamped before the launch, so the update interval counts from when the request was sent,
        // not from when the answer came back.
        lastWebserverRequestMillis = SystemClock.elapsedRealtime()

        // The second cached location, or else lastLocation, is passed as the earlier point.
        val lastButTwoLocation =
            LocationCache.recentLocations.getOrNull(1) ?: lastLocation

        launchOn(Dispatchers.IO) {
            getRoadInfoAsync(
                    context,
                    location,
                    lastButTwoLocation,
                    callback
            )
        }
    }

    /**
     * Starts from RoadInfo.currentSpeed and lowers it with the alert limits, then VMS overrides,
     * then the vehicle profile limit applies. Example: current 100, average speed check 80, road
     * works 70 gives 70 from roadWorksMaxSpeed; a VMS of 90 then makes it 90.
     */
    fun updateMaxSpeed() {
        var leastSpeed = RoadInfo.currentSpeed
        var speedSource = maxSpeedSource

        // Only values meeting the requirement count, and the source changes only when the value is
        // strictly lower. A current speed of 0 stays 0, because min never raises it.
        fun check(entry: String, fetchSpeed: () -> Int, requirement: (Int) -> Boolean) {
            val target = fetchSpeed()

            if (requirement(target)) {
                val speedUpdate = min(leastSpeed, target)
                if (speedUpdate != leastSpeed) {
                    speedSource = entry
                }

                leastSpeed = speedUpdate
            }
        }

        // Average speed check zone
        check("avgSpeedCheckMaxSpeed", { ActiveAlerts.avgSpeedCheck?.getMaxSpeed() ?: -1 }) { it > 0 }

        // Road works
        check("roadWorksMaxSpeed", { ActiveAlerts.incident?.let { maxSpeedOf(it) } ?: -1 }) { it > 0 }

        // Open express lane: the HMP's express lane speed, 100 km/h when it has none
        if (hasExpressLaneRoadWorks) {
            // Open express lane: the HMP's express lane speed, or 100 when it has none or it is
            // not positive.
            val expressLaneSpeed = lastHmp?.expressLaneMaxSpeed?.takeIf { it > 0 } ?: 100
            val speedUpdate = min(expressLaneSpeed, leastSpeed)
            // A least speed of 0 stays 0 here.
            if (speedUpdate != leastSpeed && speedUpdate > 0) {
                leastSpeed = speedUpdate
                speedSource = "expressLaneMaxSpeed"
            }
        }

        // VMS overrides the other sources
        RoadInfo.vmsMaxSpeed.takeIf { it.maxSpeed > 0 }?.let {
            leastSpeed = it.maxSpeed
            speedSource = "vmsMaxSpeed"
        }

        // Limit for the current vehicle profile
        val truckSpeed = SpeedLimits.getSpeedLimit(leastSpeed, RoadInfo.isMotorway)
        // The source becomes truckMaxSpeed only when the vehicle profile actually changes the
        // value.
        if (truckSpeed != leastSpeed) {
            speedSource = "truckMaxSpeed"
        }
        leastSpeed = truckSpeed

        val maxSpeed = leastSpeed
        // Logs only when a user is logged in, but the health check timer is reset on every change.
        if (lastMaxSpeed != maxSpeed || lastSpeedSource != speedSource) {
            if (ServiceLocator.getConfigurationManager().isLoggedIn(context)) {

                val message =
                    "[RoadInfo] New max speed found: $maxSpeed, from source $speedSource on position: ${LocationUtil.toLogString(LocationCache.lastLocation)}"
                AppLogger.logger?.info(message)

                // Getting the crash logger can throw IllegalStateException; catching it lets the
                // update continue.
                try {
                    CrashlyticsLogger.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }

            lastNoHmp = SystemClock.elapsedRealtime()
        } else {
            // abs keeps the difference positive; with lastNoHmp at -1 the first unchanged call
            // logs at once.
            val remainingTimeUntilLogOutput =
                abs(
                    SystemClock.elapsedRealtime() - lastNoHmp
                )

            if (remainingTimeUntilLogOutput >= TimeUnit.MINUTES.toMillis(5)) {
                val message =
                    "[RoadInfo] [Health check] Service is still running. Current max speed: $maxSpeed is from source: $speedSource"
                AppLogger.logger?.info(message)

                try {
                    CrashlyticsLogger.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
                lastNoHmp = SystemClock.elapsedRealtime()
            }
        }

        // Sent only when the value changes, not on a source change alone, and only when a cached
        // location exists.
        if (lastMaxSpeed != maxSpeed) {
            LocationCache.lastLocation?.let { location ->
                val useCase = UseCase.MAX_SPEED_STATIC
                val monitoringEvent = MonitoringEvent(
                    UUID.randomUUID().toString(),
                    location,
                    System.currentTimeMillis()
                )
                val monitoringAlert = MonitoringAlert(
                    userLocation = location,
                    timestamp = System.currentTimeMillis(),
                    description = "max speed changed to $maxSpeed"
                )
                ServiceLocator.trackEvent(context, "gmp_ttme_status", mapOf("status" to "function called"))
                // Launched so that sending the event does not hold up publishing below.
                launchOn(Dispatchers.Default) {
                    SendMonitoringEventAction(context, useCase, monitoringEvent, monitoringAlert, null).invokeSuspend(Unit)
                }
            }
        }

        // Published last, so the comparisons above still see the previous value and source.
        RoadInfo.lastSpeed = maxSpeed
        AppLogger.logStubLabeled("MaxSpeedObservable", "bus send maxSpeed: ${RoadInfo.lastSpeed}")
        busMaxSpeed.post(maxSpeed)
        maxSpeedFlowMutable.value = RoadInfo.hasSpeedLimit
        SpeedFlows.speedLimit.value = maxSpeed
        lastMaxSpeed = maxSpeed
        lastSpeedSource = speedSource
    }

    fun updateRoadInfo(newRoadInfo: RoadInfoBundle) {
        val currentRoadInfo = roadInfoBundle
        // Bundles with the same hash as the current one are dropped, with no posting or counting.
        if (currentRoadInfo != null && newRoadInfo.hashCode() == currentRoadInfo.hashCode()) return

        // Compared with the previous bundle, so the first bundle counts as a road change whenever
        // it has a road.
        newRoadInfo.isRoadChanged = newRoadInfo.road != roadInfoBundle?.road
        newRoadInfo.isDirectionChanged = newRoadInfo.direction != roadInfoBundle?.direction

        busRoadInfo.post(newRoadInfo)

        // && binds tighter than ||, so a direction change alone triggers this block, even without
        // lastLocation.
        if ((roadChangeCounter == 5 || newRoadInfo.isRoadChanged) && lastLocation != null || newRoadInfo.isDirectionChanged) {
            roadChangeCounter = 0
            val location = lastLocation
            val road = newRoadInfo.road
            // A users ahead request needs a fix with bearing, a road name, permission and
            // UsersAhead active.
            if (location != null && !road.isNullOrEmpty() && isUsersAheadAllowed() && UsersAhead.active && location.hasBearing()) {
                launchOn(Dispatchers.Default) {
                    UsersAhead.requestUsersAhead(context, road, location)
                }
            }
        }

        // Counts the reset round too, so after a reset the counter is 1.
        roadChangeCounter++
        roadInfoBundle = newRoadInfo
    }

    @Synchronized
    fun updateFromHmp(hmp: Hmp?) {
        RoadInfo.speedLimit = hmp?.ratio
        RoadInfo.roadRef = hmp?.label
        RoadInfo.currentRoad = hmp?.code
        RoadInfo.isMotorway =
            hmp?.code?.let {
                (it.hasRoadPrefix('A') || it.hasRoadPrefix('N'))
            } ?: false
        RoadInfo.roadType = hmp?.dayLimit ?: 0
        // roadClass uses nightLimit first, then dayLimit, then 0.
        RoadInfo.roadClass = hmp?.nightLimit ?: hmp?.dayLimit ?: 0

        val newHmpDirection = directionOf(hmp, lastHmp)

        if (hmp != null) {
            // Example: with direction ASCENDING, a first DESCENDING sets the flag and keeps
            // ASCENDING; a second DESCENDING in a row switches it. A matching direction clears the
            // flag.
            if (RoadInfo.direction == HmpDirection.UNKNOWN && newHmpDirection != HmpDirection.UNKNOWN) {
                RoadInfo.direction = newHmpDirection
            } else if (RoadInfo.direction != newHmpDirection) {
                // a changed direction is only taken over when it is seen twice in a row
                if (!currentRoadDirectionNeedsCheck) {
                    currentRoadDirectionNeedsCheck = true
                } else {
                    currentRoadDirectionNeedsCheck = false
                    RoadInfo.direction = newHmpDirection
                }
            } else {
                currentRoadDirectionNeedsCheck = false
            }
        } else {
            RoadInfo.direction = HmpDirection.UNKNOWN
        }

        // Newest first, added only when the ratio moves, and capped at 50 entries by dropping the
        // oldest.
        if (hmp != null && hmp.ratio != lastHmp?.ratio) {
            with(RoadWarningState.passedHmps) {
                add(
                    0,
                    RoadWarningState.PassedHmp(
                        hmp,
                        RoadInfo.direction ?: HmpDirection.UNKNOWN,
                        System.currentTimeMillis()
                    )
                )
                if (size > 50) removeAt(lastIndex)
            }
        }

        // With a null hmp the bundle has no road, so updateRoadInfo sees a road change if the
        // previous bundle had one.
        RoadInfoBundle().apply {
            if (hmp != null) {
                road = hmp.code
                this.hmp = hmp
                direction = newHmpDirection
            }
            updateRoadInfo(this)
        }
        // Set last, because directionOf and the ratio check above need the previous HMP.
        lastHmp = hmp
    }

    @Synchronized
    fun updateFromWebservice(roadInfoWS: RoadInfoResult) {
        val normalized = normalizeRoad(roadInfoWS.road)

        lastHmp = null

        RoadInfo.currentRoad = normalized
        RoadInfo.speedLimit = null
        RoadInfo.roadRef = null
        RoadInfo.direction = HmpDirection.UNKNOWN
        RoadInfo.currentSpeed = roadInfoWS.maxSpeed
        RoadInfo.hasSpeedLimit = roadInfoWS.noLimit
        RoadInfo.isMotorway = roadInfoWS.highway
        maxSpeedSource = "webserviceMaxSpeed"

        UsersAhead.setUsersAhead(roadInfoWS.usersAhead)

        RoadInfoBundle().apply {
            road = normalized
            roadId = roadInfoWS.id
            updateRoadInfo(this)
        }
        updateMaxSpeed()
    }

    // Only update the road info from a location when
    // - there is no bearing yet
    // - the update interval has passed (when asked for)
    // - the bearing changed more than 45 degrees
    // - 5 seconds passed since the last accepted location and the speed starts to differ
    //   20 km/h or more from the max speed
    fun shouldAcceptLocation(
        location: Location,
        useInterval: Boolean,
    ): Boolean {
        var updateAllowed = true

        val intervalPassed =
            useInterval && abs(SystemClock.elapsedRealtime() - lastWebserverRequestMillis) >= updateInterval

        if (!firstLocation && !intervalPassed && !(LocationUtil.angleDifference(location.bearing, lastBearing) > 45f)) {
            if (abs(SystemClock.elapsedRealtime() - lastBearingMillis) >= 5000) {
                if (abs(lastMaxSpeed - LocationUtil.speedKmh(location)) >= 20.0f) {
                    // only the first location of a run with a large speed difference is accepted
                    if (roadInfoIncreaseInRemovalTimeCandidate) {
                        roadInfoIncreaseInRemovalTimeCandidate = false
                    } else {
                        updateAllowed = false
                    }
                } else {
                    roadInfoIncreaseInRemovalTimeCandidate = true
                    updateAllowed = false
                }
            } else {
                updateAllowed = false
            }
        }

        // Accepting resets the bearing and the 5 second timer, so the next fix is compared with
        // this one.
        if (updateAllowed) {
            lastBearing = location.bearing
            lastBearingMillis = SystemClock.elapsedRealtime()
            firstLocation = false
        }

        return updateAllowed
    }

    @Synchronized
    fun updateRoadInfoFromHmp(location: Location, once: Boolean) {
        if (hmpJob?.isActive == true) return

        hmpJob?.cancel()

        hmpJob = launchOn(Dispatchers.Default) {
            val previousRoad = lastHmp?.code

            val hmpData = loadHmp()
            val current = hmpData.locateHmpForLocation(location)?.toHmp()

            if (current == null) {
                if (once) return@launchOn

                // current is null here, so the condition holds whenever the previous HMP had a
                // code. Only otherwise is shouldAcceptLocation, which changes throttle state,
                // called.
                val allowedToUpdateFromWebserver by lazy {
                    previousRoad != current?.code || shouldAcceptLocation(location, true)
                }

                updateFromHmp(null)

                if (allowedToUpdateFromWebserver) {
                    requestRoadInfo(location) { result -> updateFromWebservice(result) }
                } else {
                    val message =
                        "HMP LOGS - updateRoadInfoFromHmp, foundHmp = null & allowedToUpdateFromWebserver = false"
                    AppLogger.logger?.info(message)
                    try {
                        CrashlyticsLogger.getInstance().log(message)
                    } catch (e: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                    }

                    // No HMP and no webserver request: the max speed is unknown
                    RoadInfo.currentSpeed = 0
                    maxSpeedSource = "hmpMaxSpeed"
                    updateMaxSpeed()
                }

                // Cleared so the next HMP without a limit can ask the webservice without waiting.
                lastHmpFallbackTime = -1
            } else {
                updateFromHmp(current)

                if (current.currentLimit <= 0) {
                    if (abs(SystemClock.elapsedRealtime() - lastHmpFallbackTime) >= 10000) {
                        requestRoadInfo(location) { result -> updateFromWebservice(result) }
                        lastHmpFallbackTime = SystemClock.elapsedRealtime()
                    }
                } else {
                    RoadInfo.currentSpeed = current.currentLimit
                    RoadInfo.hasSpeedLimit = false
                    maxSpeedSource = "hmpMaxSpeed"
                    updateMaxSpeed()
                }
            }
        }
    }

    // time of the last webserver request made because the HMP had no max speed
    private var lastHmpFallbackTime: Long = -1

    private suspend fun loadHmp(): HmpLocator =
        dispatcher.withLock {
            hmpRepository
                ?: HmpLocator(
                    withContext(Dispatchers.IO) {
                        HmpDatabase.create(context)
                    }.hmpDao()
                ).also {
                    hmpRepository = it
                }
        }

    /**
     * 30 seconds until the preference flow in onStart supplies a value.
     */
    private var updateInterval: Long = TimeUnit.SECONDS.toMillis(30)

    private val preferences: AppPreferences = AppPreferences(context.getDataStore2())

    /**
     * A new location (the primary location bus, run on Dispatchers.Default): the road info comes
     * from the HMP lookup or the webservice, as the country needs (ActionDispatcher kind 2 too).
     */
    fun onUserLocation(location: Location) {
        when (CountrySettings.country) {
            0 -> {
                if (lastHmp != null && !shouldAcceptLocation(location, false)) {
                    if (lastHmp != null) {
                        // only look up the hmp on every second location, unless the bearing changed
                        val determineFromBearing =
                            !skipBearingUpdate || LocationUtil.angleDifference(
                                location.bearing,
                                lastBearing
                            ) > 45f

                        if (determineFromBearing) {
                            lastBearing = location.bearing
                        }

                        skipBearingUpdate = !skipBearingUpdate

                        if (determineFromBearing) {
                            updateRoadInfoFromHmp(location, false)
                        }
                    }
                } else {
                    requestRoadInfo(location) { result ->
                        updateFromWebservice(result)
                        // once is true, so when no HMP is found the webservice result just applied
                        // stays.
                        updateRoadInfoFromHmp(location, true)
                    }
                }
            }
            37 -> {
                updateFromHmp(null)
            }
            else -> {
                if (shouldAcceptLocation(location, true)) {
                    requestRoadInfo(location) { result -> updateFromWebservice(result) }
                }
            }
        }

        // Stored after the branch, so the code above compares with the previous fix.
        lastLocation = location
    }

    override fun onStart() {
        // Each fix is handled in its own coroutine, so fixes may run concurrently; the hmpJob
        // check and the synchronized updates keep HMP work in order.
        addSubscription(primaryLocation.subscribe { location: Location ->
            launchOn(Dispatchers.Default) { onUserLocation(location) }
        })
        // These buses only change the inputs of updateMaxSpeed, so each one just recomputes it.
        addSubscription(CitsMaxSpeedBus.busCitsMaxSpeed.subscribe { updateMaxSpeed() })
        addSubscription(ExpressLaneBus.busExpressLaneOpen().subscribe { isOpen: Boolean ->
            hasExpressLaneRoadWorks = isOpen
            updateMaxSpeed()
        })
        addSubscription(AppNotificationBus.BusAlertedReports.subscribe { updateMaxSpeed() })
        addSubscription(busVehicleProfileChanged.subscribe { updateMaxSpeed() })

        // Cancels an earlier collector, so a second onStart keeps only one.
        updateJob?.cancel()
        updateJob = launchOn(Dispatchers.IO) {
            preferences.maxSpeedUpdateInterval
                .asFlow()
                .collect { updateIntervalSeconds ->

                    updateInterval = TimeUnit.SECONDS.toMillis(updateIntervalSeconds.toLong())
                    AppLogger.logWithLabel("[RoadInfoService]", "Max speed update interval set to $updateInterval ms")
                }
        }
    }

    override fun onStop() {
        // Cancelling the collector keeps the last interval in updateInterval.
        unsubscribeToAll()
        updateJob?.cancel()
        updateJob = null
    }
}
