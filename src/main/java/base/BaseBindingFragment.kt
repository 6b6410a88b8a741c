package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.eventbus.SubscriptionGroup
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

    abstract fun setBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = setBinding(inflater, container)
        binding = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptionManager.unsubscribeAll()
        binding = null
    }
}
