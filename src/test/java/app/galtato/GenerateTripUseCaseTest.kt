/*
 * Builds the app's trip pipeline around a local MockWebServer. setUp writes the server's URL
 * before creating the API client, then wires one dao and one client into the repository and the
 * use case, and sets the account and trip flags. Each test queues responses, runs drive(), then
 * checks what the server received, decrypted, and what the repository kept as trips or as unsynced
 * failed trips. The static flags set here stay in the process, so a test that changes one sets it
 * back.
 */
package app.galtato

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.preference.PreferenceManager
import app.account.AccountManager
import app.core.AppPrefs
import app.crypto.CipherUtil
import app.location.cache.RoadWarningState
import app.notification.PreferenceKeys
import app.notifications.NotificationHelper
import app.solmeza.TalveRaManager
import app.talvera.galbezo.GalbeZoEventRepository
import app.triphistory.data.TripHistoryRemoteDataSource
import app.triphistory.data.TripRepositoryImpl
import app.triphistory.data.TripSaver
import com.google.android.gms.maps.model.LatLng
import com.parse.ParseUser
import java.util.Date
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.runBlocking
import nl.talririx.models.data.account.UserAccountFM
import nl.talririx.triphistory.data.api.FMTripHistoryApi
import nl.talririx.triphistory.data.db.FMTripDatabase
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.triphistory.domain.model.TripHistoryException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vehicle.profile.VehicleProfileRepository

/**
 * Trip logging at the end of a drive, for a signed-in driver with trip logging activated, against
 * a trip-history server that this test starts on this machine (the app's own client, pointed at it
 * by the trip-history base-URL setting): the drive is sent as a trip to
 * generate, the trip the server makes is stored and announced with its distance; a server error
 * keeps the drive as a failed trip for a later attempt; a drive that did not meet the
 * requirements, or whose times run backwards, is never sent.
 */
