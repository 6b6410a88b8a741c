/*
 * Shows a parking zone's code and license plate and lets the user start or stop parking there.
 * Each resume calls updateParkingSessionUi, which picks one of two modes: with an active session
 * it shows the stop button, the max-time label and a running clock, and expands the passed-time
 * panel; without one it shows start mode through refreshLicensePlateUi. While a session is shown,
 * a bus subscription switches the screen back to start mode once an update carries no active
 * session. Views come from findCachedView, a per-id cache that is emptied in onDestroyView.
 */
package nl.talririx.controllers.fragments.parking.general

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import rx.Subscription
import rx.functions.Action1

import fm.app.core.data.country.CountryCodeMapper
import fm.app.core.dimen.DimenUtils
import app.shared.core.display.utils.DisplayUtils
import fm.app.main.licenseplate.LicensePlateStore
import fm.app.services.settings.ParkingSettings
import fm.app.services.timer.TimeTicker
import fm.app.ui.rotateClosed
import fm.app.ui.rotateOpen

import java.text.SimpleDateFormat
import java.util.HashMap

import nl.talririx.R
import nl.talririx.controllers.fragments.base.BaseFragment
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.models.enums.LicensePlateState
import nl.talririx.services.parking.Parking4411Service
import nl.talririx.services.parking.Parking4411Update
import nl.talririx.services.parking.bus4411Update
import nl.talririx.services.parking.model.common.Parking4411LicensePlate
import nl.talririx.services.parking.model.common.Parking4411Location
import nl.talririx.services.parking.model.common.Parking4411Session
import nl.talririx.views.parking.licenseplates.LicensePlateView

import androidx.navigation.fragment.NavHostFragment

import org.joda.time.DateTime

/**
 * Fragment for the parking flow
 */
class ParkingZoneLicensePlateFragment : BaseFragment() {

    /**
     * Runs only while an active session is on screen; it is stopped in onPause and when the bus
     * reports the session ended.
     */
    private val sessionTicker = TimeTicker()
    /**
     * Set in onViewCreated and read in onResume, so it relies on the view being created before the
     * first resume.
     */
    private lateinit var viewContext: Context

    /**
     * Maps view ids to views of the current root; it is created lazily and cleared when the view
     * is destroyed.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Set from outside; while null the zone code label stays empty and the start button does
     * nothing.
     */
    var zoneLocation: Parking4411Location? = null
    var licensePlate: Parking4411LicensePlate? = null
    var sessionListener: ParkingSessionListener? = null
    /**
     * Bus subscription of the shown active session, kept so it can be removed when the session
     * ends or none is found.
     */
    private var sessionSubscription: Subscription? = null
    /**
     * Selects the branch in refreshLicensePlateUi; within this class it is only ever set back to
     * NONE_AVAILABLE.
     */
    private var licensePlateState = LicensePlateState.NONE_AVAILABLE

    /**
     * Passed as the boolean argument of the service start and stop calls. Both reset to true on
     * each new view and become false once the service invokes the callback, so later taps in the
     * same view pass false.
     */
    private var startFlag = true
    private var stopFlag = true

