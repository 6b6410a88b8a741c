/*
 * Turns nearby speed and traffic cameras into warnings on each speed-location fix. Every fix
 * launches a LocationUpdateCoroutine that first reloads the cams near the user into nearbyCams.
 * Then, holding the task's monitor, it runs checkCamsForLocation and updateActiveWarnings and
 * stores the fix as lastLocation, in that order. checkCamsForLocation picks at most one new cam
 * per fix, records it in activeWarnings with the distance used and submits it to AlertManager.
 * updateActiveWarnings revisits active cams and reports them passed, archives them or keeps them;
 * onStop resets the lists, the spam filter and the repository cache.
 */
package app.hotspot

import android.content.Context
import android.location.Location
import alerts2.AlertManager
import app.core.AppPrefs
import app.core.ReportMatcher
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger as CrashLog
import app.preferences2.AppPreferences
import app.preferences2.PreferenceStore
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.location4.speedLocation
import prefs.WarningPrefs
import app.services.ServiceLocator
import app.task.BaseTask
import app.trips.warnings.TripStatisticsManager
import app.util.distanceMeters
import vehicles.VehicleDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging2.AppLogger
import nl.talririx.fmcore.data.databases.speedcam.SpeedCamRepository
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.SpeedCamTypeAutoRemovalList
import nl.talririx.fmcore.data.model.reports.SignallingSpamFilterImpl
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus

/**
 * Speedcam warning task.
 */
class SpeedCamTask(private val context: Context) : BaseTask() {

    /**
     * Guards only nearbyCams, which the update coroutine replaces while checkCamsForLocation
     * copies it; the warning state relies on the task's own monitor instead.
     */
    private val lock = Any()
    /**
     * Built from the preference data store on first access.
     */
    val warningLazy: Lazy<AppPreferences> = lazy { AppPreferences(PreferenceStore.getDataStore2(context)) }

    private val camQueue = ArrayList<SpeedCam>()

    /**
     * Cams currently warned for, each mapped to the allowed distance in force when its warning
     * started. updateActiveWarnings passes that stored value back to shouldWarn. Iteration follows
     * insertion order.
     */
    private val activeWarnings: LinkedHashMap<SpeedCam, Int?> = LinkedHashMap()
    private val spamFilter = SignallingSpamFilterImpl()
    /**
     * Camera types already warned for. A hit of a type listed here is not selected until onStop
     * clears the list.
     */
    private val autoRemovalList = SpeedCamTypeAutoRemovalList()
    private var nearbyCams: List<SpeedCam> = ArrayList()
    private var lastLocation: Location? = null

    init {
        ServiceLocator.appSettings
    }

    /**
     * Notifier for warnings.
     */
    private val warningNotifier = AlertManager

    /**
     * Holds cams toggled on by toggleCamWarning; reportPassedCam removes a cam from it, and onStop
     * clears it.
     */
    val shownWarnings = ArrayList<SpeedCam>()

