/*
 * Starts simulated drives and injected alerts for manual testing. Many entry points build a
 * CalculateRouteRequest tagged TEST_MANAGER and calculate routes inside a coroutine on
 * Dispatchers.IO. They then start the first route and place a test report into ReportDataManager
 * or a shared field of a task object (IncidentTask, GalbeZoTask, PoliceHotspotTask,
 * TrafficJamTask). Last, they apply route settings on the main thread. The short overloads fill in
 * fixed coordinates and delegate to the long ones, while the context-less tests near the end take
 * their context from the current activity and return silently without one.
 */
package nl.talririx.fmcore.managers.test

import android.content.Context
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceManager
import alerts.sound.SoundAlertManager
import java.io.IOException
import nl.talririx.fmcore.data.model.tol.NorsavexGeoLocation
import zalbebex.NorsavexTask
import app.core.AppPrefs
import app.core.DeviceIds
import nl.talririx.TalririxApplication
import app.location.cache.CountrySettings
import app.location.cache.LocationCache
import com.google.android.gms.maps.model.LatLng
import app.coroutines.CoroutineLauncher
import app.earlywarning.EarlyWarningService
import app.reports.factory.ReportFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationUtil
import logging2.AppLogger
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.ReportAvoidanceInfo
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.data.zone.EnvironmentalZoneObject
import nl.talririx.fmcore.models.enums.RouteRequestSource
import report.data.ReportDataManager
import app.routing.RouteService
import app.services.SharedHolder
import app.hotspot.IncidentTask
import app.hotspot.PoliceHotspotTask
import app.hotspot.GalbeZoTask
import app.hotspot.TrafficJamTask
import app.util.clipToPolygon

/**
 * Holds no state of its own; tests pass data on only through the shared task fields and
 * ReportDataManager, and a later test overwrites what an earlier one wrote there.
 */
@Suppress("unused")
object TestManager {
    /**
     * An ACCIDENT at bearing 75 on a fixed short route; the same route and point serve the
     * IncidentType overload, the default galbeZoTest and trafficReportTest.
     */
    fun incidentTest(context: Context) {
        incidentTest(
            context = context,
            latitudeFrom = 53.24171784323468,
            longitudeFrom = 5.4909247532486924,
            latitudeTo = 53.247226336999454,
            longitudeTo = 5.503842271864415,
            latitudeIncident = 53.245570011327516,
            longitudeIncident = 5.499271787703037,
            bearing = 75F,
            incidentType = IncidentType.ACCIDENT
        )
    }

    /**
     * Unpacks the two LatLng ends into plain coordinates; the hotspot is passed through unchanged.
     */
    fun policeHotspotTest(context: Context, latLngFrom: LatLng, latLngTo: LatLng, hotspot: PoliceHotspot) {
        policeHotspotTest(
            context = context,
            latitudeFrom = latLngFrom.latitude,
            longitudeFrom = latLngFrom.longitude,
            latitudeTo = latLngTo.latitude,
            longitudeTo = latLngTo.longitude,
            hotspot = hotspot,
        )
    }

    /**
     * Only drives a fixed route through driveTestRoute; unlike the incident, galbeZo and traffic
     * jam tests, no report is injected.
     */
    fun speedCamTest(context: Context) {
        driveTestRoute(
            context = context,
            latitudeFrom = 52.03391258942947,
            longitudeFrom = 5.645743366330864,
            latitudeTo = 52.01900079245495,
            longitudeTo = 5.649779336526991
        )
    }

    /**
     * One GalbeZo at the default incident point with bearings 75 and 255, opposite each other (255
     * − 75 = 180); type is passed as given, and hmp and roadName take their defaults.
     */
    fun galbeZoTest(context: Context) {
        galbeZoTest(
            context = context,
            latitudeFrom = 53.24171784323468,
            longitudeFrom = 5.4909247532486924,
            latitudeTo = 53.247226336999454,
            longitudeTo = 5.503842271864415,
            latitudeGalbeZo = 53.245570011327516,
            longitudeGalbezo = 5.499271787703037,
            bearing = 75F,
            bearing2 = 255F,
            type = ""
        )
    }

    /**
     * Like speedCamTest, only drives a fixed route without injecting a report.
     */
    fun trafficControleTest(context: Context) {
        driveTestRoute(
            context = context,
            latitudeFrom = 52.26173463775479,
            longitudeFrom = 4.964039996266366,
            latitudeTo = 52.12431003973323,
            longitudeTo = 5.021011624485255
        )
    }

