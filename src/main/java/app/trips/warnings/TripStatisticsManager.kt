/*
 * Keeps the current trip's driving statistics in memory and keeps lifetime totals in app
 * preferences. Callers report distance, time, parking, countries, provinces, ratings and
 * speed-camera passes. Each trip update changes the shared tripData under this object's lock and
 * then calls saveTripData, which writes tripData as JSON at most once per 60 seconds of elapsed
 * realtime unless forced. Lifetime counters are read, incremented and written back in preferences
 * separately, and some are posted to event buses. resetTripStatistics starts a fresh trip, while
 * syncStatistics overwrites the lifetime preferences with backend values.
 */
package app.trips.warnings

import android.content.Context
import android.os.SystemClock
import androidx.preference.PreferenceManager
import app.core.AppPrefs
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger
import app.location.cache.CountrySettings
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.preferences2.PreferenceStore
import app.preferences2.ExpiredEntryPruner
import app.preferences2.addValue
import app.preferences2.dataStore
import app.report.DisplaySurface
import app.services.ServiceLocator
import app.pro.pricing.SwitchingLambda
import app.util.DistanceFormatter
import com.google.gson.Gson
import java.time.LocalDateTime
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.models.data.statistics.StatisticsData
import nl.talririx.fmcore.models.data.tripdata.TripData
import nl.talririx.fmcore.models.data.tripdata.TripWarningData
import nl.talririx.fmcore.models.enums.UserPin
import nl.talririx.fmcore.models.eventbuses.busTotalDistanceInKm
import nl.talririx.fmcore.models.eventbuses.busTotalTimeDrivenInMilliseconds

object TripStatisticsManager {

    private var tripTimestamp = 0L
    /**
     * Running meters for the current trip. tripData.kmDriven and the 5 km milestone are derived
     * from it, and reset sets it back to zero.
     */
    private var distanceMeters = 0f
    /**
     * Grows only while the selected user pin is UFO.
     */
    private var ufoDistanceMeters = 0f
    private var timeDrivenMillis = 0L
    /**
     * The current trip record. Changes to its fields here happen inside synchronized(this), and
     * resetTripStatistics replaces the whole object.
     */
    internal var tripData = TripData()

    /**
     * Maps each report passed while speeding to the limit that applied. rememberSpeedLimit adds
     * entries, onFineAvoided consumes them and reset clears them. Lookups depend on BaseReport's
     * equals/hashCode.
     */
    private val reportSpeedLimits = HashMap<BaseReport, Int>()

    /**
     * Makes the 5 km trip entry get recorded once per trip until reset clears it.
     */
    private var milestoneReached = false

    /**
     * Gates rememberSpeedLimit, addCountryVisited, addProvinceVisited and onFineAvoided. The other
     * update methods run whether or not it is enabled.
     */
    fun isTripStatisticsEnabled(): Boolean = ServiceLocator.getConfigurationManager().isTripStatisticsEnabled

    /**
     * Handles GalbeZo reports and SpeedCam reports that are not red-light cameras. A SpeedCam
     * supplies its own maxSpeed, while other reports use RoadInfo.lastSpeed. When the current
     * speed is unknown it is treated as 0, so nothing is stored.
     */
    fun rememberSpeedLimit(context: Context, report: BaseReport) {
        if (!isTripStatisticsEnabled()) return
        if (report is GalbeZo || (report is SpeedCam && !report.speedCamType.isRedLight)) {
            val mySpeed = LocationCache.getSpeedKmh() ?: 0f
            val maxSpeed = (report as? SpeedCam)?.maxSpeed ?: RoadInfo.lastSpeed
            // A pass is stored only when the driver is more than 3 km/h over the limit. With a
            // limit of 50, a speed of 53 is not stored but 53.5 is. A limit of 0 or less is
            // ignored.
            if (maxSpeed > 0 && mySpeed - 3 > maxSpeed) {
                reportSpeedLimits[report] = maxSpeed
            }
        }
    }

