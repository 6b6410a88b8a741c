/*
 * Base for fragments that ties event-bus subscriptions, a shared-preference listener, the activity
 * title and crash logging to the lifecycle. Subscriptions collect in one SubscriptionGroup, and
 * onDestroy drops them all. A subclass that implements OnSharedPreferenceChangeListener is
 * registered on the default preferences in onStart and unregistered in onStop and onDestroy.
 * Through the shared ServiceFlags, onPause and onMultiWindowModeChanged keep it registered while
 * the app runs in landscape multi-window mode.
 */
package app.base.ui

import android.content.Context
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import app.eventbus.EventBusSubscription
import app.eventbus.SubscriptionGroup
import device.isPortrait
import app.language.LanguageManager
import app.notification.ServiceFlags
import crashlytics.CrashlyticsLogger
import nl.talririx.TalririxApplication
import nl.talririx.R

abstract class BaseFragment : Fragment() {

    /**
     * True from onStart until onStop, onDestroy or a pause that multi-window mode does not keep
     * alive. onMultiWindowModeChanged reads it to avoid registering the listener twice.
     */
    private var isActive = false
    val subscriptionManager = SubscriptionGroup()

    /**
     * Subclasses set this to false so that onStart leaves the activity title alone.
     */
    open val autoChangeTitle = true

    open fun getPageTitle(): String? {
        return ""
    }

    open fun removeSubscription(subscription: EventBusSubscription) {
        this.subscriptionManager.removeSubscription(subscription)
    }

    open fun unsubscribeToAll() {
        this.subscriptionManager.unsubscribeAll()
    }

    open fun unsubscribeToAllExcept(vararg subscriptions: EventBusSubscription) {
        this.subscriptionManager.unsubscribeAllExcept(*subscriptions)
    }

    open fun addSubscription(subscription: EventBusSubscription): EventBusSubscription {
        this.subscriptionManager.addSubscription(subscription)
        return subscription
    }

    @JvmOverloads
    fun replaceFragment(
        fragment: Fragment,
        addToBackstack: Boolean = true,
        popBackStack: Boolean = false,
        popCurrentFromBackStack: Boolean = false
    ) {

        // The pops run before the transaction is built, so the new fragment lands on the trimmed
        // back stack. Popping with a null name and INCLUSIVE empties the whole stack.
        if (popCurrentFromBackStack) {
            activity?.supportFragmentManager?.popBackStack()
        }

        if (popBackStack) activity?.supportFragmentManager?.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

        activity?.supportFragmentManager?.let {
            // Runs queued operations, including the pops above, so the replace starts from the
            // current state.
            it.executePendingTransactions()
            val ft = it.beginTransaction()

            if (addToBackstack) {
                ft.addToBackStack(fragment.tag)
            }

            // commitAllowingStateLoss lets the replace run even after the activity has saved its
            // state. The cost is that this change can be lost on restore.
            ft.setCustomAnimations(
                R.anim.fragment_slide_in_right,
                R.anim.fragment_slide_out_left,
                R.anim.fragment_slide_in_left,
                R.anim.fragment_slide_out_right
            ).replace(R.id.fragmentContainer, fragment).commitAllowingStateLoss()
        }

    }

    /* Lifecycle Functions */



    override fun onAttach(context: Context) {
        super.onAttach(LanguageManager.wrapContext(context))
    }

    override fun onStart() {
        super.onStart()

        if (this is OnSharedPreferenceChangeListener) {
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).registerOnSharedPreferenceChangeListener(this)
        }
        isActive = true

        if (autoChangeTitle) {
            activity?.title = getPageTitle()
        }

        CrashlyticsLogger.getInstance().log("[onStart] " + this.javaClass.name)
        // last_fragment holds the class of the most recently started fragment in crash reports.
        CrashlyticsLogger.getInstance().setCustomKey("last_fragment", this.javaClass.name)
    }

    override fun onStop() {
        if (this is OnSharedPreferenceChangeListener) {
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).unregisterOnSharedPreferenceChangeListener(this)
        }
        isActive = false

        CrashlyticsLogger.getInstance().log("[onStop] " + this.javaClass.name)

        super.onStop()
    }

    override fun onPause() {

        var restoreEnabled = false

        // Only the first pause decides from the current activity. Later pauses reuse
        // restoreEnabled as stored then or set by onMultiWindowModeChanged.
        if (!ServiceFlags.restorePending) {
            // restorePending is shared by all fragments and is never set back to false in this
            // class. The decision from the first pause therefore stands for later fragments.
            ServiceFlags.restorePending = true

            // Example: a landscape activity in multi-window mode gives restoreEnabled = true, so
            // the listener stays registered. Portrait or full-screen gives false.
            if (TalririxApplication.currentActivity.let {
                    val activity = it
                    (null != activity && activity.isInMultiWindowMode
                            && !isPortrait(activity))
                }) {
                restoreEnabled = true
            }
            ServiceFlags.restoreEnabled = restoreEnabled
        } else {
            restoreEnabled = ServiceFlags.restoreEnabled
        }

        // When the pause is not kept alive, this does the same unregistering as onStop.
        // Unregistering again in the later onStop has no effect.
        if (!restoreEnabled) {
            if (this is OnSharedPreferenceChangeListener
            ) {
                PreferenceManager.getDefaultSharedPreferences(requireActivity())
                    .unregisterOnSharedPreferenceChangeListener(this)

            }
            isActive = false
        }

        CrashlyticsLogger.getInstance().log("[onPause] " + this.javaClass.name)
        super.onPause()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {

        super.onMultiWindowModeChanged(isInMultiWindowMode)

        if (!ServiceFlags.restorePending) {
            ServiceFlags.restorePending = true
        }

        // Records the mode for later pauses. Leaving multi-window mode does not unregister
        // anything here; that waits for the next onPause or onStop.
        ServiceFlags.restoreEnabled = isInMultiWindowMode

        // Keep listening to preference changes while in multi-window mode
        if (isInMultiWindowMode) {

            // Re-registers a listener that an earlier pause dropped. isActive prevents a second
            // registration.
            if (!isActive) {
                if (this is OnSharedPreferenceChangeListener) {
                    PreferenceManager.getDefaultSharedPreferences(requireActivity())
                        .registerOnSharedPreferenceChangeListener(this)
                }
                isActive = true
            }
        }
    }


    override fun onDestroy() {

        if (this is OnSharedPreferenceChangeListener) {
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).unregisterOnSharedPreferenceChangeListener(this)
        }

        isActive = false
        // Drops every event-bus subscription this fragment added, so none outlives it.
        unsubscribeToAll()

        CrashlyticsLogger.getInstance().log("[onDestroy] " + this.javaClass.name)
        super.onDestroy()
    }
}