    override fun getScreenTitle(): String = getString(R.string.common_parking_action)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131558717, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the next view would be served stale views from the destroyed hierarchy.
        clearViewCache()
    }

    override fun onPause() {
        // The ticker is stopped so it does not write labels while paused; onResume starts it again
        // if a session is still active.
        subscriptions.b()
        sessionTicker.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-reading the session on every resume picks up sessions started or stopped while the
        // screen was paused.
        updateParkingSessionUi(viewContext)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewContext = view.context

        (findCachedView(R.id.zoneCodeLabelTv) as NightmodeTextView).text = "${viewContext.getString(2131953238)}:"
        (findCachedView(R.id.licensePlateLabelTv) as NightmodeTextView).text = "${viewContext.getString(2131952775)}:"
        (findCachedView(R.id.zoneCodeTv) as NightmodeTextView).text = zoneLocation?.code
        (findCachedView(R.id.startParkingButton) as MultiButton).setOnClickListener {
            // licensePlate may be null here and is passed on as it is.
            val location = zoneLocation ?: return@setOnClickListener
            startParking(this, viewContext, location, licensePlate)
        }
        (findCachedView(R.id.stopParkingButton) as? MultiButton)?.setOnClickListener { stopParking(this, viewContext) }
        startFlag = true
        stopFlag = true
    }

    private fun refreshLicensePlateUi(context: Context) {
        // Branches follow the declaration order of LicensePlateState
        when (licensePlateState.ordinal) {
            // Nothing chosen yet: hint asks the user to choose a plate.
            0 -> {
                hideLicensePlateUi(getString(R.string.choose_license_plate_action))
            }
            // A plate may be stored in preferences: show it, or fall back to the add hint.
            1 -> {
                //Check prefs for stored license plate code
                val storedPlate = LicensePlateStore.getLicensePlate(context)
                // The country code only takes part in the safeLet call; the block ignores its
                // value.
                val countryCode = CountryCodeMapper.map(LicensePlateStore.getCountryCode(context)).toUpperCase()

                // The hint path below runs only when this safeLet call returns null.
                if (DisplayUtils.BaseReportDataBus.safeLet(storedPlate, countryCode) { plateNumber, _ ->
                        val plate = LicensePlateStore.getLicensePlateEntity(viewContext, plateNumber)
                        // The loaded entity becomes the plate that the start button passes to
                        // startParking.
                        licensePlate = plate
                        (findCachedView(R.id.licensePlateHintTv) as TextView).visibility = View.GONE
                        val licensePlateView = findCachedView(R.id.licensePlateView) as LicensePlateView
                        licensePlateView.setLicensePlate(plate)
                        licensePlateView.visibility = View.VISIBLE
                    } == null) {
                    //Nothing is stored. Update license plate label and hint text
                    hideLicensePlateUi(getString(R.string.add_license_plate_action_long))
                    // Downgrading the state makes the layout click open the add-plate screen
                    // instead of the selection screen.
                    licensePlateState = LicensePlateState.NONE_AVAILABLE
                }
            }
            // Hint asks the user to add a plate.
            2 -> {
                hideLicensePlateUi(getString(R.string.add_license_plate_action_long))
            }
        }
        (findCachedView(R.id.licensePlateLayout) as ConstraintLayout).setOnClickListener {
            // This listener is set again on every refresh because active-session mode removes it;
            // NONE_AVAILABLE goes to the add screen, any other state to the selection screen.
            if (licensePlateState == LicensePlateState.NONE_AVAILABLE) {
                NavHostFragment.findNavController(this).navigate(R.id.action_addLicensePlateFragment, Bundle(), null)
            } else {
                DisplayUtils.BaseReportDataBus.navigateSafely(NavHostFragment.findNavController(this), androidx.navigation.ActionOnlyNavDirections(R.id.action_selectLicensePlateFragment))
            }
        }
    }

    /**
     * Despite the name, only the plate view is hidden; the hint label is made visible with the
     * given text.
     */
    private fun hideLicensePlateUi(hintText: String) {
        //Show the hint label
        val hintLabel = findCachedView(R.id.licensePlateHintTv) as TextView
        hintLabel.text = hintText
        hintLabel.visibility = View.VISIBLE

        //Hide license plate view
        val licensePlateView = findCachedView(R.id.licensePlateView) as LicensePlateView
        licensePlateView.visibility = View.GONE
    }

    private fun updateParkingSessionUi(context: Context) {
        // A null result selects start mode in the else branch.
        val activeParkingSession = Parking4411Service.getInstance(context).getActiveParkingSession()

        if (activeParkingSession != null) {
            // Records the current time as the last parking session each time an active session is
            // displayed.
            ParkingSettings.get(context)?.setLastParkingSession(DateTime.now().toDate())
            val parkingSession = activeParkingSession
            val maxDuration = parkingSession.maxDuration

            // Update max time label:
            // a negative max duration clears the label, up to 22 hours left shows the end time,
            // otherwise the max duration in hours is shown
            when {
                maxDuration.millis < 0 -> (findCachedView(R.id.maxTimeTv) as NightmodeTextView).text = ""
                // standardHours truncates: 22h59m left counts as 22 and shows the auto-stop time,
                // while 23h left shows the max duration in hours instead.
                parkingSession.durationLeft.standardHours <= 22 -> {
                    // Formatted in 24-hour form with the device's default locale and time zone.
                    val parkingSDF = SimpleDateFormat("HH:mm")
                    (findCachedView(R.id.maxTimeTv) as NightmodeTextView).text = context.getString(2131953219,
                        parkingSDF.format(parkingSession.details.timeAutoStop))
                }
                else -> (findCachedView(R.id.maxTimeTv) as NightmodeTextView).text = context.getString(2131953218,
                    maxDuration.standardHours)
            }

            // Show parking session stopping UI
            (findCachedView(R.id.startParkingButton) as? MultiButton)?.visibility = View.GONE
            (findCachedView(R.id.stopParkingButton) as? MultiButton)?.visibility = View.VISIBLE
            (findCachedView(R.id.maxTimeTv) as NightmodeTextView).visibility = View.VISIBLE
            (findCachedView(R.id.warningTv) as? NightmodeTextView)?.visibility = View.GONE

            (findCachedView(R.id.viewLicenseplateArrow) as ImageView).rotateOpen()

            // Runs when the expand animation ends.
            val onParkingLogExpanded = {
                sessionListener?.onExpanded()
            }
            // Expand the passed time layout vertically
            val passedTime = findCachedView(R.id.passedTime) as RelativeLayout
            // Before the first layout the parent has no width yet, and the width is left open.
            val passedTimeParent = passedTime.parent as View
            // Example: a 360 px parent with 16 px padding on each side gives an exact width of
            // 328; an unlaid parent of width 0 gives -32, so the width is measured unspecified.
            val passedTimeWidth = passedTimeParent.width - passedTimeParent.paddingLeft - passedTimeParent.paddingRight
            passedTime.measure(
                if (passedTimeWidth > 0) View.MeasureSpec.makeMeasureSpec(passedTimeWidth, View.MeasureSpec.EXACTLY) else View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // Natural height of the panel at that width, which is the animation's end value.
            val measuredHeight = passedTime.measuredHeight
            val anim = ValueAnimator.ofInt(0, measuredHeight)
            // Height is set to 0 before the panel is made visible so it does not first appear at
            // full size.
            passedTime.layoutParams.height = 0
            passedTime.visibility = View.VISIBLE
            anim.addUpdateListener {
                // Each frame applies the animated height and requests a new layout.
                passedTime.layoutParams.height = it.animatedValue as Int
                passedTime.requestLayout()
            }
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onParkingLogExpanded()
                }
            })
            // The duration grows with the height, so tall and short panels expand at a similar
            // pace.
            anim.duration = DimenUtils.durationForHeight(measuredHeight)
            anim.start()

            (findCachedView(R.id.licensePlateLayout) as ConstraintLayout).setOnClickListener(null)

            // The plate view shows the plate stored in the session's details, not the one selected
            // on this screen.
            val plate = LicensePlateStore.getLicensePlateEntity(context, parkingSession.details.licensePlate)
            (findCachedView(R.id.licensePlateView) as LicensePlateView).setLicensePlate(plate)

            //Start ticker to update session label
            sessionTicker.start(parkingSession.timeStart, { hours, minutes, seconds ->
                this@ParkingZoneLicensePlateFragment.findCachedView(R.id.hoursMinutesLabel)?.let { (it as NightmodeTextView).text = "$hours:$minutes" }
                this@ParkingZoneLicensePlateFragment.findCachedView(R.id.secondsLabel)?.let { (it as NightmodeTextView).text = seconds }
            })

            // The handler reacts only to updates without an active session that arrive while the
            // fragment is still added.
            val subscription = bus4411Update.a(object : Action1<Parking4411Update> {
                override fun call(update: Parking4411Update) {
                    if (update.activeParkingSession == null && isAdded) {
                        // Show parking session starting UI
                        (findCachedView(R.id.startParkingButton) as? MultiButton)?.visibility = View.VISIBLE
                        (findCachedView(R.id.warningTv) as? NightmodeTextView)?.visibility = View.VISIBLE
                        (findCachedView(R.id.stopParkingButton) as? MultiButton)?.visibility = View.GONE

                        (findCachedView(R.id.viewLicenseplateArrow) as ImageView).rotateClosed()

                        val onParkingLogCollapsed = {
                            sessionListener?.onExpanded()
                        }
                        // Collapse the passed time layout vertically
                        val collapsingView = findCachedView(R.id.passedTime) as RelativeLayout
                        // Collapse starts from the height of the panel's last measure.
                        val collapsingHeight = collapsingView.measuredHeight
                        val collapseAnim = ValueAnimator.ofInt(collapsingHeight, 0)
                        collapseAnim.addUpdateListener {
                            collapsingView.layoutParams.height = it.animatedValue as Int
                            collapsingView.requestLayout()
                        }
                        collapseAnim.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The panel is hidden only after it has shrunk to zero height.
                                collapsingView.visibility = View.GONE
                                onParkingLogCollapsed()
                            }
                        })
                        collapseAnim.duration = DimenUtils.durationForHeight(collapsingHeight)
                        collapseAnim.start()

                        // The clock stops before the plate UI is rebuilt in start mode.
                        sessionTicker.stop()

                        refreshLicensePlateUi(context)

                        // The handler then removes its own subscription, so a second ending update
                        // does not replay the collapse.
                        this@ParkingZoneLicensePlateFragment.sessionSubscription?.let { removeSubscription(it) }
                    }
                }
            })
            // Registered with the fragment's subscriptions and remembered for later removal.
            addSubscription(subscription)
            sessionSubscription = subscription
        } else {
            //No active parking session
            (findCachedView(R.id.maxTimeTv) as NightmodeTextView).visibility = View.GONE

            // Drops any subscription left from an earlier resume that showed an active session.
            sessionSubscription?.let { removeSubscription(it) }

            refreshLicensePlateUi(context)
        }
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * On a miss the id is looked up in getView() and the result is stored. Without a view it
     * returns null and caches nothing.
     */
    private fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![viewId]
        if (view == null) {
            view = getView() ?: return null

            view = view!!.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    companion object {
        @JvmField
        val defaultIndex = 0

        @JvmStatic
        fun startParking(fragment: ParkingZoneLicensePlateFragment, context: Context,
                         location: Parking4411Location, plate: Parking4411LicensePlate?) {
            (fragment.findCachedView(R.id.startParkingButton) as? MultiButton)?.showLoading()
            // Shows the loading state on the start button, then sends the zone code, plate and
            // location. The callback clears startFlag.
            Parking4411Service.getInstance(context).startParkingSessionFM(context, fragment.startFlag, location.code, null, plate, location,
                { _, _ -> fragment.startFlag = false })
        }

        @JvmStatic
        fun stopParking(fragment: ParkingZoneLicensePlateFragment, context: Context) {
            (fragment.findCachedView(R.id.stopParkingButton) as? MultiButton)?.showLoading()
            // Same pattern as startParking, using the stop button and stopFlag.
            Parking4411Service.getInstance(context).stopCurrentParkingSessionFM(context, fragment.stopFlag,
                { _, _ -> fragment.stopFlag = false })
        }
    }

    /**
     * onExpanded is called here when the expand animation ends and when the collapse animation
     * ends.
     */
    interface ParkingSessionListener {
        fun onExpanded()
        fun onSessionChanged(session: Parking4411Session)
    }
}
