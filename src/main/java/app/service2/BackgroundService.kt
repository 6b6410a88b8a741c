package app.service2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.eventbus.EventBusSubscription
import app.eventbus.SubscriptionGroup
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import logging2.AppLogger

/**
 * Base for services with a start/stop cycle that also act as a LifecycleOwner. The lifecycle moves
 * between STARTED and CREATED.
 */
abstract class BackgroundService : LifecycleOwner {
    var isStarted = false
        private set

    private val lifecycleRegistry = LifecycleRegistry(this)
    val subscriptionManager = SubscriptionGroup()

    abstract fun getName(): String

    /**
     * Synchronized on the instance, so start and stop of one service never run their bodies at the
     * same time.
     */
    @Synchronized
    fun start() {
        try {
            // Exceptions from onStart are logged and not rethrown, so the lines after this try
            // still run.
            onStart()

            val message = "starting service " + getName()

            // Log using the default logger
            AppLogger.default?.info(message)

            // Only IllegalStateException from the crash logger is caught here. A failure to log to
            // crash reporting then cannot abort start().
            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }
        } catch (e: Exception) {
            val message = String.format("[%s] didn't start when needed! %s", getName(), e)

            // Log using the default logger
            AppLogger.default?.info(message)

            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (crashlyticsException: IllegalStateException) {
                AppLogger.logErrorWithException(
                    "Exception logging to firebase crashlytics", crashlyticsException
                )
            }
        }

        isStarted = true
        // LifecycleRegistry must be changed on the main thread, so the state change is posted
        // there. It may therefore lag behind isStarted.
        CoroutineLauncher.launch(Dispatchers.Main) { lifecycleRegistry.currentState = Lifecycle.State.STARTED }
    }

    @Synchronized
    fun stop() {
        val message = "stopping service " + getName()

        // Log using the default logger
        AppLogger.default?.info(message)

        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        // Exceptions from onStop are logged and swallowed, so subscriptions are still cleared and
        // the lifecycle still moves to CREATED.
        try {
            onStop()
        } catch (e: Exception) {
            val message = String.format("[%s] didn't stop when needed! %s", getName(), e)

            // Log using the default logger
            AppLogger.default?.info(message)

            try {
                CrashlyticsLogger.getInstance().log(message)
            } catch (crashlyticsException: IllegalStateException) {
                AppLogger.logErrorWithException(
                    "Exception logging to firebase crashlytics", crashlyticsException
                )
            }
        }


        // Runs after onStop, so onStop can still use its subscriptions. Everything registered
        // through addSubscription is cancelled here.
        unsubscribeToAll()

        isStarted = false
        CoroutineLauncher.launch(Dispatchers.Main) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    /* Accepts a Subscription and adds it to subscriptionManager.
   * This method will make sure the subscription gets auto-cancelled when the Service stops
   * */
    open fun addSubscription(subscription: EventBusSubscription): EventBusSubscription {
        subscriptionManager.addSubscription(subscription)
        return subscription
    }

    /* Removes a previously added Subscription
    * */
    open fun removeSubscription(subscription: EventBusSubscription) {
        subscriptionManager.removeSubscription(subscription)
    }

    /* Unsubscribe and remove all Subscriptions currently added to subscriptionManager
     * */
    open fun unsubscribeToAll() {
        subscriptionManager.unsubscribeAll()
    }

    /* If you are subscribed to multiple Events but wish to keep 1 or more Subscriptions,
     * whilst removing the others from subscriptionManager, use this method.
     * */
    open fun unsubscribeToAllExcept(vararg subscriptions: EventBusSubscription?) {
        subscriptionManager.unsubscribeAllExcept(*subscriptions.filterNotNull().toTypedArray())
    }

    abstract fun onStart()

    abstract fun onStop()

    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }
}