    /**
     * Same start as the default incident route but a slightly different end latitude; the five
     * listed points lie between start and end and become the jam's gpsPath.
     */
    fun trafficJamTest(context: Context) {
        trafficJamTest(
            context = context,
            latitudeFrom = 53.24171784323468,
            longitudeFrom = 5.4909247532486924,
            latitudeTo = 53.24730337384244,
            longitudeTo = 5.503842271864415,
            trafficJamList = listOf(
                LatLng(53.24367190886648, 5.494610443711282),
                LatLng(53.244390973733076, 5.49639143049717),
                LatLng(53.24508434626879, 5.498000755906106),
                LatLng(53.24575202772201, 5.499824658036232),
                LatLng(53.24626562175087, 5.501326695084573)
            )
        )
    }

    /**
     * Same as the default overload but with caller-given ends; the long trafficControleTest
     * overload takes the identical steps.
     */
    fun speedCamTest(context: Context, latitudeFrom: Double, longitudeFrom: Double, latitudeTo: Double, longitudeTo: Double) {
        driveTestRoute(
            context = context,
            latitudeFrom = latitudeFrom,
            longitudeFrom = longitudeFrom,
            latitudeTo = latitudeTo,
            longitudeTo = longitudeTo
        )
    }

    /**
     * Creates the GalbeZo with ReportFactory only after the route has started, requests a refresh
     * for the default country, then publishes it in GalbeZoTask.sharedSpeedTraps as a one-element
     * list that replaces any earlier list.
     */
    fun galbeZoTest(context: Context,
                      latitudeFrom: Double,
                      longitudeFrom: Double,
                      latitudeTo: Double,
                      longitudeTo: Double,
                      latitudeGalbeZo: Double,
                      longitudeGalbezo: Double,
                      bearing: Float,
                      bearing2: Float,
                      type: String,
                      hmp: Float? = null,
                      roadName: String = "Test road") {
        // The whole test runs in a coroutine; the function returns at once and gives its caller no
        // result.
        CoroutineLauncher.launchOn(Dispatchers.IO) {
            val request = CalculateRouteRequest(
                latitudeFrom,
                longitudeFrom,
                latitudeTo,
                longitudeTo,
                RouteRequestSource.TEST_MANAGER
            )

            // calculateRoutes returns a Result holding a route list; a failure or an empty list
            // ends the test without logging.
            val result = SharedHolder.mapLibreConfiguration.getAlertSettings(context).calculateRoutes(request)
            if (result.isSuccess) {
                // getOrThrow cannot throw here, since isSuccess was checked; only the first
                // returned route is used.
                val route = result.getOrThrow().firstOrNull()
                if (route != null) {
                    // The route is started before the report is created and published, so the
                    // report arrives on an already running route.
                    SharedHolder.mapLibreConfiguration.getAlertSettings(context).startRoute(route)
                    val galbeZo = ReportFactory.createGalbeZo(latitudeGalbeZo, longitudeGalbezo, bearing, bearing2, roadName, hmp, type)
                    ReportDataManager.getInstance(context).forceUpdateForDefaultCountry()
                    // Assignment replaces rather than appends, so traps from earlier tests are
                    // dropped.
                    GalbeZoTask.sharedSpeedTraps = listOf(galbeZo)
                    // withContext suspends the coroutine until applyDefaultSetting has finished on
                    // the main thread; this is the last step, after the report is in place.
                    withContext(Dispatchers.Main) {
                        RouteService.RouteServiceDefaults.applyDefaultSetting(SharedHolder.mapLibreConfiguration.getNorsavexSettings(context))
                    }
                }
            }
        }
    }

    /**
     * Same steps as the long speedCamTest overload; no report is injected.
     */
    fun trafficControleTest(context: Context, latitudeFrom: Double, longitudeFrom: Double, latitudeTo: Double, longitudeTo: Double) {
        driveTestRoute(
            context = context,
            latitudeFrom = latitudeFrom,
            longitudeFrom = longitudeFrom,
            latitudeTo = latitudeTo,
            longitudeTo = longitudeTo
        )
    }

    /**
     * Default route and incident point with a caller-chosen type; the context-less one-line tests
     * and wdwTest without a location end here.
     */
    fun incidentTest(context: Context, incidentType: IncidentType) {
        incidentTest(
            context = context,
            latitudeFrom = 53.24171784323468,
            longitudeFrom = 5.4909247532486924,
            latitudeTo = 53.247226336999454,
            longitudeTo = 5.503842271864415,
            latitudeIncident = 53.245570011327516,
            longitudeIncident = 5.499271787703037,
            bearing = 75F,
            incidentType = incidentType
        )
    }

