package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.eventbus.EventBusSubscription
import app.eventbus.SubscriptionGroup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import nl.talririx.controllers.fragments.base.BaseFragment

/**
 * A fragment whose view is a view binding: onCreateView asks the subclass for the binding
 * (setBinding) and shows its root; the binding is held from then until the view is destroyed.
 * Subclasses name their page through pageTitle (empty unless they do).
 */
abstract class BaseBindingFragment<T : ViewBinding> : BaseFragment() {
    var binding: T? = null
        private set

    open val pageTitle: String
        get() = ""

    /** The event-bus subscriptions the screen makes while its view exists; they end with the view. */
    val subscriptionManager = SubscriptionGroup()

    /** Subscriptions held as rx Disposables (the parking screens' bus subscriptions); they end with [unsubscribeToAll] or the view. */
    private val disposables = CompositeDisposable()

    /** Keeps [subscription] until [removeSubscription], [unsubscribeToAll] or the end of the view; returns it. */
    fun addSubscription(subscription: Disposable): Disposable {
        disposables.add(subscription)
        return subscription
    }

    /** Ends [subscription] (one [addSubscription] kept). */
    fun removeSubscription(subscription: Disposable) {
        disposables.remove(subscription)
    }

    /** An event-bus subscription is both an rx Subscription and a Disposable: it stays with BaseFragment's subscriptions. */
    fun addSubscription(subscription: EventBusSubscription): EventBusSubscription {
        super.addSubscription(subscription)
        return subscription
    }

    /** Ends [addSubscription]'s Disposables and [subscriptionManager]'s subscriptions (the event-bus ones stay with BaseFragment's subscriptions). */
    fun unsubscribeToAll() {
        disposables.clear()
        subscriptionManager.unsubscribeAll()
    }

    abstract fun setBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /** A view of the screen by id (null without a view); the first-generation settings pages look rows up so. */
    open fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** The same as [findCachedView], under the name some pages call it by. */
    open fun findCachedViewById(id: Int): View? = findCachedView(id)

    /** The same as [findCachedView], under the name the Bluetooth auto-start page's listener calls it by. */
    open fun findViewCached(id: Int): View? = findCachedView(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = setBinding(inflater, container)
        binding = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptionManager.unsubscribeAll()
        disposables.clear()
        binding = null
    }
}
