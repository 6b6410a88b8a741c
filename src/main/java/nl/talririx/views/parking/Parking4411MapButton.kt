package nl.talririx.views.parking

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util.animateButton
import de.hdodenhof.circleimageview.CircleImageView
import app.eventbus.SubscriptionGroup
import kotlinx.coroutines.launch
import location.getLastLocation
import nl.talririx.fmcore.data.enums.AnimationEnum
import nl.talririx.fmx.activities.main.MainStateStore
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.domain.bus.bus4411Update
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.navigation.ParkingEntrySource
import speed.SpeedMonitor
import app.notification.AppPrefs
import app.notification.PreferenceKeys

/**
 * Map button for the parking flow. It slides in or out whenever the session, location or poll
 * callback reports a change.
 */
class Parking4411MapButton : CircleImageView {
    
    private val disposables = SubscriptionGroup()
    /**
     * Re-checks visibility from the poll callback as well, so preference values are re-read even
     * when no bus emits. It runs only between attach and detach.
     */
    private val pollTimer = SpeedMonitor(1 * 10 ) { view ->
        updateVisibility()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Opens the parking flow
        setOnClickListener {
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                MainStateStore.instance.send(MainViewModel.ScreenSize.Detail(ParkingEntrySource.Default, null))
            }
        }

    }

    var inParkingZone = false
    var activeSession: Parking4411Session? = null
    var hasLocationPermission = false

    /** Whether the map's parking layout wants the button shown; [refreshState] applies it. */
    @JvmField
    var shownOnMap = false

    /** Puts the button on the map (true) or takes it off, as the map's parking layout does. */
    fun setActive(active: Boolean) {
        shownOnMap = active
        refreshState()
    }

    /** Shown on the map: the usual visibility rules; taken off the map: hidden. */
    fun refreshState() {
        hidden = !shownOnMap
    }

    /**
     * Set while the legacy base map shows its own controls over this corner (BaseMapFragment):
     * hidden keeps the button gone; shown again, it follows [updateVisibility].
     */
    var hidden = false
        set(value) {
            field = value
            if (value) visibility = View.GONE else updateVisibility()
        }

    /** At each new location: whether the parking service finds the driver in a parking zone. */
    private val android.location.Location.inParkingZone: Boolean
        get() = nl.talririx.services.parking.Parking4411Service.getInstance(context).isUserInParkingZone()

    /** At each new location: whether the app may read the precise location. */
    private val android.location.Location.hasPermission: Boolean
        get() = app.permissions.PermissionChecker.hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)

    fun updateVisibility() {
        if (hidden) { visibility = View.GONE; return }

        // Shown only when parking is enabled and either a session is active, or the user is in a
        // zone with location permission and has session suggestions enabled. An active session
        // alone is enough.
        if (PreferenceKeys.parkingEnabled.getBoolean(context) &&
            ((inParkingZone && hasLocationPermission && AppPrefs.getBooleanPref(context, AppPrefs.parkingActiveSessionSuggestionEnabled)) || activeSession != null)
        ) {
            visibility = View.VISIBLE
            animateButton(this, AnimationEnum.SLIDE_IN_RIGHT)
        } else {
            animateButton(this, AnimationEnum.SLIDE_OUT_RIGHT) {
                // GONE is set only inside the callback passed to animateButton, not before the
                // slide-out is started.
                visibility = View.GONE
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        pollTimer.start()

        /* Subscribe to changes */
        disposables.addSubscription(bus4411Update.subscribe { active ->
            this.activeSession = active.activeParkingSession
            updateVisibility()
        })

        /* Subscribe to changes */
        disposables.addSubscription(getLastLocation().subscribe { location ->
            this.inParkingZone = location.inParkingZone
            this.hasLocationPermission = location.hasPermission
            updateVisibility()
        })

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.unsubscribeAll()
        // Both the subscriptions and the poll timer stop here, so a detached button gets no more
        // updates.
        pollTimer.stop()
    }
}
