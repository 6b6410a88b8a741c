package nl.talririx.controllers.activities.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import app.callbacks.ActionHandler
import app.eventbus.EventBusSubscription
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.AppEventBus

// Base of the app's Compose activities: it closes when the app is auto-closed or its service
// stops, and ends its event-bus subscriptions then or when it is destroyed.
abstract class BaseComponentActivity : ComponentActivity() {
    class EventSubscriptions {
        private val group = SubscriptionGroup()

        fun add(subscription: EventBusSubscription): EventBusSubscription {
            group.addSubscription(subscription)
            return subscription
        }

        fun cancelAll() {
            group.unsubscribeAll()
        }
    }

    val eventSubscriptions = EventSubscriptions()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val closeHandler = ActionHandler(this, 2)
        eventSubscriptions.add(AppEventBus.busGlobalEvent().subscribe { closeHandler(it) })
    }

    /** Whether the window's content is fitted inside the system bars (false: drawn edge to edge). */
    fun configureWindow(decorFitsSystemWindows: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)

    override fun onDestroy() {
        super.onDestroy()
        eventSubscriptions.cancelAll()
    }
}