    /**
     * Overwrites the lifetime preferences with backend totals and converts units on the way.
     * Distances go from km to meters (12.5 becomes 12500f), the sprint from ms to seconds (4200
     * becomes 4.2f), and driving time from seconds to ms. tripData is not touched.
     */
    fun syncStatistics(context: Context, statisticsData: StatisticsData) {
        AppPrefs.USER_KILOMETERS_DRIVEN.putFloat2(context, statisticsData.distanceDrivenInKm.toFloat() * 1000f)

        AppPrefs.USER_UFO_KM_DRIVEN.putFloat2(context, statisticsData.ufoKmDriven.toFloat() * 1000f)

        AppPrefs.USER_TIMES_SPOTTED.putInt2(statisticsData.numberOfRatings, context)

        AppPrefs.USER_TIMES_IN_TRAFFIC.putInt2(statisticsData.timesInTraffic, context)

        // A null list leaves the stored set unchanged instead of clearing it.
        statisticsData.countriesVisited?.let { countriesVisited ->
            AppPrefs.USER_VISITED_COUNTRIES.putStringSet2(context, countriesVisited.toHashSet())
        }

        statisticsData.provincesVisited?.let { provincesVisited ->
            AppPrefs.USER_VISITED_PROVINCES.putStringSet2(context, provincesVisited.toHashSet())
        }

        AppPrefs.USER_WAS_PRO.putBoolean2(context, statisticsData.ambassador)

        AppPrefs.USER_USED_APP_CONSECUTIVELY_TOP.putInt2(statisticsData.topConsecutiveDays, context)

        AppPrefs.USER_FINISHED_NAVIGATION.putInt2(statisticsData.navigationsFinished, context)

        AppPrefs.USER_AVOIDED_SPEEDING.putInt2(statisticsData.finesAvoided, context)

        AppPrefs.FM_PRO_HIGHEST_SPEED.putInt2(statisticsData.topSpeedInKmH, context)
        AppPrefs.FM_PRO_ZEROTOHUNDRED.putFloat2(context, statisticsData.topSprintInMilliseconds.toFloat() / 1000f)

        AppPrefs.JOURNEY_MILLISECONDS_TRAVELED.putLong2(context, TimeUnit.SECONDS.toMillis(statisticsData.timeDrivenInSeconds))

        AppPrefs.USER_PARKED_ONCE.putBoolean2(context, statisticsData.userParkedOnce)

        val logString = "[TripStatistics] Synced with backend: $statisticsData"
        AppLogger.logger()?.info(logString)
        // An IllegalStateException from the Crashlytics call is logged rather than thrown, so the
        // preferences already written above stay written.
        try {
            CrashlyticsLogger.getInstance().log(logString)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }
    }

    /**
     * Runs the mutation and the save under one lock, so the save serializes the finished change.
     */
    private fun updateTripData(context: Context, dataConsumer: (TripData) -> Unit) {
        synchronized(this) {
            dataConsumer(tripData)
            saveTripData(context, false)
        }
    }

    /**
     * The dispatcher, built with both navigation flags and the caller's consumer, is the function
     * run against tripData under the lock.
     */
    fun updateTripWarnings(context: Context, isAutoNavigating: Boolean, isManuallyNavigating: Boolean, dataConsumer: (TripWarningData) -> Unit) {
        val consumer = TripWarningsDispatcher(isAutoNavigating, isManuallyNavigating, dataConsumer)
        updateTripData(context, consumer)
    }

    /**
     * Country id 37 is skipped. Codes are uppercased with Locale.US so stored keys do not depend
     * on the device locale. The code is always added to the trip record, but the lifetime set is
     * written only when the code is new to it.
     */
    fun addCountryVisited(countryId: Int, context: Context) {
        if (!isTripStatisticsEnabled()) return
        if (countryId == 37) return
        val countryCode = UserCountries.getCountryCode(countryId)
        val countryCodeUpperCase = countryCode.uppercase(Locale.US)
        val userVisitedCountries = AppPrefs.USER_VISITED_COUNTRIES
        // The set is read before the lock, then changed and written back below.
        val visitedCountries = userVisitedCountries.getStringSet(context)
        synchronized(this) {
            tripData.countriesVisited.add(countryCodeUpperCase)
            saveTripData(context, false)
        }
        if (!visitedCountries.contains(countryCodeUpperCase)) {
            visitedCountries.add(countryCodeUpperCase)
            userVisitedCountries.putStringSet2(context, visitedCountries)
        }
    }

