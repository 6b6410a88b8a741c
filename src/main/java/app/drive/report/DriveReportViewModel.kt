package app.drive.report

import app.drararex.main.TalveRaDeferredAction as TimeoutAction
import android.app.Application
import android.location.Location
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.callbacks5.DispatchAction
import app.core.AppPrefs
import app.core.DeviceIds
import di.ColorScheme
import di.WarningLevel
import app.dispatch3.SwitchedAction
import shared.app.ui.fragments.signal.SignalUserAction as ReportAction
import rennorel.RennoRelLevel
import app.location.cache.LocationCache
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.parking.domain.model.Parking4411Session
import app.report.DisplaySurface
import app.report.RateReportManager
import app.routing.NavigationDirection
import app.services.ServiceLocator
import speed.SpeedTracker
import app.hud.HudToastConfig
import norsavex.AppGlobals
import app.util.gpsPathOf
import android.media.AudioManager
import androidx.fragment.app.FragmentActivity
import app.confirmation.ConfirmationBottomSheet
import app.parking.ParkingStopHandler
import app.callbacks2.BottomSheetCallbacks
import app.pro.pricing.DispatchingLambda
import android.media.ToneGenerator
import app.route.AppRouteService
import location.LocationUtil
import nl.talririx.TalririxApplication
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.managers.test.TestManager
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.parking.domain.bus.Parking4411Update
import nl.talririx.services.parking.Parking4411Service
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class DriveReportViewModel(application: Application) : AndroidViewModel(application), ParkingStopHandler {

    val countdownTimer = WarningCountdownTimer()
    var isCountingDown = false
    var driveState: DriveState = DriveState.defaultState()
    var currentLocation: Location? = null
    val pendingDialog = MutableLiveData<NavigationDirection<Any, Any, Any>?>(null)
    val pendingDialogObservable = pendingDialog
    @JvmField
    val currentReport = MutableLiveData<BaseReport?>(null)
    val currentReportObservable = currentReport
    val reportLive = MutableLiveData<BaseReport?>(null)
    val reportLiveObservable = reportLive
    /** The report the HUD's report overlay shows (androidx.room.c's progress branch reads it). */
    val currentHudReportLiveData: MutableLiveData<BaseReport?> get() = reportLive
    /** The HUD's report overlay is up (HUDActivity shows binding.report while reportLive holds a report). */
    val isHUDOverlayEnabled: Boolean get() = reportLive.value != null
    /** Distances are shown in metric units; DistanceFormats knows only metres and kilometres. */
    val isMetric: Boolean get() = true
    /** The distance can be shown: both the user's location and the current report's are known. */
    val showDistance: Boolean get() = currentLocation != null && currentReport.value?.location != null
    /** Metres from the user's location to the current report's, 0 when either is unknown. */
    val distance: Float get() {
        val target = currentReport.value?.location ?: return 0f
        return currentLocation?.distanceTo(target) ?: 0f
    }
    var isRatingHandled = false
    @JvmField
    val isRatingShown = MutableLiveData(false)
    val isRatingShownObservable = isRatingShown
    /** Posted true when the HUD screen is tapped. */
    @JvmField val clicked = MutableLiveData<Boolean>()
    var warnings: ArrayList<HudToastConfig> = ArrayList()
        private set
    val isSending = MutableLiveData(false)
    val isSendingObservable = isSending
    val isPlayingSound = MutableLiveData(false)
    val isPlayingSoundObservable = isPlayingSound
    val isDismissed = MutableLiveData(false)
    /** Marks the drive report as dismissed (the HUD close action, ClickHandler). */
    fun setDismissed(dismissed: Boolean) = isDismissed.postValue(dismissed)
    val isDismissedObservable = isDismissed
    var isActive = true
    var selectedIndex = 0

    val isSoundEnabled = MutableLiveData(false)
    val isSoundEnabledObservable = isSoundEnabled

    val isTimerRunning = MutableLiveData(true)

    var isPlateEditing = false
    val progressLive = MutableLiveData<Float?>(null)
    val progressObservable = progressLive

    val isLocked = MutableLiveData(false)
    val isLockedObservable = isLocked
    val isVisible = MutableLiveData(false)
    /** The HUD's report menu is open; a sent report closes it (ResultHandler kind 13). */
    val reportMenuVisible = MutableLiveData(false)

    val countLive = MutableLiveData<Int?>(null)
    val countObservable = countLive

    val warningLive = MutableLiveData<HudToastConfig?>(null)
    val warningObservable = warningLive

    val messageLive = MutableLiveData<SpeedTracker.NotificationPayload?>(null)
    val messageObservable = messageLive

    val isErrorLive = MutableLiveData<Boolean?>(null)
    val isErrorObservable = isErrorLive

    val codeLive = MutableLiveData<Int?>(null)
    val codeObservable = codeLive

    @JvmField
    val textLive = MutableLiveData<String?>(null)
    val textObservable = textLive

    val isHighlighted: MutableLiveData<Boolean> = MutableLiveData(false)
    val isHighlightedObservable = isHighlighted

    val isExpanded: MutableLiveData<Boolean> = MutableLiveData(false)
    val isExpandedObservable = isExpanded

    val selectedIds = ArrayList<Int>()

    val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs [action] on the main thread after [delayMillis], through [handler] (removeCallbacksAndMessages drops it). */
    private fun runDelayedOnMain(delayMillis: Long, action: () -> Any?) {
        handler.postDelayed({ action() }, delayMillis)
    }

    val maxProgress = 100.0f

    var warningType = WarningLevel.NO_WARNING

    var parkingSession: Parking4411Session? = null

    var gpsSource = ColorScheme.GPS

    val vehicleProfile: BaseVehicleProfile = ServiceLocator.getConfigurationManager().getActiveVehicle()

    val locationWatcher by lazy(AppGlobals(this, 7))

    /** The route running when the HUD opened; the HUD's test button stops it and clears this (WrongWayClickListener kind 2). */
    val activeRoute = MutableLiveData(AppRouteService.getInstance(application).getCurrentRoute())

    /** The focus-mode stop-parking sheet: the one norsavex.AppGlobals kind 7 builds ([locationWatcher]). */
    override val confirmationSheet = lazy { locationWatcher as ConfirmationBottomSheet }

    /** Sent as the stop request's first try; a failed first try clears it and retries once. */
    override var forceStop = true

    init {
        isTimerRunning.postValue(true)
    }

    /**
     * A passed report runs the rating flow (the driver is asked whether it is still there); a rated
     * one is dismissed with the thanks shown.
     */
    fun handleEvent(action: ReportAction, isDispatched: Boolean) {
        when (action) {
            ReportAction.USER_PASSED_REPORT -> {
                // This branch runs once per report. setCurrentReport(null) resets isRatingHandled.
                if (currentReport.value != null && !isRatingHandled) {
                    isRatingHandled = true
                    val report = currentReport.value
                    if (currentReport.value?.isReportRateable() == true) {
                        isRatingShown.postValue(true)
                        var showConfirmation = true
                        if (currentReport.value?.isSpeedCam() == true) {
                            val speedCam = currentReport.value as? SpeedCam
                            // A speed camera corrected within the last 30 days is not asked about again
                            var isLoggedReport = false
                            val id = speedCam?.id
                            if (id != null) {
                                // Corrections are kept as a JSON map from camera id to a
                                // millisecond timestamp string.
                                val reports = AppPrefs.speedcamCorrectionMap.read(getApplication<Application>())
                                val reportsMap = DeviceIds.parseJsonMap(reports)
                                val timestamp = reportsMap[id]
                                if (timestamp != null) {
                                    try {
                                        // abs() also counts timestamps ahead of the clock. One
                                        // corrected 31 days ago gives 31 > 30, so it is asked
                                        // about again.
                                        val isWithin30Days =
                                            abs(System.currentTimeMillis() - timestamp.toLong()) <= TimeUnit.DAYS.toMillis(
                                                30
                                            )
                                        if (isWithin30Days) isLoggedReport = true
                                    } catch (e: NumberFormatException) {
                                        AppLogger.logError("Can't parse timestamp: $e")
                                    }
                                }
                            }
                            // A recently corrected camera is cleared without any prompt.
                            if (isLoggedReport) {
                                setCurrentReport(null)
                                showConfirmation = false
                            } else if (isDispatched) {
                                isPlayingSound.postValue(true)
                                handler.let { runDelayedOnMain(5000L, SwitchedAction(this, 3)) }
                                showConfirmation = false
                            }
                        }
                        if (showConfirmation) {
                            // Drops anything queued on this handler before the 10 s confirmation
                            // is scheduled.
                            handler.removeCallbacksAndMessages(null)

                            isSending.postValue(true)
                            isPlayingSound.postValue(false)
                            isDismissed.postValue(false)
                            textLive.postValue(getApplication<Application>().resources.getString(R.string.common_klopt_dit))
                            runDelayedOnMain(10000L, DispatchAction(this, 9))
                        }
                    }
                    // Independent of rateability, route-related reports with a GPS path add this
                    // warning.
                    if (report != null && report.gpsPathOf() != null && (report.isTrafficJam() || report.isRoadWorks() || report.isAvgSpeedCheck())) {
                        addWarning(HudToastConfig(R.string.vrooom, 0, 0, 0, 0, 126))
                    }
                }
            }

            ReportAction.USER_RATED_REPORT -> {
                isDismissed.postValue(true)
                isRatingShown.postValue(true)
                isPlayingSound.postValue(false)
                isSending.postValue(false)
                // Runs whether or not the rating flow ran.
                runDelayedOnMain(5000L, TimeoutAction(this, 10))
            }

            else -> {
                // Any other action clears the report.
                setCurrentReport(null)
            }
        }
    }

    /**
     * Posts only when the head changes. warningLive.value may still lag a postValue that has not
     * yet run.
     */
    fun setWarnings(warnings: ArrayList<HudToastConfig>) {
        this.warnings = warnings
        if (warningLive.value != warnings.firstOrNull()) warningLive.postValue(warnings.firstOrNull())
    }

    fun setCurrentReport(report: BaseReport?) {
        // Wrong-way driver reports are ignored outright, so the current report and UI flags stay
        // as they are.
        if (report?.isWrongWayDriver() == true) return
        currentReport.postValue(report)

        // Clearing resets every UI flag and the once-per-report rating guard.
        if (report == null) {
            isSending.postValue(false)

            textLive.postValue(null)

            isPlayingSound.postValue(false)

            isDismissed.postValue(false)

            isRatingShown.postValue(false)

            progressLive.postValue(0f)
            warningLive.postValue(null)
            isLocked.postValue(false)

            isRatingHandled = false
            isPlateEditing = false
        }
    }

    fun setPlate(text: String) {
        isPlateEditing = false
        isHighlighted.postValue(false)
        // Spaces are stripped, so "AB 12 CD" becomes "AB12CD".
        val plate = text.replace(" ", "")
        textLive.postValue(plate)
    }
    fun showWarning(state: RennoRelLevel) {
        // HudToastConfig is Java (no named arguments): the red day and night backgrounds, 88888 ms, the level's priority.
        addWarning(HudToastConfig(
            state.getText(),
            R.color.fm_red,
            R.color.fm_red,
             88888, state.getPriority(), 0
        ))
    }
    fun addWarning(
        newWarning: HudToastConfig,
    ) {
        // This is the same list as warnings, not a copy, so it is changed in place.
        val updatedList = warnings
        // A new data warning replaces earlier ones. A bad-GPS or no-GPS warning replaces either of
        // those, matched by text.
        if (newWarning.priority == RennoRelLevel.DATA_WARNING.getPriority()) {
            updatedList.removeAll { filter -> filter.priority == RennoRelLevel.DATA_WARNING.getPriority() }

        } else if (newWarning.priority == RennoRelLevel.BAD_GPS.getPriority() || newWarning.priority == RennoRelLevel.NO_GPS.getPriority()) {
            updatedList.removeAll { it.text == RennoRelLevel.BAD_GPS.getText() || it.text ==  RennoRelLevel.NO_GPS.getText() }
        }
        updatedList.add(newWarning)
        // sortWith is stable, so warnings of equal priority keep their insertion order.
        if (updatedList.size > 1) updatedList.sortWith(WarningPriorityComparator())
        setWarnings(updatedList)
    }

    /**
     * Ascending priority, so the lowest priority value sits first and is the one shown.
     */
    class WarningPriorityComparator : Comparator<HudToastConfig> {
        override fun compare(warning1: HudToastConfig, warning2: HudToastConfig): Int {
            return warning1.priority.compareTo(warning2.priority)
        }
    }

    fun rateReport(positive: Boolean) {
        val appContext = getApplication<Application>()
        val report = currentReport.value
        val location = LocationCache.lastLocation
        // The rating is sent only when both a report and a cached location exist.
        if (report != null && location != null) {
            RateReportManager.getInstance(appContext).rateReport(
                report,
                positive,
                DisplaySurface.HUD,
                location
            )
        }
        // The event is handled even if no rating was sent.
        handleEvent(ReportAction.USER_RATED_REPORT, true)
    }

    /** Whether the thanks text shows under the report (after the driver has rated or reported). */
    val pendingDialogData = MutableLiveData(false)

    /** Whether the driver is driving: the HUD then shows the large centre speed. */
    val isDrivingData = MutableLiveData(driveState == DriveState.DRIVING)

    /** A short beep asking the driver to confirm a report the device dispatched. */
    fun playBuzzer() {
        val tone = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100)
        tone.startTone(ToneGenerator.TONE_PROP_BEEP2, 300)
        handler.postDelayed({ tone.release() }, 400L)
        isPlayingSound.postValue(false)
    }

    // The HUD's test buttons.

    /** Drives the test route, or stops the route that is running. */
    fun testNavigation() {
        val app = getApplication<Application>()
        val routeService = AppRouteService.getInstance(app)
        if (!routeService.isStarted) {
            TestManager.driveTestRoute(app, 52.225479, 5.252238, 52.2403, 5.225176)
        } else {
            routeService.stopRoute(false)
        }
    }

    /** Shows a rateable sample incident, or clears the one that is showing. */
    fun testReport() {
        if (currentReport.value == null) {
            val incident = Incident()
            incident.id = "1"
            incident.gpsPath = emptyList()
            incident.setIncidentType(1)
            incident.isRateable = true
            setCurrentReport(incident)
            textLive.postValue("500 m")
            isRatingShown.postValue(true)
        } else {
            setCurrentReport(null)
            textLive.postValue(null)
            isRatingShown.postValue(false)
        }
    }

    fun testToast() {
        addWarning(HudToastConfig(R.string.test_hud, 0, 0, 0, 0, 126))
    }

    /** Shows or hides the verify buttons. */
    fun testReportVerify() {
        isRatingShown.postValue(isRatingShown.value != true)
    }

    /** Starts the 10 s countdown bar. */
    fun testReportProgress() {
        isCountingDown = true
        countdownTimer.start()
    }

    fun testReportThanks() {
        pendingDialogData.postValue(pendingDialogData.value != true)
    }

    fun negativeReport() = rateReport(false)

    fun positiveReport() = rateReport(true)

    fun onRateClicked() = handleEvent(ReportAction.USER_RATED_REPORT, true)

    /**
     * The shown toast is closed: the next warning in the list takes its place. A toast hidden
     * because no warning is posted (a cleared report posts none) drops nothing from the list.
     */
    fun onToastClosed() {
        if (warningLive.value != null && warnings.isNotEmpty()) warnings.removeAt(0)
        setWarnings(warnings)
    }

    /** A tap on the screen passes the shown report. */
    fun onScreenClicked() = handleEvent(ReportAction.USER_PASSED_REPORT, false)

    // What the HUD's bus subscriptions hand on.

    fun onLocationUpdate(location: Location) {
        currentLocation = location
    }

    @Suppress("UNCHECKED_CAST")
    fun onNewDirection(direction: NavigationDirection<*, *, *>?) {
        pendingDialog.postValue(direction as NavigationDirection<Any, Any, Any>?)
    }

    /** Only the first active report is shown; none clears it. */
    fun onAlertedReport(reports: Collection<AlertedReport>) {
        showReport(reports.firstOrNull { it.isActive }?.report)
    }

    /** Shows [report] as the current one (none: null) unless it already is (the HUD's alerted reports; DispatchingCallback's last kind). */
    fun showReport(report: BaseReport?) {
        if (report != currentReport.value) setCurrentReport(report)
    }

    /** A wrong-way driver alert switches the sound on; its removal switches it off. */
    fun onNotificationEvent(event: NotificationEvent?) {
        if (event == null || !event.report.isWrongWayDriver()) return
        when (event.notificationType.ordinal) {
            0, 3 -> isPlayingSound.postValue(true)
            2 -> isPlayingSound.postValue(false)
        }
    }

    /** A passed report shows the HUD's report panel. */
    fun onReportServiceEvent(report: BaseReport?) {
        reportLive.postValue(report)
    }

    fun onUserReported(reported: Boolean) {
        pendingDialogData.postValue(reported)
    }

    /**
     * Driving off close to the car while a parking session runs asks whether to stop it; the
     * new state is kept either way.
     */
    fun onDriveStateChanged(state: DriveState) {
        val justExitingVehicle = driveState != DriveState.DRIVING
        var closeToParking = false
        val currentLoc = LocationCache.lastLocation
        Parking4411Service.getInstance(getApplication()).getActiveParkingSessionLocation()?.let {
            if (currentLoc != null && LocationUtil.isWithinDistance(currentLoc, it.location, 1000)) {
                closeToParking = true
            }
        }
        if (parkingSession != null && state.isDriving && justExitingVehicle && closeToParking) {
            val sheet = locationWatcher as ConfirmationBottomSheet
            if (!sheet.isShowing) {
                (TalririxApplication.getCurrentActivity() as? FragmentActivity)?.let { activity ->
                    sheet.titleResId = R.string.parking_driving_detected
                    sheet.showSafely(activity)
                }
            }
        }
        driveState = state
        isDrivingData.postValue(state == DriveState.DRIVING)
    }

    /** The GPS state: a bad or lost signal shows its warning, a good one removes both. */
    fun onReportCacheEvent(source: ColorScheme) {
        if (gpsSource == source) return
        gpsSource = source
        when (source) {
            ColorScheme.GPS -> {
                warnings.removeAll { it.text == RennoRelLevel.BAD_GPS.getText() || it.text == RennoRelLevel.NO_GPS.getText() }
                setWarnings(warnings)
            }
            ColorScheme.BAD_GPS -> showWarning(RennoRelLevel.BAD_GPS)
            ColorScheme.NO_GPS -> showWarning(RennoRelLevel.NO_GPS)
        }
    }

    fun onParkingUpdate(update: Parking4411Update) {
        parkingSession = update.activeParkingSession
    }

    /** A device button rates the shown report (blue is positive) unless a rating is pending. */
    fun onDeviceButton(event: TalririxDeviceButtonEvent) {
        val report = currentReport.value ?: return
        val app = getApplication<Application>()
        if (!RateReportManager.getInstance(app).isRatingPending(report) && report.isReportRateable()) {
            rateReport(event.isBlueButton)
            if (!event.isFmTwo) BleDeviceManager.getInstance(app).playSound(AlarmSounds.CLUSTER_H) {}
        }
    }

    /**
     * Counts down 10 s in 1 s ticks.
     */
    inner class WarningCountdownTimer : CountDownTimer(10000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Progress rises from 0 to maxProgress. With 7000 ms left, 100 - 0.7 × 100 = 30.
            progressLive.postValue(maxProgress - ((millisUntilFinished.toFloat() / 10000.0f) * maxProgress))
        }

        override fun onFinish() {
            isCountingDown = false
            // Null marks a finished countdown, unlike the 0f posted on reset.
            progressLive.postValue(null)
        }

    }
}