    /**
     * The long form behind every incident-based test. A null freeText becomes an empty string
     * before ReportFactory.createIncident, while avoidanceInfo, gpsPath and maxSpeed are passed on
     * as given, null included.
     */
    fun incidentTest(context: Context,
                     latitudeFrom: Double,
                     longitudeFrom: Double,
                     latitudeTo: Double,
                     longitudeTo: Double,
                     latitudeIncident: Double,
                     longitudeIncident: Double,
                     bearing: Float,
                     incidentType: IncidentType,
                     avoidanceInfo: ReportAvoidanceInfo? = null,
                     isRateAble: Boolean = true,
                     gpsPath: List<LatLng>? = null,
                     maxSpeed: Int? = null,
                     freeText: String? = null) {
        CoroutineLauncher.launchOn(Dispatchers.IO) {
            val request = CalculateRouteRequest(
                latitudeFrom,
                longitudeFrom,
                latitudeTo,
                longitudeTo,
                RouteRequestSource.TEST_MANAGER
            )

            val result = SharedHolder.mapLibreConfiguration.getAlertSettings(context).calculateRoutes(request)
            if (result.isSuccess) {
                val route = result.getOrThrow().firstOrNull()
                if (route != null) {
                    SharedHolder.mapLibreConfiguration.getAlertSettings(context).startRoute(route)
                    // The incident is tagged with the default country, the same country whose
                    // refresh is requested right after.
                    val country = UserCountries.defaultCountry()
                    val incident = ReportFactory.createIncident(
                        latitudeIncident,
                        longitudeIncident,
                        bearing,
                        incidentType,
                        country,
                        freeText ?: "",
                        avoidanceInfo,
                        isRateAble,
                        gpsPath,
                        maxSpeed
                    )
                    ReportDataManager.getInstance(context).forceUpdateForDefaultCountry()
                    // sharedIncident holds a single incident, so each incident test replaces the
                    // previous one.
                    IncidentTask.sharedIncident = incident
                    withContext(Dispatchers.Main) {
                        RouteService.RouteServiceDefaults.applyDefaultSetting(SharedHolder.mapLibreConfiguration.getNorsavexSettings(context))
                    }
                }
            }
        }
    }

    /**
     * The caller builds the hotspot; here it is only published in PoliceHotspotTask.lastHotspot,
     * after the route has started and the default-country refresh has been requested.
     */
    fun policeHotspotTest(context: Context,
                          latitudeFrom: Double,
                          longitudeFrom: Double,
                          latitudeTo: Double,
                          longitudeTo: Double,
                          hotspot: PoliceHotspot) {
        CoroutineLauncher.launchOn(Dispatchers.IO) {
            val request = CalculateRouteRequest(
                latitudeFrom,
                longitudeFrom,
                latitudeTo,
                longitudeTo,
                RouteRequestSource.TEST_MANAGER
            )

            val result = SharedHolder.mapLibreConfiguration.getAlertSettings(context).calculateRoutes(request)
            if (result.isSuccess) {
                val route = result.getOrThrow().firstOrNull()
                if (route != null) {
                    SharedHolder.mapLibreConfiguration.getAlertSettings(context).startRoute(route)
                    ReportDataManager.getInstance(context).forceUpdateForDefaultCountry()
                    PoliceHotspotTask.lastHotspot = hotspot
                    withContext(Dispatchers.Main) {
                        RouteService.RouteServiceDefaults.applyDefaultSetting(SharedHolder.mapLibreConfiguration.getNorsavexSettings(context))
                    }
                }
            }
        }
    }

