/*
 * Base for tasks with their own lifecycle and a group of event-bus subscriptions that can be
 * dropped together or all but a chosen few; start and stop set the lifecycle on the main thread,
 * then call the subclass hooks.
 */
package app.task

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.eventbus.EventBusSubscription
import app.eventbus.SubscriptionGroup
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseTask : LifecycleOwner {

    private val mSubscriptionManager = SubscriptionGroup()
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    open val timerInterval: Long
        get() = -1L

    open val timerTask: TimerTask?
        get() = null

    open fun unsubscribeToAll() {
        mSubscriptionManager.unsubscribeAll()
    }

    open fun unsubscribeToAllExcept(vararg subscriptions: EventBusSubscription) {
        mSubscriptionManager.unsubscribeAllExcept(*subscriptions)
    }

    open fun removeSubscription(subscription: EventBusSubscription) {
        mSubscriptionManager.removeSubscription(subscription)
    }

    open fun addSubscription(subscription: EventBusSubscription): EventBusSubscription {
        mSubscriptionManager.addSubscription(subscription)
        return subscription
    }

    // Tasks of the same class are considered equal
    override fun equals(other: Any?): Boolean {
        val task = other as? BaseTask
        return task != null && task.hashCode() == hashCode()
    }

    /**
     * All instances of one subclass share this class-name hash, so a hash set keeps at most one of
     * them.
     */
    override fun hashCode(): Int {
        return javaClass.name.hashCode()
    }

    abstract fun onStart()

    abstract fun onStop()

    suspend fun start() {
        // LifecycleRegistry requires the main thread, hence the switch; the state is set first so
        // observers already see STARTED when onStart runs.
        withContext(Dispatchers.Main) {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
            onStart()
        }
    }

    suspend fun stop() {
        withContext(Dispatchers.Main) {
            // CREATED rather than DESTROYED, so a later start can move the lifecycle back to
            // STARTED.
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            onStop()
        }
    }
}
