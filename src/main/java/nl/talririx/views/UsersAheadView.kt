/*
 * Shows a road and speed title line and a users-ahead count subtitle, and hides itself in some
 * cases. Construction inflates and binds the layout, then reads one boolean attribute. While
 * attached, a SpeedMonitor runs an update task and four bus subscriptions feed the view. The
 * users-ahead count refreshes the subtitle, parking updates re-check visibility, the service
 * stream re-applies the country display and road info rewrites the title. Every title change ends
 * in updateVisibility, because the title text is one of the conditions that decide whether the
 * root is shown.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.binding.ShadowBarBinding
import app.location.cache.CountrySettings
import app.location.cache.RoadInfo
import callbacks.ViewClickListener
import app.country.LazyServices
import app.eventbus.SubscriptionGroup
import device.isPortrait
import app.model.base.UsersAhead
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.eventbuses.busRoadInfo
import nl.talririx.fmcore.models.eventbuses.busUsersAhead
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.parking.domain.bus.Parking4411Update
import nl.talririx.parking.domain.bus.bus4411Update
import speed.SpeedMonitor
import app.di.AttributeIds
import tasks.UsersAheadTask
import java.util.Locale

class UsersAheadView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    private val binding: ShadowBarBinding
    private val disposables = SubscriptionGroup()
    /**
     * Read from attribute index 0 of AttributeIds.usersAheadView, default false; when true, an
     * empty title hides the root.
     */
    private val hideWhenEmpty: Boolean

    /**
     * Starts at 0 and is replaced by each busUsersAhead value; updateCountryDisplay shows it with
     * toString.
     */
    var usersAheadCount: Int? = DEFAULT_VALUE
    /**
     * The initial value has no zone and no session, so parking does not hide the view before the
     * first bus4411Update arrives.
     */
    var parkingUpdate = Parking4411Update(false, null, null)
    /**
     * Read only inside updateVisibility, so a change takes effect on that method's next call.
     */
    var parkingZoneDismissed = false
    private var inParkingSession = false
    /**
     * Started in onAttachedToWindow and stopped in onDetachedFromWindow, so the task runs only
     * while the view is attached.
     */
    private val updateScheduler: SpeedMonitor = SpeedMonitor(5, UsersAheadTask(this, 1))

    init {
        // Inflated with attachToRoot false and then added by hand, so the inflated root becomes
        // this layout's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_users_ahead, this, false)
        addView(view)
        // Looks up the layout's child views; the first missing one fails with its resource name
        binding = run {
            var missingId = R.id.divider
            if (ViewBindings.findChildViewById<NightmodeView>(view, R.id.divider) != null) {
                missingId = R.id.roadAndHmp
                val roadAndHmp = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.roadAndHmp)
                if (roadAndHmp != null) {
                    // The cast expects the inflated root to be a NightmodeConstraintLayout; any
                    // other root type throws ClassCastException here.
                    val root = view as NightmodeConstraintLayout
                    missingId = R.id.shadowBar
                    val shadowBar = ViewBindings.findChildViewById<ShadowBarLayout>(view, R.id.shadowBar)
                    if (shadowBar != null) {
                        missingId = R.id.usersAhead
                        val usersAhead = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.usersAhead)
                        if (usersAhead != null) {
                            return@run ShadowBarBinding(root, roadAndHmp, shadowBar, usersAhead)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        val typedArray = context.obtainStyledAttributes(attrs, AttributeIds.usersAheadView)
        hideWhenEmpty = typedArray.getBoolean(0, false)
        // Recycled right after its single read; the value is already copied into hideWhenEmpty.
        typedArray.recycle()

        // Runs before any attach, so the subtitle and visibility match the current country and the
        // default parking state from the start.
        updateCountryDisplay()
        updateVisibility()
    }

    fun updateRoadInfoText(currentRoad: String?, currentSpeedLimit: Float?) {
        val str: String
        // Four cases: road "A2" with 120f uses the road_users_ahead format with both values; no
        // road with 12.3f gives "12.3"; "A2" with no value gives "A2"; no road and no value gives
        // "".
        if (currentRoad.isNullOrEmpty() || currentSpeedLimit == null) {
            if (currentRoad.isNullOrEmpty() && currentSpeedLimit != null) {
                // Locale.US keeps a dot as the decimal separator whatever the device locale is, so
                // 12.34f becomes "12.3".
                str = String.format(Locale.US, "%.1f", currentSpeedLimit)
            } else {
                // The literal text "null" is treated like an empty road and gives an empty title.
                str = if (currentRoad.isNullOrEmpty() || currentRoad == "null") "" else currentRoad
            }
        } else {
            str = String.format(
                Locale.US,
                context.getString(R.string.road_users_ahead),
                currentRoad, currentSpeedLimit
            )
        }
        binding.titleText.text = str
        // INVISIBLE keeps the bar's space in the layout; it shows only when the title has text.
        binding.shadowBar.visibility =
            if (binding.titleText.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        updateVisibility()
    }

    fun updateCountryDisplay() {
        val country = CountrySettings.country
        // Only for the Netherlands is the count shown and made clickable; for any other country
        // the subtitle is invisible but still takes up its space.
        if (UserCountries.isNetherlands(country)) {
            binding.subtitleText.apply {
                isVisible = true
                text = usersAheadCount.toString()
                setOnClickListener(ViewClickListener(this, 0))
            }
        } else {
            binding.subtitleText.isInvisible = true
        }
    }

    /**
     * A parking session counts when one is active, or when the user is in a zone that has not been
     * dismissed. The root is shown only in portrait, outside such a session, and when
     * hideWhenEmpty is not set or the title has text.
     */
    fun updateVisibility() {
        inParkingSession = parkingUpdate.activeParkingSession != null ||
                (parkingUpdate.isInParkingZone && !parkingZoneDismissed)
        val root = findViewById<View>(R.id.root)
        root.visibility =
            if (isPortrait(context) && !inParkingSession &&
                (!hideWhenEmpty || !binding.titleText.text.isNullOrEmpty())
            ) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The scheduler starts before the subscriptions are added.
        updateScheduler.start()

        disposables.addSubscription(
            busUsersAhead.subscribe { usersAhead ->
                this.usersAheadCount = usersAhead
                updateCountryDisplay()
            }
        )
        disposables.addSubscription(
            bus4411Update.subscribe { update ->
                parkingUpdate = update
                updateVisibility()
            }
        )
        disposables.addSubscription(
            LazyServices.getService().subscribe {
                updateCountryDisplay()
            }
        )
        disposables.addSubscription(busRoadInfo.subscribe { currentInfo ->
            updateRoadInfoText(currentInfo.road, currentInfo.hmpFloat)
        })

        // Stays true only while the view is attached; onDetachedFromWindow resets it.
        UsersAhead.active = true

        // Fills the title from the cached RoadInfo at once, so it does not wait for the next
        // busRoadInfo event.
        updateRoadInfoText(RoadInfo.currentRoad, RoadInfo.speedLimit)
    }

    override fun onDetachedFromWindow() {
        // Detaching undoes each step of onAttachedToWindow, including disposing the subscriptions
        // it added.
        updateScheduler.stop()
        UsersAhead.active = false
        disposables.unsubscribeAll()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
