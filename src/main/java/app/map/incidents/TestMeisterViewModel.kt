/*
 * Backs a debug test sheet: it holds a list of named test actions grouped by incident category,
 * and most of them, when run, ask TestManager to simulate an incident, camera, trajectory control,
 * sign or similar event. Many actions go through sendIncidentTest, sendGalbeZoTest,
 * runTrafficControlTest or runSpeedCamTest, which fill in coordinates from the route getters
 * whenever the caller leaves them out. The belgiumRegionEnabled state, set by
 * setTestLocationIsExternal, picks which of two coordinate sets every getter returns. It is read
 * when an action runs, not when the list is built. A second state, demoRouteSpeed, is loaded from
 * a preferences store in a coroutine at construction and is then updated by handleDemoRouteSpeed.
 */
package app.map.incidents

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import app.util.getWrappedContext
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.ReportAvoidanceInfo
import nl.talririx.fmcore.managers.test.TestManager

/**
 * Hilt supplies the Application, which is the only dependency. Each helper below derives its
 * context from it, so the view model keeps no Activity reference. Coroutines started here run in
 * viewModelScope and are cancelled when the view model is cleared.
 */
@HiltViewModel
class TestMeisterViewModel @Inject constructor(val application: Application) : ViewModel() {
    /** The application, as the test coroutines read it. */
    val context: Context get() = application
    /** [getTrafficRoute] and [getGalbeZoLocation] as the test actions read them. */
    @get:JvmName("trafficRouteValue")
    val trafficRoute: ArrayList<LatLng> get() = getTrafficRoute()
    /**
     * Both getters get an explicit JVM name because a property called galbeZoLocation would
     * otherwise compile to a getGalbeZoLocation() method, which would clash with the function of
     * that name. The same applies to trafficRoute. Being getters, both recompute on every access,
     * so they follow the current region flag.
     */
    @get:JvmName("galbeZoLocationValue")
    val galbeZoLocation: LatLng get() = getGalbeZoLocation()

    /**
     * This is Compose state, so a view that reads it recomposes when it flips. It starts false,
     * which means every getter returns its else branch until setTestLocationIsExternal(true) is
     * called. A flip only changes tests run afterwards; reports already handed to TestManager keep
     * the coordinates they were built with.
     */
    val belgiumRegionEnabled: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val demoRouteSpeed: MutableIntState = mutableIntStateOf(0)

