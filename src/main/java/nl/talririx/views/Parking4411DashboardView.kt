/*
 * Shows a parking banner that starts hidden and becomes visible only when the parking preference
 * is on, the app is not in landscape multi-window mode, and either an active session exists or the
 * user is in a parking zone with session suggestions enabled. Two inputs feed it: updates from
 * bus4411Update, received while attached and kept in parkingUpdate, and the SpeedMonitor callback,
 * which sets inParkingZone. Both of them call updateVisibility, which recomputes the whole state.
 * An active session shows the top bar with a running timer; otherwise the bottom bar shows.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.RelativeTextBinding
import app.coroutines.CoroutineLauncher
import app.eventbus.SubscriptionGroup
import app.geo.isPortrait
import app.notification.AppPrefs
import app.notification.MultiWindowState
import app.notification.PreferenceKeys
import speed.SpeedMonitor
import app.time.PassedTimeTracker
import kotlinx.coroutines.Dispatchers
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.fmx.activities.main.MainStateStore
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.domain.bus.Parking4411Update
import nl.talririx.parking.domain.bus.bus4411Update
import nl.talririx.parking.domain.navigation.ParkingEntrySource
import text.Analytics

class Parking4411DashboardView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val disposables = SubscriptionGroup()
    /**
     * Latest update from bus4411Update. While it is null, updateVisibility always hides the view,
     * so the banner stays hidden until the first update arrives.
     */
    var parkingUpdate: Parking4411Update? = null
    /**
     * Written by the SpeedMonitor callback. It only counts together with the update's own
     * isInParkingZone flag and the suggestion preference.
     */
    var inParkingZone = false

    /** The visibility the map's parking layout asks for: GONE keeps the board hidden whatever [updateVisibility] finds. */
    @JvmField
    var requestedVisibility = VISIBLE
    private val binding: RelativeTextBinding
    /**
     * Counts elapsed time from the active session's start. updateVisibility stops it before any
     * restart, so a single timer writes the label.
     */
    private val sessionTimer = PassedTimeTracker()
    /**
     * Created with the view rather than on attach. Each callback stores the zone flag and
     * recomputes visibility, and onDetachedFromWindow stops it.
     */
    internal val subscription = SpeedMonitor(10) { isInZone ->
        inParkingZone = isInZone
        updateVisibility()
    }

    init {
        // Inflated without attaching so the required children can be checked first. Each lookup
        // throws a NullPointerException naming the missing resource, and the root is added at the
        // end of init.
        val view = LayoutInflater.from(context).inflate(R.layout.view_parking_dashboard, this, false)
        val topBar = ViewBindings.findChildViewById<NightmodeRelativeLayout>(view, R.id.activeParkingSessionContainer)
                ?: throw missingView(view, R.id.activeParkingSessionContainer)
        // Only checked for presence; the result is not kept.
        ViewBindings.findChildViewById<NightmodeLinearLayout>(view, R.id.backgroundArea)
                ?: throw missingView(view, R.id.backgroundArea)
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.goToParkingSessionButton)
                ?: throw missingView(view, R.id.goToParkingSessionButton)
        val label = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.label)
                ?: throw missingView(view, R.id.label)
        val bottomBar = ViewBindings.findChildViewById<NightmodeRelativeLayout>(view, R.id.parkingDashboardViewContainer)
                ?: throw missingView(view, R.id.parkingDashboardViewContainer)
        val parkingTimeLabel = ViewBindings.findChildViewById<TextView>(view, R.id.parkingTimeLabel)
                ?: throw missingView(view, R.id.parkingTimeLabel)
        val root = view as RelativeLayout
        binding = RelativeTextBinding(root, topBar, titleText, label, bottomBar, parkingTimeLabel)

        // The old layout is only inflated to validate its views.
        val oldView = LayoutInflater.from(context).inflate(R.layout.view_parking_dashboard_old, this, false)
        ViewBindings.findChildViewById<NightmodeRelativeLayout>(oldView, R.id.activeParkingSessionContainer)
                ?: throw missingView(oldView, R.id.activeParkingSessionContainer)
        ViewBindings.findChildViewById<NightmodeLinearLayout>(oldView, R.id.backgroundArea)
                ?: throw missingView(oldView, R.id.backgroundArea)
        ViewBindings.findChildViewById<TextView>(oldView, R.id.goToParkingSessionButton)
                ?: throw missingView(oldView, R.id.goToParkingSessionButton)
        ViewBindings.findChildViewById<NightmodeTextView>(oldView, R.id.label)
                ?: throw missingView(oldView, R.id.label)
        ViewBindings.findChildViewById<NightmodeRelativeLayout>(oldView, R.id.parkingDashboardViewContainer)
                ?: throw missingView(oldView, R.id.parkingDashboardViewContainer)
        // The cast only checks the root type; oldView is never added to this view.
        oldView as RelativeLayout

        addView(root)
        // Stays hidden until updateVisibility decides otherwise, which first happens on a bus
        // update or a SpeedMonitor callback.
        visibility = GONE
    }

    private fun missingView(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Sends the detail-screen state from a coroutine on the main dispatcher and logs the analytics
     * event at once, without waiting for that send. activeSession is "true" whenever the last
     * update carries a session.
     */
    fun openParkingScreen() {
        CoroutineLauncher.launch(Dispatchers.Main) {
            MainStateStore.instance.send(
                    MainViewModel.ScreenSize.Detail(ParkingEntrySource.Default, null),
            )
        }

        Analytics.logEvent(
                context,
                "parking4411_open",
                StringParam("activeSession", parkingUpdate?.activeParkingSession?.let { "true" } ?: "false"),
                StringParam("source", "dashboard"),
        )
    }

    /**
     * Example: parking is enabled, the app is not in multi-window, the update and inParkingZone
     * both say in zone, but the suggestion preference is off and there is no session. That gives
     * GONE. The same inputs with an active session give VISIBLE, whatever the zone flags are.
     */
    fun updateVisibility() {
        var showView = false
        if (PreferenceKeys.parkingEnabled.getBoolean(context)) {
            // The multi-window check only runs once; afterwards the stored state is used.
            val inMultiWindowMode: Boolean
            if (!MultiWindowState.checked) {
                MultiWindowState.checked = true
                val activity = TalririxApplication.currentActivity()
                // A null current activity counts as not in multi-window, and multi-window in
                // portrait does not count either.
                inMultiWindowMode = activity != null && activity.isInMultiWindowMode && !activity.isPortrait()
                MultiWindowState.inMultiWindow = inMultiWindowMode
            } else {
                inMultiWindowMode = MultiWindowState.inMultiWindowMode
            }
            if (!inMultiWindowMode) {
                val update = parkingUpdate
                // Shown for an active session, or when both zone flags and the suggestion
                // preference are true; a null update never shows.
                showView = update != null &&
                        ((update.isInParkingZone && inParkingZone &&
                                AppPrefs.getBoolean(context, AppPrefs.PARKING_ACTIVE_SESSION_SUGGESTION)) ||
                                update.activeParkingSession != null)
            }
        }

        // A GONE request from the map layout hides the banner even when showView is true.
        if (showView && requestedVisibility == VISIBLE) {
            visibility = VISIBLE
            // Stopped on every visible pass, so the timer restarts from the current session and
            // stays stopped when no session remains.
            sessionTimer.stop()

            val parkingSession = parkingUpdate?.activeParkingSession
            if (parkingSession != null) {
                binding.bottomBar.visibility = GONE
                binding.topBar.visibility = VISIBLE
                // The callback writes hours, minutes and seconds joined by colons into the
                // binding's footerText.
                sessionTimer.start(parkingSession.timeStart) { hours, minutes, seconds ->
                    binding.footerText.text = "$hours:$minutes:$seconds"
                }
            } else {
                binding.topBar.visibility = GONE
                binding.bottomBar.visibility = VISIBLE
            }
        } else {
            visibility = GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }

        // Each update replaces parkingUpdate and recomputes visibility. This subscription is added
        // on every attach and dropped in onDetachedFromWindow.
        disposables.addSubscription(
                bus4411Update.subscribe {
                    parkingUpdate = it
                    updateVisibility()
                },
        )

        with(binding) {
            bottomBar.setOnClickListener {
                openParkingScreen()
            }

            titleText.setOnClickListener {
                openParkingScreen()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Undoes the subscription from onAttachedToWindow and stops the timer and the zone
        // monitor.
        disposables.unsubscribeAll()
        sessionTimer.stop()
        subscription.stop()
    }
}