    fun incrementAutoStarted(context: Context, isFmTwo: Boolean) {
        synchronized(this) {
            if (isFmTwo) {
                tripData.fmTwoAutoStarted++
            } else {
                tripData.fmOneAutoStarted++
            }
            saveTripData(context, false)
        }
    }

    /**
     * Adds to both the trip totals and the lifetime totals. For example, calls with 3000 m and
     * then 2500 m give 5.5 km in tripData and trigger the milestone on the second call. The
     * lifetime preference stores meters, and the bus receives km.
     */
    fun addMetersDriven(context: Context, meters: Float) {
        distanceMeters += meters
        synchronized(this) {
            tripData.kmDriven = DistanceFormatter.metersToKmWithPrecision(distanceMeters / 1000)
            saveTripData(context, false)
        }

        val userKilometersDrivenPref = AppPrefs.USER_KILOMETERS_DRIVEN
        val totalMeters = userKilometersDrivenPref.getFloat(context) + meters
        userKilometersDrivenPref.putFloat2(context, totalMeters)
        busTotalDistanceInKm.post(DistanceFormatter.metersToKmWithPrecision(totalMeters / 1000))
        // A missing pin preference falls back to the named default before being parsed to UserPin.
        if (UserPin.valueOf(AppPrefs.CURRENT_USER_PIN.getString(context) ?: "DEFAULT_USER_PIN_WHITE") == UserPin.UFO) {
            ufoDistanceMeters += meters
            synchronized(this) {
                tripData.ufoKmDriven = DistanceFormatter.metersToKmWithPrecision(ufoDistanceMeters / 1000)
                saveTripData(context, false)
            }

            val userUfoKmDrivenPref = AppPrefs.USER_UFO_KM_DRIVEN
            userUfoKmDrivenPref.putFloat2(context, userUfoKmDrivenPref.getFloat(context) + meters)
        }

        // After the first 5 km of this trip, record the trip once
        if (!milestoneReached && distanceMeters - 5000 >= 0) {
            // The timestamp is appended on the IO dispatcher. The flag below is set straight away,
            // so later calls in the same trip do not launch the append again.
            CoroutineLauncher.launch(Dispatchers.IO) {
                ExpiredEntryPruner(context.dataStore).tripsList.addValue(LocalDateTime.now().toString())
            }
            milestoneReached = true
        }
    }

    /**
     * Trip time is stored as whole seconds of the accumulated total, so 1999 ms gives 1 s. The
     * lifetime preference keeps exact milliseconds and posts them to the bus.
     */
    fun addTimeDriven(context: Context, millis: Long) {
        timeDrivenMillis += millis
        synchronized(this) {
            tripData.timeDrivenInSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDrivenMillis)
            saveTripData(context, false)
        }