    /**
     * Builds a TrafficJam by hand with fixed figures (10000 m long, 10 minutes delay, status
     * SAME), taking only the path and road name from the caller; it replaces
     * TrafficJamTask.sharedTrafficJam.
     */
    fun trafficJamTest(context: Context,
                       latitudeFrom: Double,
                       longitudeFrom: Double,
                       latitudeTo: Double,
                       longitudeTo: Double,
                       trafficJamList: List<LatLng>,
                       roadName: String? = null) {
        CoroutineLauncher.launchOn(Dispatchers.IO) {
            val request = CalculateRouteRequest(
                latitudeFrom,
                longitudeFrom,
                latitudeTo,
                longitudeTo,
                RouteRequestSource.TEST_MANAGER
            )

            val result = SharedHolder.mapLibreConfiguration.getAlertSettings(context).calculateRoutes(request)
            if (result.isSuccess) {
                val route = result.getOrThrow().firstOrNull()
                if (route != null) {
                    SharedHolder.mapLibreConfiguration.getAlertSettings(context).startRoute(route)
                    val country = UserCountries.defaultCountry()
                    val trafficJam = TrafficJam().apply {
                        this.country = country
                        id = "1337"
                        lengthInMeters = 10000F
                        status = TrafficJam.TrafficJamStatus.SAME
                        minutesDelay = 10
                        optimalTime = 5
                        actualTime = 5
                        weightIndicator = 1
                        // toTypedArray copies the caller's list, so later changes to
                        // trafficJamList do not reach the jam.
                        gpsPath = trafficJamList.toTypedArray().asList()
                        // Each path point maps to its five-character geohash cell; toHashSet drops
                        // repeats, so points sharing a cell yield one entry and the order is not
                        // kept. gpsPath was set on the line above, so the !! holds.
                        geoHashes = gpsPath!!.map {
                            GeoHash.withCharacterPrecision(it.latitude, it.longitude, 5)
                        }.toHashSet().toMutableList()
                        this.road = roadName ?: "test road"
                        directionText = "test direction"
                        city = "test plaats"
                        freeText = ""
                        alertCodes = listOf("213")
                    }
                    ReportDataManager.getInstance(context).forceUpdateForDefaultCountry()
                    TrafficJamTask.sharedTrafficJam = trafficJam
                    withContext(Dispatchers.Main) {
                        RouteService.RouteServiceDefaults.applyDefaultSetting(SharedHolder.mapLibreConfiguration.getNorsavexSettings(context))
                    }
                }
            }
        }
    }

    /**
     * Passes speed straight to selectRoute on the caller's thread, whereas multiReportTest makes
     * the same call inside withContext(Dispatchers.Main).
     */
    fun changeMaxSpeed(context: Context, speed: Int) {
        SharedHolder.mapLibreConfiguration.getNorsavexSettings(context).selectRoute(speed)
    }

    /**
     * Shared by the route-only tests: it calculates a route, starts the first one and applies the
     * default settings, with no report injected. onSuccessCallback runs only when a route was
     * started, and only after withContext has returned, outside the main-thread block.
     */
    fun driveTestRoute(context: Context, latitudeFrom: Double, longitudeFrom: Double, latitudeTo: Double, longitudeTo: Double, onSuccessCallback: () -> Unit = {}) {
        CoroutineLauncher.launchOn(Dispatchers.IO) {
            val request = CalculateRouteRequest(
                latitudeFrom,
                longitudeFrom,
                latitudeTo,
                longitudeTo,
                RouteRequestSource.TEST_MANAGER
            )

            val result = SharedHolder.mapLibreConfiguration.getAlertSettings(context).calculateRoutes(request)
            if (result.isSuccess) {
                val route = result.getOrThrow().firstOrNull()
                if (route != null) {
                    SharedHolder.mapLibreConfiguration.getAlertSettings(context).startRoute(route)
                    withContext(Dispatchers.Main) {
                        RouteService.RouteServiceDefaults.applyDefaultSetting(SharedHolder.mapLibreConfiguration.getNorsavexSettings(context))
                    }
                    onSuccessCallback.invoke()
                }
            }
        }
    }

    /**
     * Public entry for the environmental zone test; it only forwards to driveTestRouteEnvironment.
     */
    fun environmentTest(context: Context, latitudeFrom: Double, longitudeFrom: Double, latitudeTo: Double, longitudeTo: Double) {
        driveTestRouteEnvironment(context, latitudeFrom, longitudeFrom, latitudeTo, longitudeTo)
    }