    fun checkCamsForLocation(location: Location) {

        //Check if we are also allowed to check for trafficCams
        if (ServiceLocator.isTrackingEnabled() && !AppPrefs.signalPaal.get(context) && !AppPrefs.enableTrafficCams.get(context)) {
            return
        }
        val ctx = context

        val hits = ArrayList<SpeedCam>()
        val selected = ArrayList<SpeedCam>()

        //get allowed distance of cam warning
        ServiceLocator.getNotifier()
        // Example: 25 m/s with 10 warning seconds gives 250 m, and 5 m/s gives 50, raised to 150.
        // 60 m/s with 40 s gives 2400, cut to 2000. Zero warning seconds gives 0, so no cam
        // becomes a hit.
        val warningSeconds = VehicleDefaults.getWarningSeconds(ctx)
        val speed = location.speed
        // distance covered in the warning time, kept between 150 and 2000 meters
        val allowedDistance =
            (if (warningSeconds == 0) 0f else minOf(maxOf(speed * warningSeconds, 150f), 2000f)).toInt()

        val camListCopy: MutableList<SpeedCam>
        // Works on a copy so that a concurrent replacement of nearbyCams cannot change the list
        // during iteration.
        synchronized(lock) { camListCopy = ArrayList(nearbyCams) }

        for (cam in camListCopy) {

            //check if it is in active warnings
            if (!activeWarnings.containsKey(cam)) {
                // Cams already warned for are skipped; only new ones strictly nearer than
                // allowedDistance become hits.
                val meters = location.distanceMeters(cam.location)
                if (meters < allowedDistance) {
                    hits.add(cam)
                }
            }
        }

        for (hit in hits) {
            // A hit qualifies when it is a traffic camera, signalPaal is on or tracking is off;
            // when traffic cams are enabled or it is not one; and when the spam filter lets it
            // signal again.
            if ((!ServiceLocator.isTrackingEnabled() || AppPrefs.signalPaal.get(context) || hit.speedCamType == SpeedCamType.TRAFFIC_CAMERA) &&
                (AppPrefs.enableTrafficCams.get(context) || hit.speedCamType != SpeedCamType.TRAFFIC_CAMERA) &&
                spamFilter.canSignalAgain(hit)
            ) {
                ServiceLocator.getNotifier()
                // With the too-fast preference on, a cam is skipped unless the current speed is
                // known and strictly above its maxSpeed. Countries using miles compare in mph, the
                // rest in km/h.
                if (WarningPrefs.getBooleanPref(context, WarningPrefs.signalPaalWhenTooFast)) {
                    var currentSpeed: Float? = null
                    if (UserCountries.usesMiles(hit.country)) {
                        // The mph value is computed once from LocationCache.lastLocation and kept
                        // in LocationCache.cachedValue, and later calls reuse it while it is
                        // non-null. Example: 20 m/s gives about 44.7 mph.
                        if (LocationCache.cachedValue == null) {
                            val lastLocation = LocationCache.lastLocation
                            // m/s to mph
                            LocationCache.cachedValue =
                                if (lastLocation != null && lastLocation.hasSpeed()) lastLocation.speed * 2.2369f else null
                        }

                        currentSpeed = LocationCache.cachedValue
                    } else {
                        currentSpeed = LocationCache.getSpeedKmh()
                    }
                    // only warn when the speed is known and above the limit
                    if (currentSpeed == null || currentSpeed <= hit.maxSpeed) {
                        continue
                    }
                }

                if (shouldWarn(location, hit, allowedDistance, false)) {
                    // Keeps the lowest non-zero maxSpeed at index 0: the first accepted hit is
                    // inserted, and later ones only when stricter. Example: hits limited to 100,
                    // 80 and 0 leave 80 at the front and ignore the 0 hit. A hit whose type is in
                    // autoRemovalList is never inserted.
                    if (selected.isEmpty() || hit.maxSpeed != 0 && hit.maxSpeed < selected[0].maxSpeed) {
                        if (!autoRemovalList.contains(hit.speedCamType)) {
                            selected.add(0, hit)
                        }
                    }
                }
            }
        }

        if (!selected.isEmpty() && shouldWarn(location, selected[0], allowedDistance, false)) {
            val msg = "[SpeedCamTask] [signal] newReportWarning: " + selected[0].id + "  " +
                    selected[0].road
            AppLogger.getDefaultLogger()?.info(msg)
            try {
                CrashLog.getInstance().log(msg)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }
            // Storing the distance marks the cam active, so later fixes skip it as a hit and
            // updateActiveWarnings reuses this distance.
            activeWarnings[selected[0]] = allowedDistance
            warningNotifier.submitReport(ctx, selected[0])
            val last = lastLocation
            // lastLocation is still the previous fix here, because the update coroutine assigns it
            // only after this check. On the very first fix it is null and the spam filter is not
            // told.
            if (last != null) spamFilter.addActive(
                selected[0],
                last
            )
            // Stops further cams of the same type from being selected until onStop.
            autoRemovalList.add(selected[0].speedCamType)
            //Track speedlimit for this time
            TripStatisticsManager.rememberSpeedLimit(ctx, selected[0])

            if (selected[0].speedCamType == SpeedCamType.TRAFFIC_CAMERA) {
                // Traffic cameras also start cameraCountCoroutine on the IO dispatcher.
                CoroutineLauncher.launch(
                    Dispatchers.IO,
                    { cameraCountCoroutine(this@SpeedCamTask) }
                )
            }
        }
    }

    fun shouldWarn(
        location: Location,
        cam: SpeedCam,
        allowedDistance: Int?,
        passCheck: Boolean
    ): Boolean {
        val camLocation = cam.location ?: return false

        val traces = cam.traces

        val locationBearing = location.bearing
        val lastLocationBearing = if (lastLocation != null) lastLocation!!.bearing else null
        val minBearingRange = cam.bearing1
        val maxBearingRange = cam.bearing2

        ServiceLocator.getNotifier()

        // allowedDistance is the freshly computed distance on the first check and the distance
        // stored in activeWarnings on later ones; passCheck is true only when called from
        // updateActiveWarnings.
        return ReportMatcher.isReportRelevant(
            cam, traces, location, locationBearing, camLocation, lastLocationBearing,
            minBearingRange, maxBearingRange,
            VehicleDefaults.getWarningSeconds(context), allowedDistance,
            RoadInfo.currentRoad, passCheck
        )
    }

