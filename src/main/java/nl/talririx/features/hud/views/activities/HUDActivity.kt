/*
 * Runs the full-screen heads-up driving screen. It shows the current and maximum speed, a report
 * banner with verify and rate buttons, a progress background and toasts, all driven by LiveData on
 * DriveReportViewModel. Speed readings arrive through invoke, because the activity registers
 * itself as an observer of the SpeedTracker in onStart. Event-bus subscriptions feed the view
 * model only between onResume and onPause. onCreate wires every observer and click listener once
 * and then picks the small or centre speed layout after the first layout pass.
 */
package nl.talririx.features.hud.views.activities

import hud.HudDeviceManager
import app.eventbus.SubscriptionGroup
import app.eventbus.EventBusSubscription
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.WindowCompat
import text.Analytics
import android.animation.ValueAnimator
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import animation.HudAnimations
import app.hud.destinations.HudMenuSheet
import kotlinx.coroutines.launch
import app.location4.getSpeedLocation
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.databinding.ActivityHudBinding
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import nl.talririx.fmcore.models.eventbuses.NavigationBus
import nl.talririx.models.eventbuses.ReportedBus
import nl.talririx.models.eventbuses.busDeviceButton
import nl.talririx.parking.domain.bus.bus4411Update
import app.notification.PreferenceKeys
import reportservice.ReportServiceEvents
import app.location.cache.RoadInfo
import app.location.cache.RoadWarningState
import app.route.AppRouteService as RouteService
import app.country.LazyServices
import warning.dataWarningStateBus
import app.callbacks2.DispatchLambda
import iq.busGPSConnection
import app.services.ServiceLocator
import speed.SpeedTracker
import speeding.SpeedingMonitor
import app.drive.report.DriveReportViewModel
import app.util.runWhenLaidOut
import common.hideSystemBars

/**
 * Implements a function of NotificationPayload so the activity itself can be passed to
 * speedMonitor.registerObserver in onStart.
 */
class HUDActivity : BaseViewBindingActivity<ActivityHudBinding>(), (SpeedTracker.NotificationPayload) -> Unit {

    /**
     * Kept so that onUserInteraction can restart its refresh timer and the reportMenuVisible
     * observer can dismiss it; onStop drops the reference.
     */
    private var dialog: HudMenuSheet? = null
    /**
     * Cancelled and set back to null each time isSending turns false.
     */
    var animator: ValueAnimator? = null
    val viewModel: DriveReportViewModel by viewModels()
    /**
     * Looked up from ServiceLocator on first use, which is either the isSoundEnabled observer or
     * onStart.
     */
    private val speedMonitor: SpeedTracker by lazy { ServiceLocator.speedMonitor }
    /**
     * Built on the first currentReport change; its getStateForReport supplies the banner text
     * shown by showStatusText.
     */
    private val bindingLazy by lazy { DriveReportUIEvent4466(this) }
    /**
     * Bound to the main looper, so the delayed menu opening runs on the UI thread; onStop removes
     * all of its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays true until 500 ms after onCreate; while it is true, toggleSpeedViews switches layouts
     * at once instead of animating.
     */
    var simpleTransitions: Boolean = true
    /** The bus subscriptions made while the screen is resumed. */
    private val subscriptionList = SubscriptionGroup()
    /** Subscriptions the screen also keeps apart from subscriptionList. */
    private val trackedSubscriptions = ArrayList<EventBusSubscription>()

    /**
     * Ways the HUD can be opened automatically, each paired with a fixed description string.
     */
    enum class AutoStartMode(val description: String) {
        MANUAL("manual"),
        AUTOSTART_WHEN_DRIVING("openWhenDriving"),
        AUTOSTART_WHEN_OPENING("openWhenAppStarts"),
        AUTOSTART_WHEN_FM_DEVICE("openWhenConnectedToFmDevice"),
        AUTOSTART_WHEN_ANDROID_AUTO("openWhenConnectedToAndroidAuto")
    }

