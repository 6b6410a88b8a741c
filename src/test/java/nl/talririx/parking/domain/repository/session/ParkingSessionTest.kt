package nl.talririx.parking.domain.repository.session

import android.app.AlarmManager
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.flow.combine.AppTopContentViewModel
import app.location.cache.CountrySettings
import app.location.cache.LocationCache
import app.parking.notification.ParkingNotificationManager.ParkingNotificationState
import nl.talririx.parking.domain.bus.bus4411Update
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.node.RootForTest
import app.io.transform.TransformingInputStream
import app.map2.MapFragment
import app.map2.ParkingNavigationCoroutine
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.ui.listeners.ParkingDialog
import nl.talririx.models.data.preferences.AppPreference
import com.google.android.gms.maps.model.LatLng
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.Driving
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.model.Parking4411ZoneGeoHash
import nl.talririx.services.parking.Parking4411Service
import androidx.lifecycle.ViewModelStore
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.di.AppComponent
import dagger.hilt.android.EntryPointAccessors
import generated.ComponentProvider
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.talririx.appViewModel
import nl.talririx.idleUntil
import nl.talririx.renewSingleton
import nl.talririx.layout
import nl.talririx.renewBus
import nl.talririx.parking.di.SessionRepositoryEntryPoint
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411SessionDetails
import notification.alarm.NotificationScheduler2
import nl.talririx.parking.domain.model.session.SessionException
import nl.talririx.parking.domain.repository.ParkingLocationRepository
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.parking.domain.util.ParkingPreferences
import nl.talririx.tap
import nl.talririx.views
import okio.Buffer
import okio.GzipSink
import okio.buffer
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowAlarmManager
import parking.ui.ParkingBottomSheetViewModel
import parking.ui.ParkingBottomSheetViewModel.SheetState2
import parking.ui.ParkingDetailsViewModel
import parking.ui.ParkingSessionHistoryViewModel