    /**
     * Like driveTestRoute, but before applying the settings it adds to
     * route.gpsPointsInEnvironmentalZone the route points inside each zone the route crosses.
     * Points are appended, not replaced, so they accumulate over all zones.
     */
    private fun driveTestRouteEnvironment(context: Context, latitudeFrom: Double, longitudeFrom: Double, latitudeTo: Double, longitudeTo: Double) {
        CoroutineLauncher.launchOn(Dispatchers.IO) {
            val request = CalculateRouteRequest(
                latitudeFrom,
                longitudeFrom,
                latitudeTo,
                longitudeTo,
                RouteRequestSource.TEST_MANAGER
            )

            val result = SharedHolder.mapLibreConfiguration.getAlertSettings(context).calculateRoutes(request)
            if (result.isSuccess) {
                val route = result.getOrThrow().firstOrNull()
                if (route != null) {
                    SharedHolder.mapLibreConfiguration.getAlertSettings(context).startRoute(route)
                    // Collect the route points that lie inside every environmental zone the route crosses
                    for (environmentalZone in EnvironmentalZoneObject.environmentalZones) {

                        try {
                            // A pre-check before the polygon clipping compares the route's geohash
                            // cells, as base-32 strings, with the zone's stored cell strings. A
                            // zone whose geoHashes is null never matches.
                            val intersects = route.geoHashes.map { it.toBase32() }
                                .intersect(environmentalZone.geoHashes.orEmpty())
                                .isNotEmpty()
                            if (intersects) {
                                val gpsPoints: List<LatLng> = route.route.gpsPath
                                // A zone without a polygon is skipped by continue; clipToPolygon
                                // yields a list of point lists, flattened into one list before it
                                // is added.
                                val environmentPoints: List<LatLng> = clipToPolygon(environmentalZone.polygon ?: continue, gpsPoints).flatten()
                                route.gpsPointsInEnvironmentalZone.addAll(environmentPoints)
                            }
                        } catch (exception: Exception) {
                            // The exception is logged for this zone only; the loop goes on to the
                            // next zone and the settings are still applied.
                            AppLogger.reportException("[EnvironmentalZone] Exception occurred while checking EZ in route ", exception)
                        }

                    }
                    withContext(Dispatchers.Main) {
                        RouteService.RouteServiceDefaults.applyDefaultSetting(SharedHolder.mapLibreConfiguration.getNorsavexSettings(context))
                    }
                }
            }
        }
    }

    /**
     * Reports of types other than GalbeZo and Incident reach only ReportDataManager, not the
     * task fields. The speed is set directly instead of applying the default settings.
     */
    fun multiReportTest(
        context: Context,
        speed: Int = 45,
        reports: List<BaseReport>,
        from: LatLng,
        to: LatLng,
        roadName: String = "Test Road",
        onSuccessCallback: () -> Unit = {}) {
        CoroutineLauncher.launchOn(Dispatchers.IO) {
            val request = CalculateRouteRequest(
                from.latitude,
                from.longitude,
                to.latitude,
                to.longitude,
                RouteRequestSource.TEST_MANAGER
            )

            val result = SharedHolder.mapLibreConfiguration.getAlertSettings(context).calculateRoutes(request)
            if (result.isSuccess) {
                val route = result.getOrThrow().firstOrNull()
                if (route != null) {
                    SharedHolder.mapLibreConfiguration.getAlertSettings(context).startRoute(route)

                    // Splits reports by type into the lists for GalbeZoTask.sharedSpeedTraps and
                    // IncidentTask.sharedIncidents, the list field rather than the sharedIncident
                    // used by incidentTest. For example, three GalbeZo and one Incident among five
                    // reports give lists of 3 and 1 items.
                    val speedTraps = ArrayList<GalbeZo>()
                    reports.forEach {
                        if (it is GalbeZo)
                            speedTraps.add(it)
                    }

                    val incidents = ArrayList<Incident>()
                    reports.forEach {
                        if (it is Incident)
                            incidents.add(it)
                    }

                    // The full list, of every type, replaces ReportDataManager.reports before the
                    // refresh. This refresh is for CountrySettings.country, not the default
                    // country used by the single-report tests.
                    ReportDataManager.getInstance(context).apply {
                        this.reports = reports
                        forceUpdateForCountry(CountrySettings.country)
                    }
                    // Both fields are set even when a list is empty, which clears earlier test
                    // reports of that type.
                    IncidentTask.sharedIncidents = incidents
                    GalbeZoTask.sharedSpeedTraps = speedTraps

                    withContext(Dispatchers.Main) {
                        SharedHolder.mapLibreConfiguration.getNorsavexSettings(context).selectRoute(speed)
                    }
                    // Runs only when a route was started, and only after selectRoute has returned
                    // on the main thread.
                    onSuccessCallback.invoke()
                }
            }
        }
    }

