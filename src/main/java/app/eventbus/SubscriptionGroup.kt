package app.eventbus

import java.util.Collections
import java.util.HashSet

/**
 * Groups subscriptions so they can be ended together. Every mutator holds the group's lock.
 */
class SubscriptionGroup {
    val subscriptions: MutableSet<EventBusSubscription>

    init {
        this.subscriptions = Collections.synchronizedSet(HashSet<EventBusSubscription>())
    }

    @Synchronized
    fun addSubscription(b: EventBusSubscription) {
        subscriptions.add(b)
    }

    /** The same as [addSubscription], under the name rx's CompositeDisposable uses. */
    fun add(b: EventBusSubscription) = addSubscription(b)

    /** The group itself, as the views that add through their bag's composite name it. */
    val composite: SubscriptionGroup get() = this

    /** The same as [unsubscribeAll], under the name rx's CompositeDisposable uses. */
    fun clear() = unsubscribeAll()

    @Synchronized
    fun removeSubscription(b: EventBusSubscription?) {
        if (b != null) {
            b.unsubscribe()
            subscriptions.remove(b)
        }
    }

    @Synchronized
    fun unsubscribeAll() {
        // Clearing after the loop avoids changing the set while iterating it.
        for (b in subscriptions) {
            b.unsubscribe()
        }
        subscriptions.clear()
    }

    @Synchronized
    fun unsubscribeAllExcept(vararg exceptions: EventBusSubscription) {
        val toRemove = ArrayList<EventBusSubscription>()
        for (subscription in subscriptions) {
            if (!(exceptions.contains(subscription))) {
                toRemove.add(subscription)
            }
        }
        // Only non-exempt subscriptions are unsubscribed. The exceptions stay active and remain in
        // the group.
        for (s in toRemove) {
            s.unsubscribe()
        }
        if (exceptions.isEmpty()) {
            subscriptions.isEmpty()
            subscriptions.clear()
        } else {
            subscriptions.retainAll(exceptions.toSet())
        }
    }
}