    fun reportPassedCam(cam: SpeedCam) {
        val msg = "[SpeedCamTask] passedReportWarning: " + cam.id
        AppLogger.getDefaultLogger()?.info(msg)
        try {
            CrashLog.getInstance().log(msg)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        // Posts the at-location event before the alert is cancelled and the cam leaves
        // shownWarnings; the caller removes the cam from activeWarnings.
        AppNotificationBus.BusAtReportLocationEvent.post(cam)
        warningNotifier.cancelReport(context, cam)
        shownWarnings.remove(cam)
    }

    /**
     * Toggle the Speed / Traffic cam.
     *
     * @param cam: The cam to toggle.
     * @return true when it was active and removed, false when it was added to the allowed list.
     */
    fun toggleCamWarning(cam: SpeedCam): Boolean {
        if (shownWarnings.contains(cam)) {
            val msg = "[SpeedCamTask] removeReportWarning: " + cam.id
            AppLogger.getDefaultLogger()?.info(msg)
            try {
                CrashLog.getInstance().log(msg)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException(
                    "Exception logging to firebase crashlytics",
                    e
                )
            }
            shownWarnings.remove(cam)
            warningNotifier.archiveReport(context, cam)
            return true
        } else {
            val msg = "[SpeedCamTask] removeReportWarning: Add to SpeedcamsAllowed " + cam.id
            AppLogger.getDefaultLogger()?.info(msg)
            try {
                CrashLog.getInstance().log(msg)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException(
                    "Exception logging to firebase crashlytics",
                    e
                )
            }
            // The cam now counts as shown, so its next toggle archives the alert and returns true.
            shownWarnings.add(cam)
            return false
        }
    }

    /**
     * Update the active warnings.
     *
     * @param userLocation Location at which alerts are active
     */
    @Synchronized
    fun updateActiveWarnings(userLocation: Location) {

        // @Synchronized locks the task itself, the same monitor the update coroutine holds around
        // this call, so checkCamsForLocation cannot change activeWarnings during this loop.
        // Removals go through the iterator.
        val iter = activeWarnings.entries.iterator()

        var maxSpeed: Int? = null

        while (iter.hasNext()) {
            val active = iter.next()
            val speedCam = active.key

            val context = this.context
            val speed = userLocation.speed // m/s

            // dynamically calculate range of active cams to prevent dropping out!
            ServiceLocator.getNotifier()
            // Same 150–2000 m clamp and warning seconds as in checkCamsForLocation. Zero gives a
            // range of 0, so any measured distance is
            // above it.
            val allowedDistanceTps = VehicleDefaults.getWarningSeconds(context)
            val allowedDistanceCheck =
                (if (allowedDistanceTps == 0) 0f else minOf(maxOf(speed * allowedDistanceTps, 150f), 2000f)).toInt()

            // Check if cam is still valid
            if (!shouldWarn(userLocation, speedCam, active.value, true)) {

                // Only cams that are no longer relevant get here. Below 250 m or beyond 5000 m, a
                // cam counts as passed and is dropped. Example with a range of 300 m: at 200 m it
                // is passed, at 400 m it is toggled, and at 280 m it stays and its maxSpeed is
                // noted.
                val meters = userLocation.distanceMeters(speedCam.location)
                if (meters < 250f || meters > 5000f) {
                    reportPassedCam(speedCam)
                    iter.remove()
                } else if (meters > allowedDistanceCheck) {
                    // Drop Cam outside allowed distance
                    // toggleCamWarning returns true only for a cam in shownWarnings, which it
                    // archives. Otherwise the cam is added to shownWarnings and stays active.
                    if (toggleCamWarning(speedCam)) {
                        iter.remove()
                    }
                } else if ((maxSpeed == null || maxSpeed > speedCam.maxSpeed) && speedCam.maxSpeed > 0) {
                    // keep track of maxspeed
                    maxSpeed = speedCam.maxSpeed
                }

                // Runs for every cam that failed the check, whichever branch handled it, so a cam
                // that stays active can reach this call again on later fixes.
                TripStatisticsManager.onFineAvoided(this.context, speedCam)
            }
        }
    }

    override fun onStart() {
        // Each speed-location fix starts its own coroutine on the default dispatcher; the task
        // monitor inside it serializes the warning work.
        addSubscription(speedLocation.subscribe { location ->
            CoroutineLauncher.launch(Dispatchers.Default, LocationUpdateCoroutine(this, location))
        })
    }

    /** One speed-location fix of [task]: reloads the cams near the user, then checks and warns for [location]. */
    class LocationUpdateCoroutine(private val task: SpeedCamTask, private val location: Location) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = with(task) {
                val ctx = context

                // Whether a vehicle is active is passed on to the repository query.
                val hasProfile = ServiceLocator.getConfigurationManager().getActiveVehicle() != null

                val newQueue = SpeedCamRepository.getSpeedCamsNearCurrentUserLocation(ctx, hasProfile)

                // Only the swap of nearbyCams is locked; the fetch above runs without any lock.
                synchronized(lock) {
                    nearbyCams = newQueue
                }

                // The order matters: a cam just warned for is already in activeWarnings when
                // updateActiveWarnings runs, and lastLocation stays the previous fix for both
                // calls.
                synchronized(task) {
                    checkCamsForLocation(location)
                    updateActiveWarnings(location)

                    //save last location for events
                    lastLocation = location
                }
        }
    }

    override fun onStop() {
        AppLogger.getDefaultLogger()?.info("SERVICE LIFECYCLE - SpeedCamTask Stop")
        try {
            CrashLog.getInstance().log("SERVICE LIFECYCLE - SpeedCamTask Stop")
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        // Resets the per-session state, so a later start begins without shown cams or blocked
        // camera types.
        camQueue.clear()
        spamFilter.stop()
        shownWarnings.clear()
        autoRemovalList.clear()

        unsubscribeToAll()

        SpeedCamRepository.clearCache()
    }
}