    /**
     * A fixed route with one GalbeZo whose bearing1 is null, built directly instead of through
     * ReportFactory. It goes only into ReportDataManager.reports and replaces every report there,
     * while GalbeZoTask.sharedSpeedTraps is left as it was.
     */
    fun galbeZoInBothDirectionsTest(context: Context) {
        CoroutineLauncher.launchOn(Dispatchers.IO) {
            val request = CalculateRouteRequest(
                52.2824740,
                6.0091390,
                52.3111450,
                6.0072000,
                RouteRequestSource.TEST_MANAGER
            )

            val result = SharedHolder.mapLibreConfiguration.getAlertSettings(context).calculateRoutes(request)
            if (result.isSuccess) {
                val route = result.getOrThrow().firstOrNull()
                if (route != null) {
                    SharedHolder.mapLibreConfiguration.getAlertSettings(context).startRoute(route)

                    val galbeZo = GalbeZo().apply {
                        id = "123"
                        location = LocationUtil.createLocation(52.3049960, 6.0082750)
                        road = "A50"
                        bearing1 = null
                        this.country = 0
                        // geoHash is the five-character cell of the location; if createLocation
                        // gave null, geoHash stays null.
                        geoHash = location?.let { location ->
                            GeoHash.withCharacterPrecision(
                                location.latitude,
                                location.longitude,
                                5
                            )
                        }
                    }
                    val speedTraps = listOf(galbeZo)

                    ReportDataManager.getInstance(context).apply {
                        reports = speedTraps
                        forceUpdateForCountry(CountrySettings.country)
                    }

                    withContext(Dispatchers.Main) {
                        RouteService.RouteServiceDefaults.applyDefaultSetting(SharedHolder.mapLibreConfiguration.getNorsavexSettings(context))
                    }
                }
            }
        }
    }

    /**
     * Same steps as driveTestRoute without a callback; no report is injected.
     */
    fun startDemoRoute(context: Context,
                       latitudeFrom: Double,
                       longitudeFrom: Double,
                       latitudeTo: Double,
                       longitudeTo: Double) {
        CoroutineLauncher.launchOn(Dispatchers.IO) {
            val request = CalculateRouteRequest(
                latitudeFrom,
                longitudeFrom,
                latitudeTo,
                longitudeTo,
                RouteRequestSource.TEST_MANAGER
            )

            val result = SharedHolder.mapLibreConfiguration.getAlertSettings(context).calculateRoutes(request)
            if (result.isSuccess) {
                val route = result.getOrThrow().firstOrNull()
                if (route != null) {
                    SharedHolder.mapLibreConfiguration.getAlertSettings(context).startRoute(route)
                    withContext(Dispatchers.Main) {
                        RouteService.RouteServiceDefaults.applyDefaultSetting(SharedHolder.mapLibreConfiguration.getNorsavexSettings(context))
                    }
                }
            }
        }
    }

    /**
     * Drives one more fixed route through driveTestRoute, with no report.
     */
    fun testAND3014(context: Context) {
        driveTestRoute(
            context,
            52.4998090,
            5.5056320,
            52.4978210,
            5.4863100
        )
    }