    /**
     * Current-speed payloads update the speed text and its colour, and any other kind updates the
     * no-limit marker or the max-speed text. postValue hands each value to the main thread, so
     * this can be called from a background thread.
     */
    override fun invoke(speed: SpeedTracker.NotificationPayload) {
        val viewModel = viewModel
        val kind = speed.kind
        if (kind == SpeedTracker.SpeedKind.CURRENT_SPEED) {
            viewModel.countLive.postValue(speed.value)
            val tracker = speedMonitor
            // The limit only counts while RoadWarningState.roadWarningShown is set; otherwise
            // warning ends up null and the colour is cleared.
            val limit = if (RoadWarningState.roadWarningShown) tracker.limit else null
            val maxSpeed = tracker.maxSpeed
            // Example: limit 60 with maxSpeed 50 gives true, records speeding and colours the
            // text; limit 50 with maxSpeed 50 gives false; a null for either value gives null.
            val warning = if (limit != null && maxSpeed != null) {
                if (kind == SpeedTracker.SpeedKind.CURRENT_SPEED && limit > maxSpeed) {
                    SpeedingMonitor.onSpeeding()
                    true
                } else {
                    false
                }
            } else {
                null
            }
            // A null colour makes the observer fall back to white through setCountTextColor.
            viewModel.codeLive.postValue(
                if (warning ?: false) ContextCompat.getColor(
                    viewModel.getApplication<Application>(),
                    R.color.warning_color
                ) else null
            )
        } else {
            // When a road speed limit is known and the vehicle profile is not marked
            // alwaysHasASpeedLimit, the no-limit marker is shown and messageLive keeps its
            // previous value; otherwise the marker hides and the payload becomes the max-speed
            // text.
            if (RoadInfo.hasSpeedLimit && !viewModel.vehicleProfile.alwaysHasASpeedLimit) {
                viewModel.isErrorLive.postValue(true)
            } else {
                viewModel.isErrorLive.postValue(false)
                viewModel.messageLive.postValue(speed)
            }
        }
    }

    /**
     * Example: "Road works ahead" has 3 words and 16 characters, so it gets two lines; "Slow
     * traffic" has 12 characters, so it gets one line; "Police" gets one line.
     */
    fun showStatusText(text: String){
        // Two lines for text with line breaks or for longer text of several words
        val hasBreaks = (text.contains(System.lineSeparator())) ||
            ( text.split(" ").size>1 && text.length > 15)
        val maxlines = if (hasBreaks) 2 else 1
        (binding as ActivityHudBinding).report.reportTypeText.maxLines = maxlines
        (binding as ActivityHudBinding).report.reportTypeText.text = text
    }

    /** [showStatusText] under the name the report banner's handler (androidx.room.k) calls. */
    fun setReportText(text: String) = showStatusText(text)

    /** Enables or disables the HUD's test controls (a report being shown disables them). */
    fun setControlsEnabled(enabled: Boolean) {
        // Only the six test buttons change; the report's own verify and rate buttons keep their
        // state.
        val binding = binding as ActivityHudBinding
        listOf(binding.navigationTest, binding.reportTest, binding.toastTest, binding.reportTestVerify, binding.reportTestProgress, binding.reportTestThanks)
            .forEach { it.isEnabled = enabled }
    }

