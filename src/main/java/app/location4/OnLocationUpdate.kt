/*
 * Processes one raw location fix for the location service. It fills a missing speed or bearing
 * from earlier fixes and, while driving, times runs of bad or good accuracy to switch the GPS
 * status. It refreshes LocationCache and publishes the fix to the event bus and flows. When the
 * interpolated location has observers it launches an InterpolateLocationJob. It calls
 * handleLocation on the first fix and after each 25 m of movement. service.lastLocation is read at
 * the start and replaced at the end, so that order must hold.
 */
package app.location4

import android.location.Location
import android.os.Build
import android.os.SystemClock
import alerts2.LoggerProvider
import app.coroutines.CoroutineLauncher as JobLauncher
import app.location.cache.LocationCache
import app.location.cache.RoadWarningState
import logging.LogCategory
import app.services.ServiceLocator as ServiceLocator2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import di.ColorScheme
import kotlinx.coroutines.Dispatchers
import location.LocationUtil
import logging2.AppLogger
import org.slf4j.Logger
import java.util.concurrent.TimeUnit

class OnLocationUpdate constructor(
    private val service: AppLocationService,
    private val location: Location
) {
    fun run() {
        val previousLocation = service.lastLocation

        // Emulator builds
        if (Build.FINGERPRINT.contains("generic")) {
            ServiceLocator2.getConfigurationManager()
        }

        if (!location.hasSpeed()) {
            // Reuse the last valid speed for a limited number of updates
            service.minDistanceFilter?.let {
                // samplingRate counts how many more speedless fixes may borrow the saved speed. It
                // is reset to 2 by each fix that has a speed, so at most two in a row are filled.
                if (service.samplingRate > 0) {
                    location.speed = it.toFloat()
                    service.samplingRate--
                }
            }
        } else {
            // Save last valid speed
            service.minDistanceFilter = location.speed
            service.samplingRate = 2
        }

        // Reuse the last known bearing when the location has none.
        if (!location.hasBearing()) {
            // Unlike speed, a saved bearing is reused with no limit.
            service.maxDistanceFilter?.let { location.bearing = it.toFloat() }
        } else {
            // Save last valid bearing
            service.maxDistanceFilter = location.bearing
        }

        val driving = RoadWarningState.driveState.isDriving()
        val context = service.context
        if (driving) {
            // lastGpsTime marks when a run of fixes at 50 m accuracy or worse began, and
            // lastNetworkTime when a run of better fixes began. Starting one clears the other, and
            // a running one is left unchanged.
            if (location.accuracy >= 50f) {
                if (service.lastGpsTime == null) {
                    service.lastNetworkTime = null
                    service.lastGpsTime = SystemClock.elapsedRealtime()
                }
            } else {
                if (service.lastNetworkTime == null) {
                    service.lastGpsTime = null
                    service.lastNetworkTime = SystemClock.elapsedRealtime()
                }
            }
            val gpsTimeElapses = service.lastGpsTime?.let { SystemClock.elapsedRealtime() - it }
            val networkTimeElapases =
                service.lastNetworkTime?.let { SystemClock.elapsedRealtime() - it }

            // After 30 s of bad accuracy the status becomes BAD_GPS. The event is tracked only on
            // the switch, while logging repeats on every such fix.
            if (gpsTimeElapses != null && gpsTimeElapses >= TimeUnit.SECONDS.toMillis(30)) {
                if (service.gpsStatus != ColorScheme.BAD_GPS) {
                    ServiceLocator2.trackEvent(
                        context,
                        "location_bad_accuracy_received",
                        mapOf("accuracy" to "${location.accuracy.toInt()}")
                    )
                }
                ServiceLocator2.getEventTracker()
                val logger: Logger? = LoggerProvider.getLogger(LogCategory.LOCATION_UPDATES)
                val message =
                    "[AppLocationService] \uD83D\uDEF0️ Location accuracy is bad: ${location.accuracy}m"
                logger?.info(message)

                // A Crashlytics failure is logged instead of stopping the update.
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (ex: IllegalStateException) {
                    AppLogger.logErrorWithException(
                        "Exception logging to firebase crashlytics",
                        ex
                    )
                }
                service.setGpsStatus(ColorScheme.BAD_GPS)
            } else if (networkTimeElapases != null && networkTimeElapases >= TimeUnit.SECONDS.toMillis(
                    10
                )
            ) {
                // Reached after 10 s of better accuracy.
                service.setGpsStatus(ColorScheme.GPS)
            }
        }

        LocationCache.lastLocation = location
        // Values derived from the previous fix are cleared so this fix does not reuse them.
        LocationCache.lastLatLng = null
        LocationCache.geoHash = null
        LocationCache.cachedValue = null
        LocationCache.speedKmh = null
        val lastLocationTime = SystemClock.elapsedRealtime()
        LocationCache.lastLocationTime = lastLocationTime
        if (LocationCache.previousLocation == null) {
            LocationCache.previousLocation = location
        }

        EventBus.getInstance().postValue(location)
        LocationFlows.lastLocation.value = location
        val speedKmh = with(LocationUtil) { location.speedKmh() }.toInt()
        LocationFlows.speedKmh.value = speedKmh

        // Only interpolate when someone observes the interpolated location
        val interpolatedLocationManager = service.animationHelper
        if (EventBus.interpolatedLocation.liveData.hasObservers()) {
            // InterpolateLocationJob.run itself cancels any previous animation.
            interpolatedLocationManager.job = JobLauncher.launch(Dispatchers.Main) {
                InterpolateLocationJob(interpolatedLocationManager, location).run()
            }
        }

        if (service.isFirstUpdate) {
            service.isFirstUpdate = false
            service.handleLocation(location)
        } else if (previousLocation != null) {
            // lastSpeed accumulates metres moved since the last handleLocation. At 25 it resets to
            // 0, dropping any excess, so moves of 10, 10 and 8 m trigger one call.
            val deltaDistance = location.distanceTo(previousLocation)
            service.lastSpeed += deltaDistance
            if (service.lastSpeed >= 25f) {
                service.lastSpeed = 0f
                service.handleLocation(location)
            }

            // Once totalDistance reaches 1000 m, hasFix stops the counting, so the event fires
            // once.
            if (!service.hasFix) {
                service.totalDistance += deltaDistance

                if (service.totalDistance >= 1000) {
                    // Track user underway 1km - only tracked once.
                    ServiceLocator2.trackSimpleEvent(context, "user_1_km_underway")
                    service.hasFix = true
                }
            }
        }

        service.addLocationToHistory(location, false)

        // Saved last so the next run measures its delta from this fix.
        service.lastLocation = location
    }
}
