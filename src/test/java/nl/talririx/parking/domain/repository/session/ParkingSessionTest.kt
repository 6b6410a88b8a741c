package nl.talririx.parking.domain.repository.session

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
import nl.talririx.parking.di.SessionRepositoryEntryPoint
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.session.SessionException
import nl.talririx.parking.domain.util.ParkingPreferences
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
import parking.ui.ParkingDetailsViewModel
import parking.ui.ParkingSessionHistoryViewModel

/**
 * Parking against a parking server on this machine (the parking base-URL setting): a session
 * started on the parking screen (its view model from the app's view-model component, with the
 * account's customer and most recent plate) runs. Through the session repository the app's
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
}