/**
 * Parking against a parking server on this machine (the parking base-URL setting): a session
 * started on the parking screen (its view model from the app's view-model component, with the
 * account's customer and most recent plate) runs. From the parking link: a zone found near the user
 * gets a session for one of two plates, the top notification shows its running time and stops it,
 * and the sheet's history lists it. With a fix fed in Utrecht, the parking link downloads the zones of the
 * Netherlands from the server's nl/zones, where the sheet's zone-code search finds the zone. Through the
 * session repository the app's
 * component hands the parking service and screens: a start the server confirms without a body is
 * found among the running sessions by its plate and stored; a start or stop the server refuses
 * fails with its error; a stop without a body counts only when the server has the session stopped;
 * the history screen lists the stopped sessions the server pages out, newest first, with a day row
 * before each day's first session.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingSessionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /** Holds the screen's view models as an activity does; cleared after each test. */
    private val screen = ViewModelStore()
    private lateinit var sessions: DefaultSessionRepository

    private val customer = Customer(1L, "C100", "b2c", null, null, null, null, null, null, "NL", null, null, null, null,
        null, null, true, null, null, emptyList())
    private val plate = LicensePlate("AB-12-CD", "Car", 31, null)
    private val zone = Parking4411Location("z363", "zone", "363", 31, "363", "363", null, null, null, null, 52.09, 5.12,
        rate_info = null, distance = null, zone_code = null)

    @Before
    fun setUp() {
        server.start()
        ParkingPreferences.saveString(app, ParkingPreferences.PARKING_4411_BASE_URL, server.url("/4411/").toString())
        sessions = EntryPointAccessors.fromApplication(app, SessionRepositoryEntryPoint::class.java).sessionRepository()
        // the parking service and its repositories are process-wide singletons, made on the app (database, parking
        // server setting) of the first test that asks: each test gets its own, as each start of the app does
        listOf(Parking4411Service, ParkingRepository, ParkingLocationRepository).forEach { renewSingleton(it) }
        // the parking bus, which an earlier test's post from the background may hold
        renewBus(bus4411Update)
    }

    @After
    fun tearDown() {
        server.shutdown()
        screen.clear()
    }

    private fun session(id: Int, plate: String, status: String, start: String) =
        """{"type":"parking","id":$id,"customer":"C100","time_start":"$start","status":"$status",
           "details":{"sessionId":$id,"type":"parking","licenseplate":"$plate","partner":"4411","partner_id":1,
           "dayticket":false,"free_session":false,"location_code":"363"}}"""

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
    private fun one(body: String) = json("""{"status":{"code":200,"text":"OK"},"content":$body}""")
    private fun list(vararg bodies: String) = json("""{"status":{"code":200,"text":"OK"},"content":[${bodies.joinToString(",")}]}""")

    @Test
    fun aSessionStartedOnTheParkingScreenRuns() {
        var started = false
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.method == "POST" -> { started = true; one(session(51, "AB-12-CD", "running", "2024-05-01T09:00:00Z")) }
                request.requestUrl?.queryParameter("status") == "running" ->
                    if (started) list(session(51, "AB-12-CD", "running", "2024-05-01T09:00:00Z")) else list()
                else -> MockResponse().setResponseCode(404)
            }
        }
        val component = (app as ComponentProvider).generatedComponent() as AppComponent
        runBlocking(Dispatchers.IO) {
            sessions.deleteAll() // no session left running from earlier tests
            component.database().customerDao().insert(Parking4411CustomerDto(1L, "C100", "b2c", null, null, null, null, null, null,
                "NL", null, null, null, null, null, null, true, "ideal"))
            AppComponent.createLicensePlateRepository(component).insert(LicensePlate("AB-12-CD", "Car", 31, Date()))
        }
        val parking = appViewModel<ParkingDetailsViewModel>(screen)
        // the screen shows the plate it parks
        val shown = CoroutineScope(Dispatchers.Main).launch { parking.licensePlateState.collect {} }
        try {
            idleUntil { parking.licensePlateState.value != null }
            assertEquals(ParkingDetailsViewModel.UiState.IdleState, parking.uiState.value)

            val result = CoroutineScope(Dispatchers.IO).async { parking.startParkingSession(app, zone) }
            idleUntil { result.isCompleted && parking.uiState.value == ParkingDetailsViewModel.UiState.RunningState }

            assertTrue(result.getCompleted().isSuccess)
            assertEquals(ParkingDetailsViewModel.UiState.RunningState, parking.uiState.value)
            assertEquals(listOf(51), runBlocking { sessions.getRunningSessions().first() }.filter { it.id == 51 }.map { it.id })
        } finally {
            shown.cancel()
        }
    }

    @Test
    fun theParkingLinkShowsTheSheetWhereAZoneFoundNearTheUserGetsASessionForOneOfTwoPlates() {
        val asked = mutableListOf<String>()
        var status: String? = null // the server's session 61: none, running, stopped
        val zoneOfTheTest = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val startedAt = Instant.now().minusSeconds(62 * 60).truncatedTo(ChronoUnit.SECONDS).toString() // 1 h 2 min ago
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                fun current() = status?.let { session(61, "XY-99-ZZ", it, startedAt) }
                return when {
                    url.encodedPath.endsWith("/zones") -> MockResponse().setResponseCode(304) // the stored zones are current
                    request.method == "POST" && url.encodedPath.endsWith("/parking/sessions") ->
                        { asked += "start " + request.body.readUtf8(); status = "running"; one(current()!!) }
                    request.method == "PUT" -> { asked += "stop " + url.encodedPath.substringAfterLast('/'); status = "stopped"; one(current()!!) }
                    url.encodedPath.endsWith("/sessions/61") && status != null -> one(current()!!)
                    url.encodedPath.endsWith("/sessions") -> if (status != null && url.queryParameter("status") == status) list(current()!!) else list()
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        PreferenceKeys.parkingEnabled.putBoolean(app, true)
        // the driver logs in, through the account server, to an account with 4411 parking on
        val account = AccountServer().apply { user.put("has4411Account", true).put("4411ParkingEnabled", true) }.start()
        assertTrue(account.logIn())
        CountrySettings.country = UserCountries.NETHERLANDS
        val component = (app as ComponentProvider).generatedComponent() as AppComponent
        val plates = AppComponent.createLicensePlateRepository(component)
        runBlocking(Dispatchers.IO) {
            sessions.deleteAll()
            // the plates an earlier test stored (under another country they are other rows)
            component.database().licensePlateDao().deleteAll()
            component.database().customerDao().insert(Parking4411CustomerDto(1L, "C100", "easy", null, null, null, null, null, null,
                "NL", null, null, null, null, null, null, true, "ideal"))
            // one zone of the country around (52.09, 5.12), with its ticket machine, as the app stores the parking data
            val db = component.database()
            db.locationDao().insertZoneless(listOf(Parking4411Location("NL0", null, "t1", 0, "363", "363", null, "Utrecht", null, "Centrum",
                52.09, 5.12, GeoHash.withCharacterPrecision(52.09, 5.12, 12).toBase32(), null, null, "363")))
            db.zoneDao().insertZones(listOf(Parking4411Zone("NL1", "z1", 0, "7", "Utrecht", "363",
                listOf(LatLng(52.08, 5.11), LatLng(52.08, 5.13), LatLng(52.10, 5.13), LatLng(52.10, 5.11)), emptyList(), listOf("NL0"))))
            db.zoneGeoHashDao().insertZoneGeoHashes(listOf(Parking4411ZoneGeoHash("NL1", 0, GeoHash.withCharacterPrecision(52.09, 5.12, 5).toBase32())))
            plates.insert(LicensePlate("AB-12-CD", "Car", 0, Date(1_000)))
            plates.insert(LicensePlate("XY-99-ZZ", "Van", 0, Date(2_000)))
        }

        // the link opens the main screen on the parking sheet, which loads the zones of the country
        val main = AppStart.start(Intent.ACTION_VIEW, "talririx://parking").reached as MainActivity
        assertTrue(AppStart.texts(main).toString(), AppStart.texts(main).containsAll(listOf("Parking history", "License plates", "Payment method")))
        val service = Parking4411Service.getInstance(app)
        // a location fix inside the zone finds it
        runBlocking { service.updateIsUserInParkingZoneInCoroutine(Location("gps").apply { latitude = 52.091; longitude = 5.121 }) }
        val zone = service.getInParkingZone()!!
        assertEquals("363", zone.partner_zone_code)
        // and the top notification hears of it
        val top = ViewModelProvider(main)[AppTopContentViewModel::class.java]
        idleUntil { top.parkingNotificationManager.parkingUpdate?.currentParkingZone == zone }
        assertEquals(zone, top.parkingNotificationManager.parkingUpdate?.currentParkingZone)

        // the zone's details start a session for the plate used last of the two
        val parking = appViewModel<ParkingDetailsViewModel>(screen)
        val shown = CoroutineScope(Dispatchers.Main).launch { parking.licensePlateState.collect {} }
        try {
            runBlocking { parking.loadLocation(zone.parking4411DatabaseLocationIds.first()) }
            idleUntil { parking.licensePlateState.value != null && parking.location.value != null }
            val started = CoroutineScope(Dispatchers.IO).async { parking.startParkingSession(main, parking.location.value!!) }
            idleUntil { started.isCompleted && parking.uiState.value == ParkingDetailsViewModel.UiState.RunningState }
            assertTrue(started.getCompleted().toString(), started.getCompleted().isSuccess)
            assertEquals(listOf("start customer=C100&licenseplate=XY-99-ZZ&location=363&country=NL"), asked)

            // the top notification shows the session with its running time and a stop button
            val notification = top.parkingNotificationManager.state
            idleUntil { notification.value is ParkingNotificationState.ActiveParking }
            val active = notification.value as ParkingNotificationState.ActiveParking
            assertEquals(listOf(61, "01", "02"), listOf(active.session.id, active.passedHours, active.passedMinutes))
            // back on the map (the top content stays hidden under the sheet), stopping it there ends the session on the
            // server, and the notification shows it stopped
            main.onBackPressedDispatcher.onBackPressed()
            var stop = false
            idleUntil {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                layout(main.window.decorView)
                stop = tap(main) { it.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Stop" } == true }
                // the main screen's auto-start suggestion, when it comes up, takes the back press: the driver answers
                // "Maybe later" and goes back again
                if (!stop && tap(main) { it.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == main.getString(R.string.maybe_later) } == true })
                    main.onBackPressedDispatcher.onBackPressed()
                stop
            }
            assertTrue(AppStart.texts(main).toString(), stop)
            idleUntil { notification.value is ParkingNotificationState.StoppedParking }
            assertEquals("stop 61", asked.last())
            assertEquals(61, (notification.value as ParkingNotificationState.StoppedParking).stoppedSession.id)
            assertEquals("stopped", runBlocking { sessions.getById(61).first() }.status)

            // the parking link again: the sheet's history lists the stopped session with its zone and plate
            val again = AppStart.start(Intent.ACTION_VIEW, "talririx://parking").reached as MainActivity
            idleUntil {
                tap(again) { it.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Parking history" } == true }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                layout(again.window.decorView)
                AppStart.texts(again).containsAll(listOf("Parking history common", "363", "XY-99-ZZ"))
            }
            val history = AppStart.texts(again)
            assertTrue(history.toString(), history.containsAll(listOf("Parking history common", "363", "XY-99-ZZ")))
        } finally {
            shown.cancel()
            TimeZone.setDefault(zoneOfTheTest)
            account.shutdown()
        }
    }

    @Test
    fun theParkingLinkDownloadsTheZonesOfTheCountryOfAFedFixWhereTheZoneSearchFindsTheZone() {
        // the country's zones as the server sends them: gzipped JSON, each byte shifted by the offset that the app's
        // TransformingInputStream takes off again
        val json = """{"zoneless":[],"zones":[{"id":"z2","partner_id":"7","partner_name":"Utrecht","partner_zone_code":"418",
            "geohashes":["${GeoHash.withCharacterPrecision(52.095, 5.3, 5).toBase32()}"],
            "geometry":[[[5.29,52.08],[5.31,52.08],[5.31,52.11],[5.29,52.11],[5.29,52.08]]],
            "ticket_machines":[{"id":"t2","partner_id":"7","coordinates":[5.3,52.095],"b2c_code":"418","description":"Stationsplein"}]}]}"""
        val zones = zones(json)
        val asked = java.util.concurrent.CopyOnWriteArrayList<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked += request.requestUrl!!.encodedPath
                return if (request.requestUrl!!.encodedPath == "/4411/nl/zones") MockResponse().setBody(zones.clone()) else MockResponse().setResponseCode(404)
            }
        }
        PreferenceKeys.parkingEnabled.putBoolean(app, true)
        // the driver logs in, through the account server, to an account with 4411 parking on
        val account = AccountServer().apply { user.put("has4411Account", true).put("4411ParkingEnabled", true) }.start()
        val drive = Driving()
        try {
            assertTrue(account.logIn())
            // fixes in Utrecht: the country is the Netherlands, whose zones the parking link downloads
            drive.start()
            drive.until(52.09) { LocationCache.lastLocation?.longitude == 5.3 && CountrySettings.country == UserCountries.NETHERLANDS }
            val main = AppStart.start(Intent.ACTION_VIEW, "talririx://parking").reached as MainActivity
            val locations = ((app as ComponentProvider).generatedComponent() as AppComponent).database().locationDao()
            idleUntil { runBlocking { locations.getParkingLocationByLocationCode("418") }.isNotEmpty() }
            assertTrue(asked.toString(), "/4411/nl/zones" in asked)

            // the sheet's search: its field, the zone's code, Continue
            idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); layout(main.window.decorView)
                tap(main) { it.getOrNull(SemanticsActions.SetText) != null } }
            idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); AppStart.texts(main).contains("Continue") }
            val field = views(main.window.decorView).filterIsInstance<RootForTest>().firstNotNullOf { root ->
                generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
                    .flatten().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("418"))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertTrue(tap(main) { it.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Continue" } == true })
            val sheet = ViewModelProvider(main.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single())[ParkingBottomSheetViewModel::class.java]
            fun found() = ((sheet.sheetStateFlow.value.screen as? SheetState2.Search)?.searchState as? SheetState2.Search.SearchResult.Success)?.locations
            idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); found() != null }
            assertEquals(listOf("418" to "Stationsplein"), found()?.map { it.code to it.description })
        } finally {
            drive.stop()
            account.shutdown()
        }
    }

    /** The zones as the server sends them: gzipped JSON, each byte shifted by the offset that TransformingInputStream takes off. */
    private fun zones(json: String): Buffer {
        val gzip = Buffer().also { b -> GzipSink(b).buffer().use { it.writeUtf8(json) } }.readByteArray()
        val shift = TransformingInputStream(java.io.InputStream.nullInputStream())
        return Buffer().write(ByteArray(gzip.size) { (gzip[it] - shift.transform(0)).toByte() })
    }

    @Test
    fun zonesWithATicketMachineOfOneCoordinateLeaveTheCountrysStoredZones() {
        val zones = zones("""{"zoneless":[],"zones":[{"id":"z2","partner_id":"7","partner_name":"Utrecht","partner_zone_code":"418",
            "geohashes":[],"geometry":[],"ticket_machines":[{"id":"t2","partner_id":"7","coordinates":[5.3],"b2c_code":"418","description":"Stationsplein"}]}]}""")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath == "/4411/nl/zones") MockResponse().setBody(zones.clone()) else MockResponse().setResponseCode(404)
        }
        PreferenceKeys.parkingEnabled.putBoolean(app, true)
        val account = AccountServer().apply { user.put("has4411Account", true).put("4411ParkingEnabled", true) }.start()
        CountrySettings.country = UserCountries.NETHERLANDS
        // the zone the app stored on an earlier download
        val locations = ((app as ComponentProvider).generatedComponent() as AppComponent).database().locationDao()
        runBlocking(Dispatchers.IO) { locations.insertZoneless(listOf(Parking4411Location("NL0", null, "t1", UserCountries.NETHERLANDS, "363", "363",
            null, "Utrecht", null, "Centrum", 52.09, 5.12, rate_info = null, distance = null, zone_code = "363"))) }
        // the download's failure on the malformed machine ends its coroutine as an uncaught exception
        val failures = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        try {
            assertTrue(account.logIn())
            AppStart.start(Intent.ACTION_VIEW, "talririx://parking")
            idleUntil("the download's failure") { failures.any { it is IndexOutOfBoundsException } }

            assertEquals(listOf("363"), runBlocking { locations.getParkingLocationByLocationCode("363") }.map { it.code })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            account.shutdown()
        }
    }

    @Test
    fun aParkingPinTappedOnTheMapOpensItsDetailsWithItsCode() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        }
        PreferenceKeys.parkingEnabled.putBoolean(app, true)
        val pin = Parking4411Location("NL5", null, "t5", 0, "527", "527", null, "Eindhoven", null, "Markt", 51.44, 5.48,
            rate_info = null, distance = null, zone_code = null)
        runBlocking(Dispatchers.IO) { ((app as ComponentProvider).generatedComponent() as AppComponent).database().locationDao().insertZoneless(listOf(pin)) }
        val main = AppStart.start(Intent.ACTION_VIEW, "talririx://parking").reached as MainActivity
        val map = main.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        // the driver taps the location's pin on the map: its details sheet shows its code
        map.lifecycleScope.launch(block = ParkingNavigationCoroutine(map, pin))
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); layout(main.window.decorView); "Start parking" in AppStart.texts(main) }
        idleUntil("the code on the details sheet") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); "527" in AppStart.texts(main) }
    }

    @Test
    fun startConfirmedWithoutBodyIsFoundAmongRunningSessionsByPlateAndStored() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(list(session(11, "XY-99-ZZ", "running", "2024-05-01T08:00:00Z"),
            session(12, "AB-12-CD", "running", "2024-05-01T09:00:00Z")))

        val result = sessions.startSession(customer, plate, zone, "NL")

        assertTrue(result.toString(), result.isSuccess)
        val start = server.takeRequest()
        assertEquals("POST", start.method)
        assertEquals("/4411/parking/sessions", start.path)
        assertEquals("customer=C100&licenseplate=AB-12-CD&location=363&country=NL", start.body.readUtf8())
        assertTrue(server.takeRequest().path!!.startsWith("/4411/sessions?"))
        assertEquals("AB-12-CD", sessions.getById(12).first().details?.licensePlate)
        assertTrue(sessions.getRunningSessions().first().map { it.id }.containsAll(listOf(11, 12)))
    }

    @Test
    fun startFailsWhenNoRunningSessionHasThePlateOrTheServerRefuses() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(list(session(21, "XY-99-ZZ", "running", "2024-05-01T08:00:00Z")))
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"error":"zone closed"}"""))

        val notFound = sessions.startSession(customer, plate, zone, "NL").exceptionOrNull()
        val refused = sessions.startSession(customer, plate, zone, "NL").exceptionOrNull()

        assertTrue(notFound.toString(), notFound is SessionException.SessionNotStartedException)
        assertTrue(refused.toString(), refused is SessionException.SessionStartFailedException)
    }

    @Test
    fun startConfirmedWithoutBodyFailsWhenTheRunningSessionsCannotBeFetched() {
        AppStart.installProviders() // as the app's process starts: the FirebaseApp that records the failed fetch
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(500))

        val failure = runBlocking { sessions.startSession(customer, plate, zone, "NL") }.exceptionOrNull()

        assertTrue(failure.toString(), failure is SessionException.SessionNotStartedException)
    }

    @Test
    fun stopCountsOnlyWhenTheServerHasTheSessionStopped() = runBlocking {
        server.enqueue(one(session(31, "AB-12-CD", "running", "2024-05-01T09:00:00Z")))
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(one(session(31, "AB-12-CD", "running", "2024-05-01T09:00:00Z")))
        server.enqueue(one(session(31, "AB-12-CD", "stopped", "2024-05-01T09:00:00Z")))
        server.enqueue(MockResponse().setResponseCode(404))
        val running = sessions.fetchSession(31).first().getOrThrow()

        val stillRunning = sessions.stopSession(running).exceptionOrNull()
        val stopped = sessions.stopSession(running).getOrThrow()
        val unknown = sessions.stopSession(running).exceptionOrNull()

        assertTrue(stillRunning.toString(), stillRunning is SessionException.StoppedSessionNotFoundException)
        assertEquals("stopped", stopped.status)
        assertEquals("stopped", sessions.getById(31).first().status)
        assertTrue(sessions.getRunningSessions().first().none { it.id == 31 })
        assertTrue(unknown.toString(), unknown is SessionException.SessionStopFailedException)
        assertEquals(listOf("GET", "PUT", "GET", "PUT", "PUT"), List(5) { server.takeRequest().method })
    }

    @Test
    fun historyListsTheServersStoppedSessionsWithADayRowBeforeEachDay() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Amsterdam"))
        server.enqueue(list(session(41, "AB-12-CD", "stopped", "2024-05-02T11:00:00Z"),
            session(42, "AB-12-CD", "stopped", "2024-05-01T12:00:00Z"), session(43, "AB-12-CD", "stopped", "2024-05-01T08:00:00Z")))
        val history = ParkingSessionHistoryViewModel(sessions)
        val rows = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<Parking4411Session>() {
            override fun areItemsTheSame(a: Parking4411Session, b: Parking4411Session) = a.id == b.id && a.timeStart == b.timeStart
            override fun areContentsTheSame(a: Parking4411Session, b: Parking4411Session) = a == b
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        })
        val shown = CoroutineScope(Dispatchers.Main).launch { history.pagedSessions.collectLatest { rows.submitData(it) } }
        try {
            idleUntil { rows.snapshot().items.size >= 5 }

            assertEquals(listOf(-1, 41, -1, 42, 43), rows.snapshot().items.map { it.id })
            val asked = server.takeRequest().requestUrl!!
            assertEquals(listOf("stopped", "DESC", "1"), listOf("status", "sort", "page_number").map { asked.queryParameter(it) })
        } finally {
            shown.cancel()
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aSessionTheServerHasStoppedIsShownToTheDriverOnTheMainScreen() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath.endsWith("/sessions/71")) one(session(71, "AB-12-CD", "stopped", "2024-05-01T09:00:00Z"))
                else MockResponse().setResponseCode(404)
        }
        // the app knows the driver's session 71, which the server has stopped meanwhile
        AppPrefs.putIntPreference(app, AppPreference("session_id_4411", -1), 71)
        AppStart.start().reached as MainActivity
        Parking4411Service.getInstance(app).obtainActiveSessionFromServer()
        idleUntil("the parking summary") { ShadowDialog.getLatestDialog() is ParkingDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theExpiryReminderOfASessionWithAnAutoStopIsSetWithoutTheExactAlarmPermission() {
        // Android 12 and later: the user has not allowed exact alarms
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val autoStop = Date(System.currentTimeMillis() + Duration.ofHours(2).toMillis())
        val details = Parking4411SessionDetails(71, "parking", autoStop, "AB-12-CD", null, null, "4411", 1, false, false, "363", null)
        val running = Parking4411Session("parking", 71, "C100", Date(), null, "running", null, null, null, details)

        NotificationScheduler2.scheduleParkingExpiryNotification(app, running, false)

        assertEquals(1, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
    }
}