    /**
     * Runs synchronously on the caller's thread. Without LocationCache.lastLocation nothing is
     * shown, though the service instance has already been fetched. Otherwise a notification at the
     * last location goes straight to the service's notificationListener, and the service is
     * stopped later.
     */
    fun testEarlyWarningReport(
        context: Context,
        earlyWarningType: EarlyWarningTypeEnum,
        startColor: Int,
        endColor: Int,
        description: String = "") {

        val instance = EarlyWarningService.getInstance(context)
        val testLocation = LocationCache.lastLocation
        testLocation?.let {
            val notification = EarlyWarningNotification()
            notification.type = earlyWarningType
            notification.startColor = startColor
            notification.endColor = endColor
            notification.description = description

            notification.latitude = it.latitude
            notification.longitude = it.longitude

            val listener = instance.notificationListener
            listener.onEarlyWarningNotificationUpdate(it, notification)
            // postDelayed on the main looper: 10000 ms, that is 10 s after the notification,
            // instance.stop() runs on the main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                instance.stop()
            }, 10000)
        }

    }

    /** The app's context for the tests the debug menu starts without one: the menu's own screen. */
    private val appContext: Context?
        get() = TalririxApplication.getCurrentActivity()?.applicationContext

    /**
     * Private helper for the one-line tests below: it does nothing when no activity is current,
     * and otherwise runs the default-route incident test with the given type.
     */
    private fun incidentTest(incidentType: IncidentType) {
        appContext?.let { incidentTest(it, incidentType) }
    }

    /**
     * This test and the five below differ only in IncidentType; each needs a current activity and
     * otherwise returns without effect.
     */
    fun elandTest() = incidentTest(IncidentType.ELKS_ON_THE_ROAD)

    fun wildAnimalTest() = incidentTest(IncidentType.WILD_ANIMALS_ON_THE_ROAD)

    fun snowWarningTest() = incidentTest(IncidentType.SNOW_ON_THE_ROAD)

    fun windTest() = incidentTest(IncidentType.HEAVY_WIND)

    fun fogTest() = incidentTest(IncidentType.POOR_VISIBILITY)

    fun iceWarningTest() = incidentTest(IncidentType.ICE_ON_THE_ROAD)

    /** Reindeer on the road at [latitude], [longitude], on a short test route through it from the north. */
    fun reindeerTest(latitude: Double, longitude: Double) {
        // 0.01° of latitude is about 1.1 km, so the route runs about 2.2 km from north to south
        // with the animal midway; bearing 180 points south, the direction of travel.
        val context = appContext ?: return
        incidentTest(context, latitude + 0.01, longitude, latitude - 0.01, longitude, latitude, longitude, 180F, IncidentType.REINDEER_ON_THE_ROAD)
    }

    /**
     * A wrong-way driver: on the default test route, or at [lastKnownLocation] on a short route
     * through it from the north when given.
     */
    fun wdwTest(context: Context, lastKnownLocation: LatLng? = null) {
        // Without a location, the default route and point are used, with bearing 75.
        if (lastKnownLocation == null) return incidentTest(context, IncidentType.WRONG_WAY_DRIVER)
        val (latitude, longitude) = lastKnownLocation.latitude to lastKnownLocation.longitude
        // Same geometry as reindeerTest: start 0.01° north, end 0.01° south, bearing 180.
        incidentTest(context, latitude + 0.01, longitude, latitude - 0.01, longitude, latitude, longitude, 180F, IncidentType.WRONG_WAY_DRIVER)
    }

    /** Sets the test switch [key] (e.g. use_mock_eland_route) in the default preferences: [value] when it is a Boolean, else on. */
    fun changeDefaultPushProperty(key: String, value: Any?) {
        val context = appContext ?: return
        // value as? Boolean gives null for any non-Boolean, including null and the string "false",
        // so those all store true; apply() writes in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value as? Boolean ?: true).apply()
    }

    /** Forgets the stored device id, so the next request picks one anew (DeviceIds.getDeviceId). */
    fun resetDeviceId() {
        val context = appContext ?: return
        // The in-memory DeviceIds.deviceId is cleared as well as the stored preference.
        AppPrefs.fcdId.putString2(context, "")
        DeviceIds.deviceId = null
    }

    /** The first place the system geocoder finds for [name], or null. */
    @Suppress("DEPRECATION")
    private fun geocode(context: Context, name: String): LatLng? = try {
        // A blocking lookup, so callers run it inside an IO coroutine. Only the first match is
        // asked for, a null or empty result gives null, and only IOException is caught and logged.
        Geocoder(context).getFromLocationName(name, 1)?.firstOrNull()?.let { LatLng(it.latitude, it.longitude) }
    } catch (e: IOException) {
        AppLogger.logError("[TestManager] Geocoding $name failed: $e")
        null
    }

    /**
     * An average speed check test at [place] (a place the check passes): a test route of about
     * 2 km through it, northward for [direction] "NB" and southward otherwise ("ZB").
     */
    fun trajectoryControlTest(place: String, direction: String, context: Context) {
        // Geocoding runs inside this coroutine, and an unknown place ends the test after geocode
        // returns null; trafficControleTest then launches a second coroutine for the route.
        CoroutineLauncher.launchOn(Dispatchers.IO) {
            val at = geocode(context, place) ?: return@launchOn
            // "NB" gives step 0.01, so the route runs from 0.01° south to 0.01° north of the
            // place; any other string, not only "ZB", reverses it.
            val step = if (direction == "NB") 0.01 else -0.01
            trafficControleTest(context, at.latitude - step, at.longitude, at.latitude + step, at.longitude)
        }
    }

    /** A matrix sign test: a test route from [from] to [to] (place names) with a matrix sign halfway. */
    fun vmsTest(from: String, to: String, context: Context) {
        // Both names must geocode, or the test ends silently. The sign is placed at the mean of
        // the two ends (latitudes 52.0 and 52.2 give 52.1), a midpoint in degrees that need not
        // lie on the calculated route.
        CoroutineLauncher.launchOn(Dispatchers.IO) {
            val start = geocode(context, from) ?: return@launchOn
            val end = geocode(context, to) ?: return@launchOn
            incidentTest(
                context, start.latitude, start.longitude, end.latitude, end.longitude,
                (start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2, 0F, IncidentType.MATRIX_SIGN
            )
        }
    }

    /**
     * A speed trap at hectometre pole [latitude], [longitude], [distance] meters ahead on a test
     * route from the south; the risk figures of the pole are logged with the test.
     */
    fun hectoMeterPointTest(
        userId: Int,
        distance: Double,
        avgSpeed: Double,
        dennisOffenceRisk: Double,
        environmentalZoneRisk: Double,
        latitude: Double,
        longitude: Double,
        tripActive: Boolean,
        zoneRisk: Double,
    ) {
        // Only latitude, longitude and distance shape the route; the other parameters are logged
        // and not used further.
        val context = appContext ?: return
        AppLogger.logDebug(
            "[TestManager] HMP test for user $userId: avg speed $avgSpeed, offence risk $dennisOffenceRisk, " +
                "environmental zone risk $environmentalZoneRisk, zone risk $zoneRisk, trip active $tripActive"
        )
        // 111 320 m is the length of one degree of latitude, so distance 500 puts the start 500 /
        // 111320 ≈ 0.0045° south of the pole. The end is 0.005° (about 557 m) north, and bearing 0
        // points north.
        val metersPerDegree = 111_320.0
        incidentTest(context, latitude - distance / metersPerDegree, longitude, latitude + 0.005, longitude, latitude, longitude, 0F, IncidentType.SPEED_TRAP)
    }

    /** Speaks an important traffic message for [road] as the spoken warnings do. */
    fun speakImportantTraffic(road: String) {
        val context = appContext ?: return
        // The sentence is fixed text with the road appended, e.g. road A1 gives "Important traffic
        // on A1".
        SoundAlertManager.getInstance(context).speak("Important traffic on $road")
    }

    /**
     * A drive across a border: a test route from [fromLonLatString] to [toLonLatString] ("lon,lat";
     * "0,0" starts at the driver's last location). The region ids are logged with the test.
     */
    fun briviNoTest(toRegionId: Int, toLonLatString: String, fromRegionId: Int, fromLonLatString: String) {
        val context = appContext ?: return
        // parse accepts exactly two numbers in lon,lat order and swaps them into LatLng(lat, lon),
        // so "5.1,52.3" gives LatLng(52.3, 5.1). Non-numeric parts are dropped before the count
        // check, so "x,52.3" fails, and "0,0" is rejected too.
        fun parse(text: String): LatLng? = text.split(",").mapNotNull { it.trim().toDoubleOrNull() }
            .takeIf { it.size == 2 && (it[0] != 0.0 || it[1] != 0.0) }?.let { LatLng(it[1], it[0]) }
        val to = parse(toLonLatString) ?: return
        // A start that is unparsable or "0,0" falls back to the last cached location, and with
        // none the test ends; a bad destination ends it at once.
        val from = parse(fromLonLatString) ?: LocationCache.lastLocation?.let { LatLng(it.latitude, it.longitude) } ?: return
        AppLogger.logDebug("[TestManager] Border test from region $fromRegionId to region $toRegionId")
        driveTestRoute(context, from.latitude, from.longitude, to.latitude, to.longitude)
    }

    /** A traffic report of [handlerId] (a traffic enterprise's road handler) on the default test route, with [testDescription] as its text. */
    fun trafficReportTest(handlerId: String, testDescription: String) {
        val context = appContext ?: return
        // freeText joins the two as "handlerId: description"; the type is OTHER at the default
        // incident route and point.
        incidentTest(
            context, 53.24171784323468, 5.4909247532486924, 53.247226336999454, 5.503842271864415,
            53.245570011327516, 5.499271787703037, 75F, IncidentType.OTHER, freeText = "$handlerId: $testDescription"
        )
    }

    /** A toll gantry alert test: a gantry of road [roadId] in region [regionId] at the driver's last location, alerted as if passed. */
    fun norsavexRoadTest(regionId: Int, roadId: Int) {
        val context = appContext ?: return
        // Without a cached location the test does nothing.
        val at = LocationCache.lastLocation ?: return
        // The gantry id joins the two numbers, e.g. region 3 and road 12 give "3-12"; the last
        // argument is an empty list.
        val gantry = NorsavexGeoLocation("$regionId-$roadId", at.latitude, at.longitude, emptyList())
        // Runs on the Default dispatcher rather than IO, and the test returns before the alert is
        // updated.
        CoroutineLauncher.launchOn(Dispatchers.Default) { NorsavexTask.updateAlert(NorsavexTask.FACTORY.getInstance(context), gantry) }
    }
}
