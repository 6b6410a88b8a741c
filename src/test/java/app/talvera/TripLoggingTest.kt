package app.talvera

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dallario.TalveRaExportFragment
import app.talvera.settings.TalveRaSettingsFragment
import java.io.File
import org.robolectric.shadows.ShadowDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.preference.PreferenceManager
import app.crypto.CipherUtil
import app.location4.lastLocation
import app.location4.speedLocation
import app.notification.PreferenceKeys
import com.google.gson.Gson
import com.google.firebase.FirebaseApp
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.features.talvera.activation.TalveRaAcceptPrivacyPolicyFragment
import nl.talririx.features.talvera.activation.TalveRaActivateActivity
import nl.talririx.features.talvera.main.AddTripDetailsActivity
import nl.talririx.features.talvera.main.TalveRaMainActivity
import nl.talririx.features.talvera.main.settings.TalveRaLicensePlateSettingsFragment
import nl.talririx.features.talvera.main.settings.TalveRaVehicleSettingsFragment
import nl.talririx.features.talvera.main.settings.TalveRaTripPurposeFragment
import app.trip.edit.TripDetailFragment
import nl.talririx.idleUntil
import nl.talririx.views
import nl.talririx.services.base.TalririxBaseService
import nl.talririx.triphistory.data.api.FMTripHistoryApi
import nl.talririx.triphistory.domain.model.FMTrip
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Trip logging for a Pro-plus user (as the app makes one, through its account server), against a
 * trip-history server that this test starts on this machine: once activated through its screens
 * (activate, the privacy step for the driver's car, activated), each session of the
 * app's base service in which the fed locations make a drive is sent as a trip; both trips are
 * listed; a trip's private detour left empty shows the field's error; both are exported to the
 * file the driver picks; the end-of-trip notification's Private action
 * and then its details screen (Business, saved) change the last trip's type on the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A sandbox of its own (a package name no class has): the app's singletons (account manager,
// subscription store, trip manager) are made with this test's Application, not an earlier test's.
@Config(qualifiers = "w411dp-h891dp-port-hdpi", instrumentedPackages = ["sandbox.triplogging"])
class TripLoggingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val account = AccountServer.proPlus()
    private val server = MockWebServer()
    /** The trips the server made, as JSON, and the bodies of the updates it was sent. */
    private val trips = CopyOnWriteArrayList<JSONObject>()
    private val updates = CopyOnWriteArrayList<JSONObject>()

    @After
    fun tearDown() {
        server.shutdown()
        account.shutdown()
        FirebaseApp.clearInstancesForTest()
    }

    /** The body as sent: the client's EncryptInterceptor gzips and encrypts it (IV first). */
    private fun RecordedRequest.decrypted(): String {
        val bytes = body.readByteArray()
        val zipped = CipherUtil.decrypt(app, bytes.copyOfRange(0, 16), bytes.copyOfRange(16, bytes.size), null)!!
        return GZIPInputStream(zipped.inputStream()).readBytes().decodeToString()
    }

    private fun address(city: String, street: String) =
        """{"country":"Nederland","postcode":"","region":"","county":"","city":"$city","street":"$street","streetNumber":"1","countryCode":"nl"}"""

    private fun trip(id: String, from: String, to: String, type: String?) = JSONObject(
        """{"id":"$id","version":"1","clientID":"c-1","startTime":"$from","endTime":"$to",
        "startAddress":"Utrecht $id","endAddress":"Amsterdam $id",
        "startAddressObj":${address("Utrecht", "Stationsplein $id")},"endAddressObj":${address("Amsterdam", "Dam $id")},"distanceKm":41.5,"odoMeterStart":1000.0,"odoMeterStop":1041.5,
        "privateDetourDistanceKm":0.0,"totalCost":0.0,"polyline":"","created":"$to","updated":"$to","note":""}"""
    ).put("type", type)

    private fun startServer() = server.apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty().substringBefore('?')
                return when {
                    path == "/trips/generate" -> {
                        val asked = JSONObject(request.decrypted())
                        val made = trip("trip-${trips.size + 1}", asked.getString("from"), asked.getString("to"), asked.optString("type"))
                        trips += made
                        MockResponse().setBody(made.toString())
                    }
                    path == "/trips" && request.method == "GET" -> MockResponse().setBody(JSONArray(trips).toString())
                    path.startsWith("/trips/") && request.method == "PUT" -> {
                        val update = JSONObject(request.decrypted())
                        updates += update
                        val trip = trips.first { it.getString("id") == path.substringAfterLast('/') }
                        trip.put("type", update.opt("type")).put("note", update.optString("note"))
                        MockResponse().setBody(trip.toString())
                    }
                    path == "/export" -> MockResponse().setBody(trips.joinToString("\n") { "${it.getString("id")};${it.opt("type")};${it.getDouble("distanceKm")}" })
                    else -> MockResponse().setBody("{}")
                }
            }
        }
        start()
    }

    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }


    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun fix(latitude: Double) = Location("gps").apply {
        this.latitude = latitude; longitude = 5.0; speed = 20f; time = System.currentTimeMillis()
    }

    /** One session of the app's base service in which the driver drives 600 m north. */
    private fun drive(from: Double) {
        val service = Robolectric.buildService(TalririxBaseService::class.java).create()
        idle()
        for (i in 0..6) {
            val location = fix(from + i * 0.0009)
            lastLocation.send(location)
            speedLocation.post(location)
            idle()
            Thread.sleep(50)
        }
        val before = trips.size
        service.destroy()
        idleUntil { trips.size > before }
    }

    @Test
    fun drivesAreLoggedListedExportedAndTheLastIsMarkedBusiness() {
        startServer()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(FMTripHistoryApi.TRIP_HISTORY_BASE_URL, server.url("/").toString()).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
        AppStart.start() // the driver opens the app, then logs in
        account.start()
        assertTrue(account.logIn())
        // activation through its screens, which the trip logging link opens for a driver who has not activated yet
        val activation = AppStart.start(Intent.ACTION_VIEW, "talririx://x/trip-logging").reached as TalveRaActivateActivity
        activation.findViewById<Button>(R.id.activateNowButton)!!.performClick()
        idle()
        // the privacy step answers for the driver's vehicle, the car of My vehicle: the driver accepts and goes on
        val privacy = fragments(activation.supportFragmentManager).filterIsInstance<TalveRaAcceptPrivacyPolicyFragment>().single()
        idleUntil { privacy.checked }
        val accept = activation.findViewById<CheckBox>(R.id.acceptCheckBox)!!
        assertTrue(accept.isEnabled)
        accept.performClick()
        val proceed = activation.findViewById<Button>(R.id.continueButton)!!
        assertTrue(proceed.isEnabled)
        proceed.performClick()
        idle()
        // activated: the driver skips adding the vehicle's details and is on the trip list
        activation.findViewById<Button>(R.id.skipButton)!!.performClick()
        idle()
        assertEquals(TalveRaMainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        drive(52.0)
        drive(52.1)
        assertEquals(2, trips.size)

        val list = AppStart.start(Intent.ACTION_VIEW, "talririx://x/trip-logging")
        assertEquals(TalveRaMainActivity::class.java, list.reached!!.javaClass)
        idleUntil { AppStart.texts(list.reached!!).let { texts -> texts.any { it.contains("Dam trip-1") } && texts.any { it.contains("Dam trip-2") } } }
        val texts = AppStart.texts(list.reached!!)
        assertTrue(texts.toString(), texts.any { it.contains("Dam trip-1") } && texts.any { it.contains("Dam trip-2") })

        // a trip's details: its private detour edited, left empty, shows the field's error and cannot be saved
        val main = list.reached as TalveRaMainActivity
        var row: View = views(main.window.decorView).filterIsInstance<TextView>().first { it.text.contains("Dam trip-1") }
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        idle()
        val sheet = fragments(main.supportFragmentManager).filterIsInstance<TripDetailFragment>().single()
        sheet.requireView().findViewById<View>(R.id.backButton)!!.performClick()
        idle()
        val detour = ShadowDialog.getLatestDialog()
        val kilometres = detour.findViewById<EditText>(R.id.editText)!!
        kilometres.setText("5")
        kilometres.setText("")
        idle()
        assertTrue(detour.findViewById<View>(R.id.errorText)!!.isVisible)
        assertFalse(detour.findViewById<View>(R.id.actionButton)!!.isEnabled)
        detour.dismiss()
        main.onBackPressedDispatcher.onBackPressed()
        idle()

        // the export tab: export, the file the driver picks, which then holds what the server sent
        var tab: View = views(main.window.decorView).filterIsInstance<TextView>().single { it.text == main.getString(R.string.trip_logging_export) }
        while (!tab.isClickable) tab = tab.parent as View
        tab.performClick()
        idle()
        val export = fragments(main.supportFragmentManager).filterIsInstance<TalveRaExportFragment>().single()
        export.requireView().findViewById<View>(R.id.exportAction)!!.performClick()
        idle()
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<Button>().single { it.text == main.getString(R.string.settings_trip_logging_export_title) }.performClick()
        val file = File(app.cacheDir, "trips.csv")
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(app, "nl.talririx.fileprovider", file)))
        idleUntil { file.length() > 0 && file.readLines().size >= 2 }
        assertEquals(listOf("trip-1", "trip-2"), file.readLines().map { it.substringBefore(';') })

        // the end-of-trip notification's Private action, then its tap: the details screen, Business and save
        notifications().last().actions[1].actionIntent.send()
        idleUntil { updates.isNotEmpty() }
        assertEquals("PRIVATE", updates.single().getString("type"))
        val details = AppStart.start("viewAddTripDetail").reached as AddTripDetailsActivity
        details.findViewById<View>(R.id.businessButton)!!.performClick()
        details.findViewById<View>(R.id.actionButton)!!.performClick()
        idleUntil { updates.size == 2 && details.findViewById<View>(R.id.viewSuccessState)!!.isVisible }
        assertEquals("BUSINESS", updates.last().getString("type"))
        assertEquals("BUSINESS", trips.last().getString("type"))
        assertTrue(details.findViewById<View>(R.id.viewSuccessState)!!.isVisible)
    }

    @Test
    fun businessChosenAsTheDefaultTripPurposeIsStoredAsBusiness() {
        // a driver with a trip logged: the trip logging link opens the trip list, not the activated screen again
        trips += trip("trip-1", "2024-05-01T08:00:00.000Z", "2024-05-01T08:40:00.000Z", "BUSINESS")
        startServer()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(FMTripHistoryApi.TRIP_HISTORY_BASE_URL, server.url("/").toString()).commit()
        AppStart.start()
        account.start()
        assertTrue(account.logIn())
        val activation = AppStart.start(Intent.ACTION_VIEW, "talririx://x/trip-logging").reached as TalveRaActivateActivity
        activation.findViewById<Button>(R.id.activateNowButton)!!.performClick()
        idle()
        idleUntil { fragments(activation.supportFragmentManager).filterIsInstance<TalveRaAcceptPrivacyPolicyFragment>().single().checked }
        activation.findViewById<CheckBox>(R.id.acceptCheckBox)!!.performClick()
        activation.findViewById<Button>(R.id.continueButton)!!.performClick()
        idle()
        activation.findViewById<Button>(R.id.skipButton)!!.performClick()
        idle()
        val main = AppStart.start(Intent.ACTION_VIEW, "talririx://x/trip-logging").reached as TalveRaMainActivity
        // the settings tab, its default trip purpose row, then the screen's Business option (its buttons carry no text)
        fun businessOption(): RadioButton {
            var tab: View = views(main.window.decorView).filterIsInstance<TextView>().single { it.text == main.getString(R.string.trip_logging_settings) }
            while (!tab.isClickable) tab = tab.parent as View
            tab.performClick()
            idle()
            fragments(main.supportFragmentManager).filterIsInstance<TalveRaSettingsFragment>().single { it.isResumed }
                .requireView().findViewById<View>(R.id.defaultTripPurpose)!!.let { row -> views(row).first { it.hasOnClickListeners() } }.performClick()
            idle()
            return fragments(main.supportFragmentManager).filterIsInstance<TalveRaTripPurposeFragment>().single { it.isResumed }
                .requireView().findViewById(R.id.settingsTripTargetBusiness)!!
        }
        businessOption().performClick()
        idle()
        // the default purpose as the trip manager reads it for each generated trip
        val purpose = PreferenceKeys.autoTripPurposeType
        assertEquals(FMTrip.Type.BUSINESS, Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(app)
            .getString(purpose.key, Gson().toJson(purpose.defaultValue)), FMTrip.Type::class.java))
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(businessOption().isChecked)
    }

    @Test
    fun aValidLicencePlateCanBeSavedAndAnInvalidOneCannot() {
        // a driver with a trip logged: the trip logging link opens the trip list, not the activated screen again
        trips += trip("trip-1", "2024-05-01T08:00:00.000Z", "2024-05-01T08:40:00.000Z", "BUSINESS")
        startServer()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(FMTripHistoryApi.TRIP_HISTORY_BASE_URL, server.url("/").toString()).commit()
        AppStart.start()
        account.start()
        assertTrue(account.logIn())
        val activation = AppStart.start(Intent.ACTION_VIEW, "talririx://x/trip-logging").reached as TalveRaActivateActivity
        activation.findViewById<Button>(R.id.activateNowButton)!!.performClick()
        idle()
        idleUntil { fragments(activation.supportFragmentManager).filterIsInstance<TalveRaAcceptPrivacyPolicyFragment>().single().checked }
        activation.findViewById<CheckBox>(R.id.acceptCheckBox)!!.performClick()
        activation.findViewById<Button>(R.id.continueButton)!!.performClick()
        idle()
        activation.findViewById<Button>(R.id.skipButton)!!.performClick()
        idle()
        val main = AppStart.start(Intent.ACTION_VIEW, "talririx://x/trip-logging").reached as TalveRaMainActivity
        // the settings tab, its vehicle row, then the vehicle screen's licence plate row
        var tab: View = views(main.window.decorView).filterIsInstance<TextView>().single { it.text == main.getString(R.string.trip_logging_settings) }
        while (!tab.isClickable) tab = tab.parent as View
        tab.performClick()
        idle()
        fun tapRow(fragment: Fragment, id: Int) {
            fragment.requireView().findViewById<View>(id)!!.let { row -> views(row).first { it.hasOnClickListeners() } }.performClick()
            idle()
        }
        tapRow(fragments(main.supportFragmentManager).filterIsInstance<TalveRaSettingsFragment>().single { it.isResumed }, R.id.vehicleSetting)
        tapRow(fragments(main.supportFragmentManager).filterIsInstance<TalveRaVehicleSettingsFragment>().single { it.isResumed }, R.id.licencePlateSetting)
        val plate = fragments(main.supportFragmentManager).filterIsInstance<TalveRaLicensePlateSettingsFragment>().single { it.isResumed }.requireView()
        val save = plate.findViewById<View>(R.id.saveButton)!!
        plate.findViewById<EditText>(R.id.editText)!!.setText("AB12CD")
        idle()
        assertTrue(save.isEnabled)
        plate.findViewById<EditText>(R.id.editText)!!.setText("A")
        idle()
        assertFalse(save.isEnabled)
    }
}