        val journeyMillisecondsTraveledPref = AppPrefs.JOURNEY_MILLISECONDS_TRAVELED
        val totalMillis = journeyMillisecondsTraveledPref.getLong(context) + millis
        journeyMillisecondsTraveledPref.putLong2(context, totalMillis)
        busTotalTimeDrivenInMilliseconds.post(totalMillis)
    }

    fun addParkingTime(context: Context, startDate: Date, stopDate: Date) {
        synchronized(this) {
            // Each interval is truncated to whole seconds before being added, so two 1.5 s stops
            // add 2 s.
            tripData.parkingTimeInSeconds += TimeUnit.MILLISECONDS.toSeconds(stopDate.time - startDate.time)
            saveTripData(context, false)
        }
    }

    /**
     * A null code is ignored. Unlike countries, provinces are stored exactly as given without case
     * changes.
     */
    fun addProvinceVisited(context: Context, provinceCode: String?) {
        if (!isTripStatisticsEnabled()) return
        if (provinceCode == null) return
        val userVisitedProvinces = AppPrefs.USER_VISITED_PROVINCES
        val visitedProvinces = userVisitedProvinces.getStringSet(context)
        synchronized(this) {
            tripData.provincesVisited.add(provinceCode)
            saveTripData(context, false)
        }
        if (!visitedProvinces.contains(provinceCode)) {
            visitedProvinces.add(provinceCode)
            userVisitedProvinces.putStringSet2(context, visitedProvinces)
        }
    }

    /**
     * This method is not gated by isTripStatisticsEnabled. The trip record is always updated, and
     * a ratings timestamp is always appended.
     */
    fun onReportRated(context: Context, report: BaseReport, ratingType: DisplaySurface) {
        // The rating is counted by report type under the surface's ratings (SwitchingLambda kind 4).
        @Suppress("UNCHECKED_CAST")
        updateTripData(context, SwitchingLambda(4, ratingType, report) as (TripData) -> Unit)
        // Ratings from the DETAILS surface do not raise the lifetime spotted count.
        if (ratingType != DisplaySurface.DETAILS) {
            val userTimesSpottedPref = AppPrefs.USER_TIMES_SPOTTED
            userTimesSpottedPref.putInt2(userTimesSpottedPref.getInt(context) + 1, context)

        }
        CoroutineLauncher.launch(Dispatchers.IO) {
            ExpiredEntryPruner(context.dataStore).ratingsList.addValue(LocalDateTime.now().toString())
        }
    }

    /**
     * Acts only on reports remembered by rememberSpeedLimit. With a stored limit of 80, a current
     * speed of 78 counts as a fine avoided, while 85 does not.
     */
    fun onFineAvoided(context: Context, report: BaseReport) {
        if (!isTripStatisticsEnabled()) return
        reportSpeedLimits[report]?.let { maxSpeed ->
            val mySpeed = LocationCache.getSpeedKmh() ?: 0f
            if (mySpeed <= maxSpeed) {
                val userAvoidedSpeedingPref = AppPrefs.USER_AVOIDED_SPEEDING
                userAvoidedSpeedingPref.putInt2(userAvoidedSpeedingPref.getInt(context) + 1, context)
                synchronized(this) {
                    tripData.finesAvoided++
                    saveTripData(context, false)
                }
            }
            // The entry is removed in both cases, so each remembered pass is judged once.
            reportSpeedLimits.remove(report)
        }
    }

    /**
     * Writes an empty TripData straight to preferences, bypassing saveTripData's one-minute
     * throttle, and skips the write when the stored JSON already matches. lastSaveElapsed is not
     * reset.
     */
    fun resetTripStatistics(context: Context) {
        val sessionTripDataPref = AppPrefs.SESSION_TRIP_DATA
        val newTripData = TripData()
        val prefTripData: String? = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(sessionTripDataPref.key, Gson().toJson(sessionTripDataPref.defaultValue))
        val newTripDataJson: String = Gson().toJson(newTripData)
        if (prefTripData != newTripDataJson) {
            sessionTripDataPref.putString2(context, newTripDataJson)
        }

        tripTimestamp = 0L
        milestoneReached = false
        distanceMeters = 0f
        ufoDistanceMeters = 0f
        timeDrivenMillis = 0L
        reportSpeedLimits.clear()

        // Replaced after the preference write, so the country and province added below go into the
        // new record.
        tripData = TripData()

        // These calls go through the enabled check and the throttled save, so the new trip starts
        // with the current country and province.
        addCountryVisited(CountrySettings.country, context)
        addProvinceVisited(context, CountrySettings.countryCode)
    }

    /**
     * Elapsed-realtime ms of the last save. Its starting value of -1 lets the first save pass once
     * uptime reaches 59999 ms.
     */
    private var lastSaveElapsed = -1L

    // Persists the trip data at most once a minute unless forced
    internal fun saveTripData(context: Context, forceSave: Boolean) {
        synchronized(this) {
            // If the last save was at 100000 ms, a call at 150000 ms is skipped and one at 160000
            // ms writes.
            if (SystemClock.elapsedRealtime() - lastSaveElapsed >= 60000L || forceSave) {
                val sessionTripDataPref = AppPrefs.SESSION_TRIP_DATA
                val prefTripData: String? = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(sessionTripDataPref.key, Gson().toJson(sessionTripDataPref.defaultValue))
                val newTripDataJson: String = Gson().toJson(tripData)
                // Identical JSON is not rewritten, but the timer below still restarts.
                if (prefTripData != newTripDataJson) {
                    sessionTripDataPref.putString2(context, newTripDataJson)
                }
                lastSaveElapsed = SystemClock.elapsedRealtime()
            }
        }
    }
}