    /** The HUD keeps the screen on and draws over the whole screen, without system bars. */
    private fun setupWindow() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Lays the content out behind the system bars so the HUD can use the whole display.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        hideSystemBars()
    }

    /** A transparent window background, or the HUD's black one. */
    private fun setUseTransparentBackground(transparent: Boolean) {
        window.setBackgroundDrawable(ColorDrawable(if (transparent) Color.TRANSPARENT else Color.BLACK))
    }

    /** The warning colour, or white again when there is none. */
    private fun TextView.setCountTextColor(color: Int?) {
        // Named as an extension so both speed TextViews share the same white fallback.
        setTextColor(color ?: Color.WHITE)
    }

    /**
     * The inflated binding is reached everywhere else by casting the base class's binding.
     */
    override fun createBinding(): ActivityHudBinding {
        return ActivityHudBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupWindow()
        setUseTransparentBackground(false)
        window.setNavigationBarColor(Color.BLACK)
        super.onCreate(savedInstanceState)

        val binding = binding as ActivityHudBinding

        viewModel.isTimerRunning.observe(this) { running ->
            binding.backgroundProgress.isVisible = running
        }
        // Both layouts get the same text, so whichever one is visible is up to date; a null speed
        // clears the text.
        viewModel.countLive.observe(this) { speed ->
            binding.smallSpeed.currentSpeed.text = speed?.toString()
            binding.centerSpeed.currentCenterSpeed.text = speed?.toString()
        }
        viewModel.codeLive.observe(this) { code ->
            binding.smallSpeed.currentSpeed.setCountTextColor(code)
            binding.centerSpeed.currentCenterSpeed.setCountTextColor(code)
        }
        // Copies the sound setting into the speed monitor's notification config.
        viewModel.isSoundEnabled.observe(this) { soundEnabled ->
            speedMonitor.notificationConfig.resetSoundEnabled = soundEnabled
        }
        viewModel.reportLive.observe(this) { report ->
            binding.report.root.isVisible = report != null
        }
        // messageLive holds the whole payload, but only its value is displayed, in both layouts.
        viewModel.messageLive.observe(this) { maxSpeed ->
            binding.smallSpeed.maxSpeedView.text = maxSpeed?.value?.toString()
            binding.centerSpeed.maxCenterSpeedView.text = maxSpeed?.value?.toString()
        }
        // Only a true value shows the marker; false or null hides it.
        viewModel.isErrorLive.observe(this) { noLimit ->
            binding.smallSpeed.noLimit.isVisible = noLimit == true
            binding.centerSpeed.noLimitCenter.isVisible = noLimit == true
        }
        // The text is fetched in a coroutine on lifecycleScope, which runs on the main thread and
        // is cancelled when the activity is destroyed.
        viewModel.currentReport.observe(this) { currentReport ->
            lifecycleScope.launch {
                showStatusText(bindingLazy.getStateForReport(currentReport))
            }
        }
        viewModel.isLocked.observe(this) { lock ->
            binding.report.rateButton.isEnabled = !lock
        }
        viewModel.pendingDialogData.observe(this) { pending ->
            binding.report.thanks.isVisible = pending
        }
        // When sending ends, the progress button hides and any running animation is stopped.
        viewModel.isSending.observe(this) { isSending ->
            binding.reportTestProgress.isVisible = isSending
            if (!isSending) {
                animator?.cancel()
                animator = null
            }
        }
        // Only true plays the buzzer; false is ignored.
        viewModel.isPlayingSound.observe(this) { state ->
            if (state) viewModel.playBuzzer()
        }
        viewModel.isDismissed.observe(this) { dismissed ->
            if (dismissed) finish()
        }
        viewModel.isRatingShown.observe(this) { shown ->
            binding.report.ratingContainer.isVisible = shown
        }
        // A sent report closes the report menu (ResultHandler kind 13).
        viewModel.reportMenuVisible.observe(this) { visible ->
            if (!visible) dialog?.dismiss()
        }
        viewModel.isVisible.observe(this) { visible ->
            binding.reportTestVerify.isVisible = visible
        }
        // Drive-state changes switch between the centre and small speed layouts.
        viewModel.isDrivingData.observe(this) { driving ->
            toggleSpeedViews(driving)
        }
        viewModel.progressLive.observe(this) {
            // A null progress value is drawn as 0 against viewModel.maxProgress.
            binding.backgroundProgress.setProgress(it ?: 0f, viewModel.maxProgress)
        }
        viewModel.isHighlighted.observe(this) {
            binding.report.root.isSelected = it
        }
        viewModel.isExpanded.observe(this) {
            binding.report.distanceText.isVisible = it
        }
        viewModel.warningLive.observe(this) { message ->
            binding.toast.show(message)
        }

        // The test buttons call straight into the view model and are switched on or off together
        // by setControlsEnabled.
        binding.navigationTest.setOnClickListener { viewModel.testNavigation() }
        binding.reportTest.setOnClickListener { viewModel.testReport() }
        binding.toastTest.setOnClickListener { viewModel.testToast() }
        binding.reportTestVerify.setOnClickListener { viewModel.testReportVerify() }
        binding.reportTestProgress.setOnClickListener { viewModel.testReportProgress() }
        binding.reportTestThanks.setOnClickListener { viewModel.testReportThanks() }
        binding.report.verifyNegativeButton.setOnClickListener { viewModel.negativeReport() }
        binding.report.verifyPositiveButton.setOnClickListener { viewModel.positiveReport() }
        binding.report.rateButton.setOnClickListener { viewModel.onRateClicked() }
        binding.toast.onToastClosed = { viewModel.onToastClosed() }
        // A tap on the background goes to the view model.
        binding.root.setOnClickListener { viewModel.onScreenClicked() }

        // Counts HUD openings and stamps the opening time; onStop uses lastHmpTime to add the
        // visible duration to lastSpeedCamTime.
        RoadWarningState.passedCount += 1
        RoadWarningState.lastHmpTime = System.currentTimeMillis()

        // A missing extra, or a null intent, logs the source as null.
        val source = intent?.getStringExtra("extra_open_reason")
        Analytics.logEvent(
            this,
            "focus_mode_started",
            StringParam("withActiveRoute", RouteService.getInstance(this).isStarted.toString()),
            StringParam("source", source)
        )

        // Animate speed view changes only once the screen has settled
        binding.root.postDelayed({ simpleTransitions = false }, 500L)

        // The starting layout follows the stored drive state: DRIVING picks the centre layout and
        // any other state picks the small one.
        binding.root.runWhenLaidOut {
            toggleSpeedViews(RoadWarningState.driveState == DriveState.DRIVING)
        }
    }

    private fun onLocationUpdate(location: Location) {
        viewModel.onLocationUpdate(location)
    }

    override fun onResume() {
        super.onResume()
        // Every subscription is added on each resume and all are dropped in onPause, so the buses
        // reach the view model only while the screen is resumed. A subscription added here without
        // going into subscriptionList would keep delivering, and would be duplicated after the
        // next resume.
        subscriptionList.addSubscription(NavigationBus.busNewDirection().subscribe { direction ->
            viewModel.onNewDirection(direction)
        })
        subscriptionList.addSubscription(getSpeedLocation().subscribe(::onLocationUpdate))
        subscriptionList.addSubscription(AppNotificationBus.BusAlertedReports.subscribe { report ->
            viewModel.onAlertedReport(report)
        })
        // The data-warning level: a warning shows the data toast, none removes it.
        subscriptionList.addSubscription(dataWarningStateBus.subscribe { event ->
            DispatchLambda(this, 8)(event)
        })
        subscriptionList.addSubscription(busGPSConnection.subscribe { event ->
            viewModel.onReportCacheEvent(event)
        })
        subscriptionList.addSubscription(ReportServiceEvents.bus.subscribe { event ->
            viewModel.onReportServiceEvent(event)
        })
        subscriptionList.addSubscription(AppNotificationBus.BusNotificationEvent.subscribe { event ->
            viewModel.onNotificationEvent(event)
        })
        // This subscription goes into both collections. onPause ends it through subscriptionList,
        // while trackedSubscriptions grows by one entry on each resume.
        val reportedSubscription = ReportedBus.busUserReported.subscribe { model ->
            viewModel.onUserReported(model)
        }
        trackedSubscriptions.add(reportedSubscription)
        subscriptionList.addSubscription(reportedSubscription)
        subscriptionList.addSubscription(DriveStateBus.busDriveStateChanged.subscribe { event ->
            viewModel.onDriveStateChanged(event)
        })
        subscriptionList.addSubscription(bus4411Update.subscribe { event ->
            viewModel.onParkingUpdate(event)
        })
        subscriptionList.addSubscription(busDeviceButton.subscribe { event ->
            viewModel.onDeviceButton(event)
        })
    }

    override fun onPause() {
        super.onPause()
        // Undoes everything that onResume subscribed.
        subscriptionList.unsubscribeAll()
    }

    override fun onStart() {
        super.onStart()
        // The device manager is marked active while the screen is started, and onStop clears it.
        HudDeviceManager.getInstance(this).active = true
        speedMonitor.registerObserver(this)
        // Only when the hudOpenedFirstTime preference is true does the menu sheet open, 500 ms
        // after start. Earlier posts are removed first, so quick restarts never queue two sheets.
        if (PreferenceKeys.hudOpenedFirstTime.getBoolean(this)) {
            handler.removeCallbacksAndMessages(null) // remove what we had before
            handler.postDelayed({
                // The sheet's close callback dismisses it, and its last callback clears the
                // direction through onNewDirection(null).
                dialog = HudMenuSheet(this, { dialog?.dismiss() }, null, { viewModel.onNewDirection(null) }).also { it.show() }
            }, 500L)
        }
    }

    override fun onStop() {
        super.onStop()
        HudDeviceManager.getInstance(this).active = false
        speedMonitor.subscription.dispose()
        // Example: opened at 10000 ms and stopped at 70000 ms adds 60000 to lastSpeedCamTime.
        RoadWarningState.lastSpeedCamTime += System.currentTimeMillis() - RoadWarningState.lastHmpTime
        // IDLE and IDLE_WHILE_DRIVING both log "notDriving", and any other state logs "notSet".
        val source = when(RoadWarningState.driveState) {
            DriveState.DRIVING -> "driving"
            DriveState.IDLE, DriveState.IDLE_WHILE_DRIVING -> "notDriving"
            else -> "notSet"
        }
        Analytics.logEvent(this, "focus_mode_closed", StringParam("drivingState", source))
        // Cancels a menu opening that has not run yet and drops the sheet reference, so
        // onUserInteraction no longer reaches it.
        handler.removeCallbacksAndMessages(null)
        dialog = null
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // A touch restarts the refresh timer only while the sheet is showing; a closed or absent
        // sheet is left alone.
        dialog?.let {
            if (it.isShowing) {
                it.startRefreshTimer()
            }
        }
    }

    /**
     * Switches only when the target layout is not already visible, so repeated calls with the same
     * value do nothing.
     */
    fun toggleSpeedViews(driving: Boolean) {
        val binding = binding as ActivityHudBinding
        val smallSpeed = binding.smallSpeed
        val centerSpeed = binding.centerSpeed
        val smallMax = smallSpeed.maxSpeedView
        val smallCurrent = smallSpeed.currentSpeed
        val smallRoot: View = smallSpeed.root
        val centerMax = centerSpeed.maxCenterSpeedView
        val centerCurrent = centerSpeed.currentCenterSpeed
        val centerRoot: View = centerSpeed.root
        if (driving) {
            if (centerRoot.visibility != View.VISIBLE) {
                if (simpleTransitions) {
                    centerRoot.visibility = View.VISIBLE
                    smallRoot.visibility = View.GONE
                } else {
                    // The animated path moves the current and max views into the centre layout.
                    // The centre root becomes visible and the small root hides in the end
                    // callbacks of the two animations.
                    HudAnimations.moveToView(smallCurrent, centerCurrent) { binding.centerSpeed.root.visibility = View.VISIBLE }
                    HudAnimations.moveToView(smallMax, centerMax) { binding.smallSpeed.root.visibility = View.GONE }
                }
            }
        } else if (smallRoot.visibility != View.VISIBLE) {
            if (simpleTransitions) {
                centerRoot.visibility = View.GONE
                smallRoot.visibility = View.VISIBLE
            } else {
                // The same move in reverse: the small root becomes visible and the centre root
                // hides once the animations finish.
                HudAnimations.moveToView(centerCurrent, smallCurrent) { binding.smallSpeed.root.visibility = View.VISIBLE }
                HudAnimations.moveToView(centerMax, smallMax) { binding.centerSpeed.root.visibility = View.GONE }
            }
        }
    }

    override fun startActivity(intent: Intent?) {
        intent?.let {
            // Every activity started from here carries the view model's parkingSession under this
            // key; a null intent is passed on unchanged.
            it.putExtra("Parking4411TransactionSummary", viewModel.parkingSession)
        }
        super.startActivity(intent)
    }
}