    /**
     * The list is built once, at construction, but each onTestRequested lambda captures this view
     * model and calls the getters only when it runs, so the region chosen at tap time decides the
     * coordinates. Entries are kept in declaration order. Several entries share an identical
     * action: both "VMS(A12)" and "VMS(A7)" send MATRIX_SIGN over the default traffic route. The
     * hmp, reindeer, WDW A12 and border entries pass literal coordinates, so the region flag does
     * not affect them. Camera entries use getCameraRoute() indices 0, 3 and 6, which are the
     * first, middle and last of its seven points.
     */
    @JvmField
    val testCases = listOf(
        TestMeisterItem(
            category = IncidentCategory.DASH,
            description = "Dash test",
            onTestRequested = { sendIncidentTest(type = IncidentType.DASH) },
        ),
        TestMeisterItem(
            category = IncidentCategory.SPEED_CAM,
            description = "Flitspaal",
            onTestRequested = { sendGalbeZoTest(getCameraRoute()[0], getCameraRoute()[6], getCameraRoute()[3], 50f) }
        ),
        TestMeisterItem(
            category = IncidentCategory.SPEED_CAM,
            description = "Flitspaal2",
            onTestRequested = { runSpeedCamTest(getCameraRoute()[0], getCameraRoute()[6]) }
        ),
        TestMeisterItem(
            category = IncidentCategory.SPEED_CAM,
            description = "Verkeerscamera",
            onTestRequested = { sendGalbeZoTest(getCameraRoute()[0], getCameraRoute()[6], getCameraRoute()[3], 50f, 15f, "Alertme") }
        ),
        TestMeisterItem(
            category = IncidentCategory.SPEED_CAM,
            description = "Verkeerscamera2",
            onTestRequested = { sendIncidentTest(middlePoint = getCameraRoute()[3], type = IncidentType.SPEED_TRAP) }
        ),
        TestMeisterItem(
            category = IncidentCategory.SPEED_TRAP,
            description = "Flitser",
            onTestRequested = { sendIncidentTest(type = IncidentType.SPEED_TRAP) }
        ),
        TestMeisterItem(
            category = IncidentCategory.SPEED_TRAP,
            description = "Populaire flitslocatie",
            onTestRequested = { sendIncidentTest(middlePoint = getCameraRoute()[3], type = IncidentType.SPEED_TRAP) }
        ),
        TestMeisterItem(
            category = IncidentCategory.SPEED_CAM_HMP,
            description = "Flitser with hmp",
            onTestRequested = {
                TestManager.hectoMeterPointTest(userId = 1299892,
                    distance = 40.0, avgSpeed = 110.0, dennisOffenceRisk = 40.0,
                    environmentalZoneRisk = 0.0, latitude = 52.291566, longitude = 5.042847, tripActive = true, zoneRisk = 0.0)
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.SPEED_CAM_HMP,
            description = "Flitser ahead with hmp",
            onTestRequested = {
                TestManager.hectoMeterPointTest(userId = 1299892,
                    distance = 1100.0, avgSpeed = 110.0, dennisOffenceRisk = 40.0,
                    environmentalZoneRisk = 0.0, latitude = 52.291566, longitude = 5.042847, tripActive = true, zoneRisk = 0.0)
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.SPEED_CAM_HMP,
            description = "Flitser with hmp A9",
            onTestRequested = {
                TestManager.hectoMeterPointTest(userId = 1299892,
                    distance = 70.0, avgSpeed = 110.0, dennisOffenceRisk = 40.0,
                    environmentalZoneRisk = 0.0, latitude = 52.235431, longitude = 5.004092, tripActive = true, zoneRisk = 0.0)
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.TRAFFIC_JAM,
            description = "File",
            onTestRequested = { sendIncidentTest(getTrafficJamRoute()[0], getTrafficJamRoute()[1], type = IncidentType.TRAFFIC, radius = 1000f) }
        ),
        TestMeisterItem(
            category = IncidentCategory.TRAJECTORY_CONTROL,
            description = "A2",
            onTestRequested = {
                TestManager.trajectoryControlTest("Zoetermeer", "NB", application.applicationContext)
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.TRAJECTORY_CONTROL,
            description = "A4",
            onTestRequested = {
                TestManager.trajectoryControlTest("Bodegraven", "ZB", application.applicationContext)
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.TRAJECTORY_CONTROL,
            description = "A12",
            onTestRequested = {
                runTrafficControlTest(getTrafficRoute()[0], getTrafficRoute()[1])
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.TRAJECTORY_CONTROL,
            description = "E17",
            onTestRequested = {
                TestManager.trajectoryControlTest("Doel", "ZB", application.applicationContext)
            }
        ),
        // VRI
        TestMeisterItem(
            category = IncidentCategory.VRI,
            description = "VRI",
            onTestRequested = {
                sendIncidentTest(type = IncidentType.VRI)
            }
        ),
        // Matrix Signs
        TestMeisterItem(
            category = IncidentCategory.VMS,
            description = "VMS(A12)",
            onTestRequested = {
                sendIncidentTest(type = IncidentType.MATRIX_SIGN)
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.VMS,
            description = "VMS(A7)",
            onTestRequested = {
                sendIncidentTest(type = IncidentType.MATRIX_SIGN)
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.VMS,
            description = "VMS(A28)",
            onTestRequested = { sendIncidentTest(getTrafficSignRoute()[0], getTrafficSignRoute()[1], type = IncidentType.MATRIX_SIGN) }
        ),
        TestMeisterItem(
            category = IncidentCategory.VMS,
            description = "VMS(A20)",
            onTestRequested = {
                TestManager.vmsTest("Amsterdam", "IJburg", application.applicationContext)
            }
        ),
        // Traffic Reports
         TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Incident",
            onTestRequested = { sendIncidentTest(type = IncidentType.ACCIDENT) }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Road work",
            onTestRequested = { sendIncidentTest( type = IncidentType.ROADWORKS) }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Traffic",
            onTestRequested = { sendIncidentTest(type = IncidentType.TRAFFIC) }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Stilstaand voertuig",
            onTestRequested = { sendIncidentTest(type = IncidentType.STATIONARY_VEHICLE) }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Voorwerp",
            onTestRequested = { sendIncidentTest(type = IncidentType.OBSTACLE) }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Slipgevaar",
            onTestRequested = { sendIncidentTest(type = IncidentType.SLIPPERY_ROAD) }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Slecht wegdek",
            onTestRequested = { sendIncidentTest(type = IncidentType.BUMPY_ROAD) }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Roadwork max speed",
            onTestRequested = { sendIncidentTest(type = IncidentType.ROADWORKS, roadWorksMaxSpeed = 30) }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Evenement",
            onTestRequested = { sendIncidentTest(type = IncidentType.MAJOR_EVENT, description = "Optreden van Jan Voorbeeld. Verkeer wordt omgeleid.") }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Weg afsluiting",
            onTestRequested = { sendIncidentTest(type = IncidentType.ROAD_CLOSURE) }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Brug open",
            onTestRequested = { sendIncidentTest(type = IncidentType.BRIDGE_OPEN) }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Dier op de weg",
            onTestRequested = { sendIncidentTest(type = IncidentType.ANIMAL_ON_ROAD) }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Persoon op de weg",
            onTestRequested = { sendIncidentTest(type = IncidentType.PERSON_ON_ROAD) }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Other",
            onTestRequested = { sendIncidentTest(type = IncidentType.OTHER) }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Rendier",
            onTestRequested = {
                TestManager.reindeerTest(48.712261, 9.07178)
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Eland",
            onTestRequested = {
                TestManager.changeDefaultPushProperty(key = "use_mock_eland_route", value = Unit)
                TestManager.elandTest()
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Wilde dieren",
            onTestRequested = {
                TestManager.changeDefaultPushProperty(key = "use_mock_wild_animal_route", value = Unit)
                TestManager.wildAnimalTest()
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Rendier bij bos",
            onTestRequested = {
                TestManager.reindeerTest(48.713210, 9.113520)
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Sneeuw",
            onTestRequested = {
                TestManager.changeDefaultPushProperty(key = "use_mock_snow_warning_route", value = Unit)
                TestManager.snowWarningTest()
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Harde wind",
            onTestRequested = {
                TestManager.changeDefaultPushProperty(key = "use_mock_wind_route", value = Unit)
                TestManager.windTest()
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Mist",
            onTestRequested = {
                TestManager.changeDefaultPushProperty(key = "use_mock_mist_route", value = Unit)
                TestManager.fogTest()
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Ijzig",
            onTestRequested = {
                TestManager.changeDefaultPushProperty(key = "use_mock_ice_route", value = Unit)
                TestManager.iceWarningTest()
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "WDW",
            onTestRequested = {
                TestManager.wdwTest(application.applicationContext)
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "WDW A12",
            onTestRequested = {
                TestManager.wdwTest(application.applicationContext, lastKnownLocation = LatLng(51.9482544, 4.6517604))
            }
        ),
         TestMeisterItem(
            category = IncidentCategory.INCIDENTS,
            description = "Gesproken incident A12",
            onTestRequested = {
                TestManager.speakImportantTraffic("A12")
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.SOCRATES,
            description = "Avoidance",
            onTestRequested = { runTrafficControlTest(getTrafficRoute()[0], getTrafficRoute()[1]) }
        ),
        // Traffic signs
        TestMeisterItem(
            category = IncidentCategory.ROAD_SIGNS,
            description = "Voorrang en stopbord",
            onTestRequested = { sendIncidentTest(type = IncidentType.TRAFFIC_SIGN) }
        ),
        TestMeisterItem(
            category = IncidentCategory.ROAD_SIGNS,
            description = "Verboden inhalen",
            onTestRequested = { sendIncidentTest(type = IncidentType.TRAFFIC_SIGN) }
        ),
        TestMeisterItem(
            category = IncidentCategory.ROAD_SIGNS,
            description = "Verboden toegang",
            onTestRequested = { sendIncidentTest( type = IncidentType.TRAFFIC_SIGN) }
        ),
        // Early warning
         TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING,
            description = "Railway crossing",
            onTestRequested = { sendIncidentTest(type = IncidentType.RAILWAY_CROSSING_CLOSED) }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING,
            description = "Railway unsecured",
            onTestRequested = { sendIncidentTest(type = IncidentType.RAILWAY_CROSSING_UNSECURED) }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING,
            description = "Bridge open",
            onTestRequested = { sendIncidentTest(type = IncidentType.BRIDGE_OPEN) }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING,
            description = "Pijlwagen",
            onTestRequested = { sendIncidentTest(type = IncidentType.EMERGENCY) }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING,
            description = "Ambulance",
            onTestRequested = { sendIncidentTest(type = IncidentType.EMERGENCY) }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING,
            description = "Fire",
            onTestRequested = {  }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING,
            description = "Wegwerker",
            onTestRequested = { sendIncidentTest(type = IncidentType.WEGWERKERS) }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING,
            description = "VRO A4 parallel",
            onTestRequested = {
                TestManager.trafficReportTest(handlerId = "VRO A4", testDescription = "Parallel Avoidable")
            }
        ),
        // Early warning - AA
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING_AA,
            description = "Ambulance",
            onTestRequested = { sendIncidentTest( type = IncidentType.EMERGENCY) }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING_AA,
            description = "Police",
            onTestRequested = { sendIncidentTest( type = IncidentType.EMERGENCY) }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING_AA,
            description = "Fire",
            onTestRequested = { sendIncidentTest( type = IncidentType.EMERGENCY) }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING_AA,
            description = "Action car",
            onTestRequested = { sendIncidentTest( type = IncidentType.EMERGENCY) }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING_AA,
            description = "Railway crossing",
            onTestRequested = { sendIncidentTest( type = IncidentType.RAILWAY_CROSSING_UNSECURED) }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING_AA,
            description = "Road service",
            onTestRequested = { sendIncidentTest( type = IncidentType.OTHER) }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING_AA,
            description = "Highway merge",
            onTestRequested = { sendIncidentTest( type = IncidentType.TRAFFIC) }
        ),
        // Environment zone
        TestMeisterItem(
            category = IncidentCategory.ENVIRONMENT_ZONE,
            description = "Fullscreen",
            onTestRequested = {
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING_AA,
            description = "Hover in",
            onTestRequested = {
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.EARLY_WARNING_AA,
            description = "Hover out",
            onTestRequested = {
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.VALMELIX,
            description = "Border NL BE",
            onTestRequested = {
                TestManager.briviNoTest(
                    toRegionId = 80,
                    toLonLatString = "4.1,51.4",
                    fromRegionId = 1,
                    fromLonLatString = "3.85,51.4",
                )
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.VALMELIX,
            description = "Border NL DE",
            onTestRequested = {
                TestManager.briviNoTest(
                    toRegionId = 1,
                    toLonLatString = "3.810,51.37",
                    fromRegionId = 81,
                    fromLonLatString = "0,0",
                )
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.HIGHWAY_EXIT,
            description = "Exit 1",
            onTestRequested = { runTrafficControlTest(getTrafficRoute()[0], getTrafficRoute()[1]) }
        ),
        TestMeisterItem(
            category = IncidentCategory.HIGHWAY_EXIT,
            description = "Exit 2",
            onTestRequested = { runTrafficControlTest(getTrafficRoute()[0], getTrafficRoute()[1]) }
        ),
        TestMeisterItem(
            category = IncidentCategory.OTHER,
            description = "Norsavex(Blankenburg)",
            onTestRequested = {
                TestManager.norsavexRoadTest(regionId = 3, roadId = 1157648)
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.OTHER,
            description = "Norsavex(Duivenweide)",
            onTestRequested = {
                TestManager.norsavexRoadTest(regionId = 5, roadId = 3505901)
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.OTHER,
            description = "Reset device id",
            onTestRequested = {
                TestManager.resetDeviceId()
            }
        ),
        TestMeisterItem(
            category = IncidentCategory.OTHER,
            description = "Lane closed",
            onTestRequested = {
                sendIncidentTest(type = IncidentType.ROADWORKS)
            }
        )
    )

    /**
     * The read happens in a launched coroutine because Preference.read() is called from a
     * coroutine here, so it runs after the constructor returns and not inside it.
     */
    init {
        viewModelScope.launch {
            // The store is obtained from the application context, so it is tied to the
            // application's lifetime rather than to this view model's.
            val dataStore = PreferenceStore.getDataStore(application.applicationContext)
            // The key name and the third constructor argument, 100, are passed to the Preference
            // wrapper, and its read() result becomes the slider value that the sheet shows.
            demoRouteSpeed.intValue = Preference(dataStore, intPreferencesKey("pref_demo_route_speed"), 100).read()
        }
    }

    /**
     * Every nullable argument falls back to a region-dependent default. With the flag false,
     * sendIncidentTest(type = IncidentType.DASH) sends middle (53.226148, 5.462884), end
     * (53.232173, 5.471746), location (53.229666, 5.468123) and radius 75f. With the flag true the
     * radius becomes 170f. Because type has no default and comes after two defaulted parameters,
     * callers that skip middlePoint and endPoint must name it.
     */
    fun sendIncidentTest(
        middlePoint: LatLng? = null,
        endPoint: LatLng? = null,
        type: IncidentType,
        location: LatLng? = null,
        radius: Float? = null,
        avoidanceInfo: ReportAvoidanceInfo? = null,
        routePoints: List<LatLng>? = null,
        roadWorksMaxSpeed: Int? = null,
        description: String? = null,
        showNotificationConfirmation: Boolean = true
    ) {
        // The arguments are positional and their order differs from this method's own parameter
        // list: showNotificationConfirmation is passed before routePoints, roadWorksMaxSpeed and
        // description. Keep that order if the list changes. Each fallback calls a getter again,
        // which builds a new list each time. All of those calls read the same flag value, so the
        // points stay in one region.
        TestManager.incidentTest(
            application.applicationContext,
            middlePoint?.latitude ?: getTrafficRoute()[0].latitude,
            middlePoint?.longitude ?: getTrafficRoute()[0].longitude,
            endPoint?.latitude ?: getTrafficRoute()[1].latitude,
            endPoint?.longitude ?: getTrafficRoute()[1].longitude,
            location?.latitude ?: getGalbeZoLocation().latitude,
            location?.longitude ?: getGalbeZoLocation().longitude,
            radius ?: if (isBelgiumRegionEnabled()) 170f else 75f,
            type,
            avoidanceInfo,
            showNotificationConfirmation,
            routePoints,
            roadWorksMaxSpeed,
            description
        )
    }

    /**
     * The three points are passed through unchanged. distance is sent twice, once as given and
     * once with 180 added, so the "Flitspaal" entry's 50f becomes 50f and 230f. avgSpeed goes
     * through even when null, and source falls back to "Test road". "Verkeerscamera" sets both of
     * these, to 15f and "Alertme".
     */
    fun sendGalbeZoTest(
        location: LatLng,
        location2: LatLng,
        middlePoint: LatLng,
        distance: Float,
        avgSpeed: Float? = null,
        source: String? = null
    ) {
        // These arguments are positional as well: three latitude/longitude pairs in the order
        // location, location2, middlePoint, then the two distances, the literal string, avgSpeed
        // and source.
        TestManager.galbeZoTest(
            application.applicationContext,
            location.latitude,
            location.longitude,
            location2.latitude,
            location2.longitude,
            middlePoint.latitude,
            middlePoint.longitude,
            distance,
            distance + 180f,
            "",
            avgSpeed,
            source ?: "Test road"
        )
    }

    /**
     * Location info used for test incidents / cams / traffic signs
     */
    fun getTrafficJamRoute(): ArrayList<LatLng> {
        // Like the other route getters, this one returns a new ArrayList on every call, so a
        // caller that changes it affects no one else. The list holds exactly two points, start
        // then end, and callers index [0] and [1], so a shorter list would throw
        // IndexOutOfBoundsException.
        return if (isBelgiumRegionEnabled()) {
            // This branch is used when belgiumRegionEnabled is true. The "File" entry sends its
            // first point as the middle and its second as the end, with a 1000f radius that
            // overrides the 75f or 170f default.
            arrayListOf(
                LatLng(
                    51.34137214454196, 4.620333183556796
                ),
                LatLng(51.30417780896596, 4.5679374039173135)
            )
        } else {
            // This branch is used while the flag is false, which is the state's initial value.
            arrayListOf(
                LatLng(52.054910357481056, 5.13749287929386),
                LatLng(52.06249211670025, 5.083120479248465)
            )
        }
    }

    /**
     * It follows the same two-point, region-chosen pattern as the other getters and returns a new
     * list per call.
     */
    fun getSpeedCamRoute(): ArrayList<LatLng> {
        return if (isBelgiumRegionEnabled()) {
            // This branch is used when belgiumRegionEnabled is true.
            arrayListOf(
                LatLng(50.92898611750195, 3.9499433292076),
                LatLng(50.972940435930724, 3.837205118034036)
            )
        } else {
            // This branch is used when the flag is false.
            arrayListOf(
                LatLng(52.26173463775479, 4.964039996266366),
                LatLng(52.12431003973323, 5.021011624485255)
            )
        }
    }

    /**
     * The "VMS(A28)" entry passes index 0 as middlePoint and index 1 as endPoint to
     * sendIncidentTest. The location and radius still come from the defaults.
     */
    fun getTrafficSignRoute(): ArrayList<LatLng> {
        return if (isBelgiumRegionEnabled()) {
            // This branch is used when belgiumRegionEnabled is true.
            arrayListOf(
                LatLng(51.20763622191248, 3.267094194889069),
                LatLng(51.20801263082116, 3.4249368309974675)
            )
        } else {
            // This branch is used when the flag is false.
            arrayListOf(
                LatLng(52.11420823570739, 4.464910319074989),
                LatLng(52.08062401590007, 4.408214539289475),
            )
        }
    }

    /**
     * This pair is the default middle and end for every sendIncidentTest call that omits them. It
     * is also the start and end for the "A12", "Avoidance" and "Exit" entries and for the
     * trafficRoute property, which makes it the most widely shared route in this class.
     */
    fun getTrafficRoute(): ArrayList<LatLng> {
        return if (isBelgiumRegionEnabled()) {
            // This branch is used when belgiumRegionEnabled is true.
            arrayListOf(
                LatLng(51.345519862553964, 3.172414731234312),
                LatLng(51.33761317176963, 3.177505396306515),
            )
        } else {
            // This branch is used when the flag is false.
            arrayListOf(
                LatLng(53.226148, 5.462884),
                LatLng(53.232173, 5.471746)
            )
        }
    }

    /**
     * This point is the default location for sendIncidentTest when location is null, and it is
     * also what the galbeZoLocation property returns.
     */
    fun getGalbeZoLocation(): LatLng {
        // This point is returned when belgiumRegionEnabled is true.
        return if (isBelgiumRegionEnabled()) {
            LatLng(51.340696276865216, 3.175316713750363)
        } else {
            // This point is returned when the flag is false.
            LatLng(53.229666, 5.468123)
        }
    }

    /**
     * Each branch holds seven points in order along one stretch. The entries read indices 0, 3 and
     * 6, so removing any point would shift the middle and, below seven points, make index 6 throw.
     */
    fun getCameraRoute(): ArrayList<LatLng> {
        return if (isBelgiumRegionEnabled()) {
            // This branch is used when belgiumRegionEnabled is true.
            arrayListOf(
                LatLng(51.342187382267035, 3.174441643059254),
                LatLng(51.34168473258989, 3.174763508141041),
                LatLng(51.341202497874775, 3.175086379051209),
                LatLng(51.34061270901982, 3.1754082441329956),
                LatLng(51.33993507603028, 3.1758260400965814),
                LatLng(51.339345270866815, 3.1762015493586664),
                LatLng(51.33884929246876, 3.1765234144404535)
            )
        } else {
            // This branch is used when the flag is false.
            arrayListOf(
                LatLng(53.23196614520192, 5.471517629921437),
                LatLng(53.23238357524614, 5.472054071724415),
                LatLng(53.232923017274864, 5.472493954002858),
                LatLng(53.23352667053364, 5.473105497658254),
                LatLng(53.234046833003724, 5.473867245018483),
                LatLng(53.23442571279977, 5.47470409423113),
                LatLng(53.23489449163509, 5.475809164345265),
            )
        }
    }

    /**
     * It forwards only the two endpoints, latitude before longitude and start before end, together
     * with the application context. No region defaulting happens here; callers pass
     * getTrafficRoute() points themselves.
     */
    fun runTrafficControlTest(start: LatLng, end: LatLng) {
        // The arguments are positional, so swapping start and end here would reverse the direction
        // of the line that is sent.
        TestManager.trafficControleTest(
            application.applicationContext,
            start.latitude,
            start.longitude,
            end.latitude,
            end.longitude
        )
    }

    /** A section (trajectory) control test along the line from [start] to [end] (DispatchingAction kind 10). */
    fun setLine(start: LatLng, end: LatLng) = runTrafficControlTest(start, end)

    /**
     * Unlike the other helpers, this one passes getWrappedContext(application) rather than
     * application.applicationContext, so whatever that wrapper adds reaches the speed camera test.
     * The "Flitspaal2" entry calls it with camera route points 0 and 6.
     */
    fun runSpeedCamTest(start: LatLng, end: LatLng) {
        // The arguments are positional: the context, then start latitude and longitude, then end
        // latitude and longitude.
        TestManager.speedCamTest(
            getWrappedContext(application),
            start.latitude,
            start.longitude,
            end.latitude,
            end.longitude,
        )
    }

    /** The test sheet's location switch (TestMeisterView's testLocationIsExternal): the test routes of the other region. */
    fun setTestLocationIsExternal(isExternal: Boolean) {
        // Writing the Compose state recomposes any view that shows it. Every later test that uses
        // a route getter then picks the other coordinate set; already built reports and the stored
        // demo speed are not touched.
        belgiumRegionEnabled.value = isExternal
    }

    /** The test sheet's demo-route speed slider: shows the speed and stores it ([HandleDemoRouteSpeedCoroutine]). */
    fun handleDemoRouteSpeed(speed: Float) {
        // The visible value is set first and synchronously, so the slider follows the finger
        // without waiting for storage. toInt() truncates toward zero, so 87.9f shows and stores
        // 87.
        demoRouteSpeed.intValue = speed.toInt()
        // The same truncated value goes to the coroutine, which keeps the displayed and stored
        // speeds equal. Each call launches its own coroutine in viewModelScope.
        viewModelScope.launch { HandleDemoRouteSpeedCoroutine(this@TestMeisterViewModel, speed.toInt()).handleDemoRouteSpeed() }
    }

    /**
     * Every route getter and the radius default in sendIncidentTest call this, so it is the single
     * place the region choice is read.
     */
    fun isBelgiumRegionEnabled(): Boolean {
        // Reading .value inside a composition registers the read, so composables that call this
        // recompose when the flag changes.
        return belgiumRegionEnabled.value
    }


    companion object {
        /**
         * The static form the test-report actions call: [mask] marks (as a default-argument mask)
         * the arguments left out, which they pass as null, so each falls back as in the member.
         */
        @JvmStatic
        fun sendIncidentTest(
            viewModel: TestMeisterViewModel, middlePoint: LatLng?, endPoint: LatLng?, type: IncidentType, location: LatLng?,
            radius: Float?, avoidanceInfo: ReportAvoidanceInfo?, routePoints: List<LatLng>?, @Suppress("UNUSED_PARAMETER") mask: Int
        ) = viewModel.sendIncidentTest(middlePoint, endPoint, type, location, radius, avoidanceInfo, routePoints)
    }
}
