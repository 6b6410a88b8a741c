/*
 * Runs CITSService against a local WebSocket server whose listener answers the device registration
 * with a registration reply followed by canned events. The app-side event listener fills blocking
 * queues, and the test thread waits on them with poll timeouts, because socket callbacks arrive on
 * other threads. The location provider never delivers a location, so only server messages drive
 * the event manager. tearDown stops the service, idles the main looper so pending main-thread
 * tasks run, then closes the server-side socket and shuts the server down.
 */
package landeto.cits.sdk.core.service

import android.app.Application
import android.location.Location
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import landeto.cits.sdk.core.interfaces.CITSEventListener
import landeto.cits.sdk.core.interfaces.CITSLocationProvider
import landeto.cits.sdk.core.model.data.CITSConfiguration
import landeto.cits.sdk.core.model.data.CITSRegistration
import landeto.cits.sdk.core.model.data.CITSUrlString
import landeto.cits.sdk.core.model.request.ClientInfo
import landeto.cits.sdk.core.model.request.DeviceInfo
import landeto.cits.sdk.core.model.request.PriorityInfo
import landeto.cits.sdk.core.model.request.VehicleInfo
import landeto.cits.sdk.core.model.response.AverageSpeedCheck
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import landeto.cits.sdk.core.utils.getLocation
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The service's job with a CITS server that this test starts on this machine: it connects, sends
 * its registration, and turns the event the server sends after the registration reply into an
 * event for the app's listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CITSServiceTest {
    private val server = MockWebServer()
    /**
     * Filled on the server's socket thread and read by the test thread. The blocking queue carries
     * each message across threads.
     */
    private val receivedByServer = LinkedBlockingQueue<JSONObject>()
    /**
     * Filled from the service's listener callback and polled by the test thread.
     */
    private val addedEvents = LinkedBlockingQueue<BaseEvent>()
    /**
     * Kept in a field so tearDown can stop the service even after a failed assertion.
     */
    private var service: CITSService? = null
    /**
     * Set in onOpen, so it stays null if no connection was made. tearDown closes it with 1000, the
     * WebSocket normal-closure code.
     */
    private var serverSocket: WebSocket? = null

    @After
    fun tearDown() {
        service?.stop()
        shadowOf(Looper.getMainLooper()).idle()
        serverSocket?.close(1000, null)
        server.shutdown()
    }

    @Test
    fun registersAndReportsTheEventTheServerSends() {
        // The one queued response upgrades the first request to a WebSocket served by this
        // listener.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                serverSocket = webSocket
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val message = JSONObject(text)
                receivedByServer.add(message)
                // Only the registration gets an answer. The reply goes out first and the event
                // after it, so the event reaches the service after it has been told it is
                // registered.
                if (message.optString("type") == "DeviceRegistration") {
                    webSocket.send("""{"type":"DeviceRegistrationReply","registered":true}""")
                    webSocket.send(EVENT)
                }
            }
        }))
        val service = CITSService(RuntimeEnvironment.getApplication()).also { service = it }
        // A provider whose start ignores the callback, so no location ever reaches the service.
        service.setCustomLocationProvider(object : CITSLocationProvider {
            override fun start(locationCallback: (Location) -> Unit) {}
            override fun stop() {}
        })
        service.eventManager.eventListener = object : CITSEventListener {
            override fun onEventAdded(addedBaseEvent: BaseEvent) {
                addedEvents.add(addedBaseEvent)
            }

            override fun onEventChanged(changedBaseEvent: BaseEvent) {}
            override fun onEventDeleted(deletedBaseEvent: BaseEvent) {}
            override fun onDeleteAllEvents() {}
        }

        // MockWebServer hands out an http URL. Replacing its scheme prefix gives the ws URL that
        // the service's socket needs.
        val url = server.url("/cits").toString().replaceFirst("http", "ws")
        service.start(
            CITSConfiguration(CITSUrlString(url, usesGzip = false, usesEncryption = false)),
            CITSRegistration(
                VehicleInfo("Car", null),
                null,
                DeviceInfo("Android", "Phone", "device-1"),
                ClientInfo(name = "App", versionName = "1.0", providerId = 7, versionCode = 10),
                PriorityInfo(false)
            )
        )

        // Waits up to ten seconds. poll returns null on timeout, which the next assertion turns
        // into a readable failure.
        val registration = receivedByServer.poll(10, TimeUnit.SECONDS)
        assertNotNull("no registration reached the server", registration)
        assertEquals("DeviceRegistration", registration!!.getString("type"))
        assertEquals(service.getSessionId(), registration.getString("sessionID"))
        // Expected as name, OS and versionName joined by hyphens: App, Android and 1.0 from
        // ClientInfo and DeviceInfo. providerID is sent as a string.
        assertEquals("App-Android-1.0", registration.getJSONObject("clientType").getString("name"))
        assertEquals("7", registration.getJSONObject("clientType").getString("providerID"))
        assertEquals("Car", registration.getJSONObject("vehicleInfo").getString("vehicleType"))
        assertEquals("device-1", registration.getJSONObject("deviceInfo").getString("deviceID"))

        // Waits for the AverageSpeedCheck from EVENT to come through onEventAdded.
        val event = addedEvents.poll(10, TimeUnit.SECONDS)
        assertTrue("event was $event", event is AverageSpeedCheck)
        assertEquals("evt-1", event!!.info.eventID)
        assertEquals(2, event.info.version)
        assertEquals(listOf("be"), event.info.countries)
        assertEquals(1312, event.alertC.codes.single().code)
        // GeoJSON lists longitude first, so the point [3.72, 51.05] gives latitude 51.05.
        val location = event.geoJSON.getLocation()!!
        assertEquals(51.05, location.latitude, 1e-9)
        assertEquals(3.72, location.longitude, 1e-9)
        // The manager holds exactly the one event it reported.
        assertEquals(listOf(event), service.eventManager.getActualEvents())
    }

    @Test
    fun anUpdatedEventKeepsItsPlaceAmongTheEvents() {
        // Local to this test, because only updates are collected here.
        val changedEvents = LinkedBlockingQueue<BaseEvent>()
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                serverSocket = webSocket
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // The replace targets the exact eventID-and-version text of EVENT, so each message
                // differs from EVENT only in those two values.
                if (JSONObject(text).optString("type") == "DeviceRegistration") {
                    webSocket.send("""{"type":"DeviceRegistrationReply","registered":true}""")
                    // three events, then a new version of the first
                    listOf("evt-1" to 2, "evt-2" to 2, "evt-3" to 2, "evt-1" to 3).forEach { (id, version) ->
                        webSocket.send(EVENT.replace(""""eventID":"evt-1","version":2""", """"eventID":"$id","version":$version"""))
                    }
                }
            }
        }))
        val service = CITSService(RuntimeEnvironment.getApplication()).also { service = it }
        service.setCustomLocationProvider(object : CITSLocationProvider {
            override fun start(locationCallback: (Location) -> Unit) {}
            override fun stop() {}
        })
        service.eventManager.eventListener = object : CITSEventListener {
            override fun onEventAdded(addedBaseEvent: BaseEvent) {}
            override fun onEventChanged(changedBaseEvent: BaseEvent) {
                changedEvents.add(changedBaseEvent)
            }

            override fun onEventDeleted(deletedBaseEvent: BaseEvent) {}
            override fun onDeleteAllEvents() {}
        }

        val url = server.url("/cits").toString().replaceFirst("http", "ws")
        service.start(
            CITSConfiguration(CITSUrlString(url, usesGzip = false, usesEncryption = false)),
            CITSRegistration(
                VehicleInfo("Car", null),
                null,
                DeviceInfo("Android", "Phone", "device-1"),
                ClientInfo(name = "App", versionName = "1.0", providerId = 7, versionCode = 10),
                PriorityInfo(false)
            )
        )

        val changed = changedEvents.poll(10, TimeUnit.SECONDS)
        assertNotNull("the update of evt-1 was not reported", changed)
        // Version 3 comes from the fourth message, the update of evt-1.
        assertEquals(3, changed!!.info.version)
        // evt-1 keeps its first place after the update, ahead of evt-2 and evt-3.
        assertEquals(listOf("evt-1" to 3, "evt-2" to 2, "evt-3" to 2),
            service.eventManager.getActualEvents().map { it.info.eventID to it.info.version })
    }

    private companion object {
        /**
         * A single AverageSpeedCheck message. The second test rewrites its eventID-and-version
         * substring, so that text must stay exactly as written here.
         */
        const val EVENT = """{"type":"AverageSpeedCheck",
            "info":{"eventID":"evt-1","version":2,"countries":["be"]},
            "what":{"alertC":{"codes":[{"code":1312}]}},
            "where":{"geoJSON":{"type":"FeatureCollection","features":[{"type":"Feature","properties":{},
                "geometry":{"type":"Point","coordinates":[3.72,51.05]}}]}}}"""
    }
}
