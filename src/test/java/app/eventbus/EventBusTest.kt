/*
 * Drives a String bus through subscribe, send, unsubscribe and post, idling the main looper after
 * each step, and checks the subscriber's list holds only what came before it unsubscribed.
 */
package app.eventbus

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's event bus: a subscriber gets what is sent while its subscription is started, and
 * nothing after it unsubscribes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusTest {

    /**
     * Runs the tasks queued on the main looper, so anything the bus hands to it is done before the
     * next assertion.
     */
    private fun runMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun subscriberReceivesEventsUntilItUnsubscribes() {
        val bus = EventBus<String>("TestBus", 0)
        val received = mutableListOf<String>()
        val subscription = bus.subscribe { received.add(it) }
        runMainLooper()

        bus.send("first")
        runMainLooper()
        assertEquals(listOf("first"), received)

        subscription.unsubscribe()
        runMainLooper()
        bus.post("second")
        runMainLooper()
        assertEquals(listOf("first"), received)
    }
}
