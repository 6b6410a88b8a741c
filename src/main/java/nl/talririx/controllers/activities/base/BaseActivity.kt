package nl.talririx.controllers.activities.base

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.callbacks6.ToolbarEventHandler
import app.eventbus.EventBusSubscription
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.AppEventBus
import nl.talririx.models.eventbuses.AppLaunchState
import nl.talririx.models.eventbuses.appLaunchStateBus

// Base of the app's view-based activities: event-bus subscriptions that end with the activity,
// closing when the app is auto-closed or the service stops, and the system bar styling.
abstract class BaseActivity : AppCompatActivity() {
    fun interface Callback {
        fun onClosed()
    }

    /** Set once the activity closes because the app was auto-closed or its service stopped. */
    var mIsClosing = false

    /** Told after such a close: the app counts as closed from then on. */
    var callback = Callback { appLaunchStateBus.emit(AppLaunchState.CLOSED) }

    private val subscriptionManager = SubscriptionGroup()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val closeHandler = ToolbarEventHandler(this, 1)
        addSubscription(AppEventBus.busGlobalEvent().subscribe { closeHandler(it) })
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptionManager.unsubscribeAll()
    }

    /** Keeps the subscription until the activity is destroyed. */
    fun addSubscription(subscription: EventBusSubscription): EventBusSubscription {
        subscriptionManager.addSubscription(subscription)
        return subscription
    }

    fun removeSubscription(subscription: EventBusSubscription) {
        subscriptionManager.removeSubscription(subscription)
    }

    /**
     * The view lookup of Kotlin's synthetic view properties, which the Java subclasses override
     * with their own cache; without one it finds the view in the content.
     */
    open fun `_$_findCachedViewById`(id: Int): android.view.View? = findViewById(id)

    /** Empties the subclass's synthetic view cache (nothing is cached here). */
    open fun `_$_clearFindViewByIdCache`() {}

    /** The content is drawn behind a transparent status bar. */
    fun setTransparentStatusBar() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    fun setTransparentNavAndStatusBar() {
        setTransparentStatusBar()
        window.navigationBarColor = Color.TRANSPARENT
    }

    /** Dark mode gives the status bar dark icons, for a light background behind it. */
    fun setStatusBarDarkMode(darkMode: Boolean) {
        setLightStatusBar(darkMode)
    }

    fun setLightStatusBar(light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    fun setLightSystemBars(light: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = light
        controller.isAppearanceLightNavigationBars = light
    }

    fun showStatusBar() {
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.statusBars())
    }

    fun hideStatusBar() {
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
    }

    /** Shows [dialog] over this activity (tagged with its class name) unless the activity is finishing. */
    fun showDialogFragment(dialog: DialogFragment) {
        if (isFinishing || isDestroyed) return
        dialog.show(supportFragmentManager, dialog::class.java.simpleName)
    }

    /** Screens with a bottom navigation bar show the action bar only when they need a toolbar. */
    fun updateLayoutForBottomNavigationBar(needsToolbar: Boolean) {
        if (needsToolbar) supportActionBar?.show() else supportActionBar?.hide()
    }
}