@RunWith(RobolectricTestRunner::class)
class GenerateTripUseCaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new server for each test instance; server.url starts it on first use, and tearDown shuts
     * it down.
     */
    private val server = MockWebServer()
    private lateinit var repository: TripRepositoryImpl
    private lateinit var useCase: GenerateTripUseCase

    @Before
    fun setUp() {
        // Written before FMTripHistoryApi.create, so the client built next is pointed at the test
        // server.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(FMTripHistoryApi.TRIP_HISTORY_BASE_URL, server.url("/").toString()).commit()
        val api = FMTripHistoryApi.create(app) // the app's own client, pointed at this machine
        FMTripDatabase.instance = null // the store is kept per process: each test's app gets its own
        val dao = FMTripDatabase.DatabaseProvider.getDatabase(app).tripDao()
        // The repository and the use case share one dao and one api, so what the use case saves is
        // what the tests load back through repository.
        repository = TripRepositoryImpl(app, TripSaver(dao), TripHistoryRemoteDataSource(api))
        useCase = GenerateTripUseCase(app, repository, VehicleProfileRepository.getInstance(app), NotificationHelper, GalbeZoEventRepository(api))

        AccountManager.getInstance(app).user = UserAccountFM(ParseUser())
        AppPrefs.talveRaEnabled.putBoolean(app, true)
        PreferenceKeys.talveRaActivated.putBoolean2(app, true)
        RoadWarningState.roadWarningShown = true
        TalveRaManager.tripStartedFlag = false
        // The minimum distance counts as reached by default, so drive() is sent; the third test
        // turns it off for one drive.
        TalveRaManager.setMinimumDistanceReached(true)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** The body as sent: the client's EncryptInterceptor gzips and encrypts it (IV first). */
    private fun RecordedRequest.decrypted(): String {
        // readByteArray drains the body, so each request can be decrypted only once; a null from
        // decrypt fails the test at the !!.
        val bytes = body.readByteArray()
        val zipped = CipherUtil.decrypt(app, bytes.copyOfRange(0, 16), bytes.copyOfRange(16, bytes.size), null)!!
        return GZIPInputStream(zipped.inputStream()).readBytes().decodeToString()
    }

    /**
     * The defaults give a 30-minute drive from START; runBlocking waits for the suspending
     * generateTrip to finish before the test checks anything.
     */
    private fun drive(start: Long = START, end: Long = START + HALF_HOUR) = runBlocking {
        // 42 is the drive's own length in km: a failed trip keeps it, while a generated trip takes
        // the server's distance.
        useCase.generateTrip(Date(start), LatLng(52.09, 5.12), LatLng(52.37, 4.90), Date(end), FMTrip.Type.BUSINESS, 42, true)
    }

    @Test
    fun driveBecomesAStoredAndAnnouncedTrip() {
        server.enqueue(MockResponse().setBody(TRIP))
        // Granted so the trip notification can be posted and read back from the shadow
        // NotificationManager.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        drive()
        shadowOf(Looper.getMainLooper()).idle()

        val request = JSONObject(server.takeRequest().also { assertEquals("/trips/generate", it.path) }.decrypted())
        // START is 1,700,000,000,000 ms, which is 2023-11-14T22:13:20 UTC, sent with milliseconds;
        // the end adds 1,800,000 ms, giving 22:43:20.
        assertEquals("2023-11-14T22:13:20.000Z", request.getString("from"))
        assertEquals("2023-11-14T22:43:20.000Z", request.getString("to"))
        assertEquals("BUSINESS", request.getString("type"))
        val stored = runBlocking { repository.loadTrips() }
        assertEquals(listOf("trip-1"), stored.map { it.id })
        // 41.5 comes from the served TRIP body, not from the 42 passed to generateTrip.
        assertEquals(41.5, stored[0].distanceKm, 0.0)
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // android.title is the notification's title extra; it must show the served distance.
        assertTrue(shown.single().extras.getCharSequence("android.title").toString().contains("41.5"))
        assertTrue(runBlocking { repository.getUnsyncedTrips() }.isEmpty())
    }

    @Test
    fun serverErrorIsTriedAgainOnceThenKeepsTheDriveAsAFailedTripWithTheCauseItsBodyGives() {
        // Both responses are 500s whose body carries code 204; the request count below shows one
        // first try and one retry.
        repeat(2) { server.enqueue(MockResponse().setResponseCode(500).setBody("""{"code":204}""")) }

        drive()

        assertEquals(2, server.requestCount)
        val failed = runBlocking { repository.getUnsyncedTrips() }.single()
        assertEquals("2023-11-14T22:13:20.000Z", failed.from)
        // The failed trip's cause comes from the body's code, here NoContent's error code.
        assertEquals(TripHistoryException.NoContent.errorCode, failed.resultCode)
        assertEquals(42, failed.lengthInKm)
        assertTrue(failed.willFailAfterRetry())
        // Besides the failed trip, the local store flags the last attempt as failed, and no trip
        // is stored.
        assertTrue(repository.local.lastTripFailed)
        assertTrue(runBlocking { repository.loadTrips() }.isEmpty())
    }

    @Test
    fun driveIsNotSentShortOfTheMinimumDistanceNorWithTimesRunningBackwards() {
        // The first drive is refused for its distance; the flag is restored so that the second
        // drive is refused only for its reversed times, with the end 30 min before the start.
        TalveRaManager.setMinimumDistanceReached(false)
        drive()
        TalveRaManager.setMinimumDistanceReached(true)
        drive(start = START + HALF_HOUR, end = START)

        assertEquals(0, server.requestCount)
        // Only one failed trip is kept for the two refused drives, and it carries the BadRequest
        // code.
        val failed = runBlocking { repository.getUnsyncedTrips() }.single()
        assertEquals(TripHistoryException.BadRequest.errorCode, failed.resultCode)
    }

    private companion object {
        const val START = 1_700_000_000_000L
        const val HALF_HOUR = 30 * 60 * 1000L
        /**
         * The server's trip: id trip-1, 41.5 km, with a start and an end equal to the drive's
         * times.
         */
        val TRIP = """{"id":"trip-1","version":"1","clientID":"c-1","type":"BUSINESS",
            "startTime":"2023-11-14T22:13:20Z","endTime":"2023-11-14T22:43:20Z",
            "startAddress":"Utrecht","endAddress":"Amsterdam","distanceKm":41.5,
            "odoMeterStart":1000.0,"odoMeterStop":1041.5,"privateDetourDistanceKm":0.0,"totalCost":0.0,
            "polyline":"","created":"2023-11-14T22:43:30Z","updated":"2023-11-14T22:43:30Z","note":""}"""
    }
}
