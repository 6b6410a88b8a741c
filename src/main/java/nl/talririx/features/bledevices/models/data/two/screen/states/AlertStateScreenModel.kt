/*
 * Decides which alert screen a two-button BLE device shows, and handles its buttons while an alert
 * is up. getScreen gives a current early-warning notification priority over everything else.
 * Failing that, it takes the first active alerted report from the notification bus, pushes that
 * report's max speed and delay or speed to the parent, and picks a warning, speed-limit,
 * average-speed, question or finish screen for it. Location updates subscribed in didBecomeActive
 * turn the distance travelled along a path report, or the distance left to a point report, into a
 * progress value scaled to 255. A button press either rates the active report once and shows a
 * two-second reply screen, or asks the parent to start a new report of the type stored for that
 * button.
 */
package nl.talririx.features.bledevices.models.data.two.screen.states

import android.content.Context
import android.location.Location

import androidx.preference.PreferenceManager

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.notification.PreferenceKeys
import app.notification3.AppNotificationService
import app.earlywarning.EarlyWarningService
import app.report.DisplaySurface
import app.report.RateReportManager
import app.navigation5.RouteRequestManager
import app.eventbus.EventBusSubscription
import app.location4.speedLocation
import app.util.ProgressCalculator
import app.util.currentValue
import app.util.distanceMeters
import app.util.gpsPathOf
import app.util.isNotEmpty
import app.util.maxSpeedOf
import location.LocationUtil

import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.data.two.screen.getWarningScreenInfo
import nl.talririx.features.bledevices.models.data.two.screen.base.TalririxTwoScreenModel
import nl.talririx.features.bledevices.models.data.two.screen.base.TalririxTwoScreenModelParent
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.features.bledevices.models.data.two.screen.getWarningScreen
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.fmcore.models.enums.ReportType
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus

class AlertStateScreenModel(
    context: Context,
    screenModelParent: TalririxTwoScreenModelParent
) : TalririxTwoScreenModel(context, screenModelParent) {

    override fun buttonPressed(buttonEvent: TalririxDeviceButtonEvent) {
        if (isDrivingTooFastInAvgSpeedCheck) return   // still too fast — ignore button during warning

        // Once a report is in ratedReports, any later press on it falls through to this new-report
        // branch until onStop clears the set.
        if (!isAllowedToRate || ratedReports.contains(activeReport)) {
            // still report a new one
            val buttonPreference =
                if (buttonEvent.isBlueButton) PreferenceKeys.fmTwoLeftButton else PreferenceKeys.fmTwoRightButton
            // The button's report type is stored as Gson JSON; when the key is missing, the JSON
            // of the preference's default value is parsed instead.
            val reportType = Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(buttonPreference.key, Gson().toJson(buttonPreference.defaultValue)), ReportType::class.java)
            screenModelParent.requestReportingOfType(reportType)
            return
        }

        activeReport?.let {
            // The report is marked rated before any of the checks below, so a second press never
            // rates it again, even when no rating was sent.
            ratedReports.add(it)

            val gpsPath: Collection<LatLng>? = it.gpsPathOf()
            if (gpsPath.isNullOrEmpty()) {
                // A rated report without a GPS path is deactivated right away
                AppNotificationService.getInstance(context).deactivateReport(it)
            }
            val rateReportManager = RateReportManager.getInstance(context)

            if (it.isReportRateable() && !rateReportManager.isRatingPending(it)) {
                // Without a cached last location the rating call is skipped, but the sound and the
                // reply screen below still follow.
                LocationCache.lastLocation?.let { itLocation ->
                    rateReportManager.rateReport(
                        it,
                        buttonEvent.isBlueButton,
                        DisplaySurface.FM_TWO,
                        itLocation,
                        false,
                        null
                    )
                }
            }

            screenModelParent.playAlarmSound(AlarmSounds.CLUSTER_H)
            if (buttonEvent.isBlueButton) {
                // A blue press shows the confirmation screen when the question screen was up,
                // otherwise THANKS; the screen is null if the report has no warning screen info.
                screenModelParent.requestTemporaryScreen(
                    if (isQuestionMarkShown) {
                        activeReport?.let { report -> report.getWarningScreenInfo() }?.confirmationScreen
                    } else {
                        TalririxTwoScreen.THANKS
                    }, 2000L
                )
            } else {
                screenModelParent.requestTemporaryScreen(
                    if (isQuestionMarkShown) {
                        activeReport?.let { report -> report.getWarningScreenInfo() }?.dismissScreen
                    } else {
                        TalririxTwoScreen.THANKS
                    }, 2000L
                )
            }

        }
    }

    private var currentUserLocation: Location? = null
    var firstUserLocation: Location? = null
    var firstUserLocationInGpsPath: Location? = null
    private var isUserInsideGpsPath = false
    private var isQuestionMarkShown: Boolean = false
    private var resetAvgSpeedJob: Job? = null
    private var isDrivingTooFastInAvgSpeedCheck: Boolean = false
    private var isAvgSpeedCheckDelayActive = false

    override fun didBecomeActive() {
        coroutineScope = CoroutineScope(Dispatchers.Main)
        subscriptionManager.removeSubscription(locationSubscription)
        locationSubscription = speedLocation.subscribe { location -> onUserLocationUpdated(this, location) }
            .also { subscriptionManager.addSubscription(it) }
    }

    /** One location of the speed stream while active: drives the device's progress bar for the report ahead. */
    private fun onUserLocationUpdated(location: Location) {
        run {
            currentUserLocation = location
            // Starts on the Main scope made in didBecomeActive; the distance maths runs on Default
            // and the refresh comes back to Main.
            coroutineScope.launch {
                withContext(Dispatchers.Default) {
                    val isFacingTowardsReport = isFacingReport(location, activeReport)

                    // A null current road is passed as an empty string.
                    if (activeTrajectReport?.isLocationInside(
                            location,
                            RoadInfo.currentRoad ?: ""
                        ) == true
                    ) {
                        // The first fix inside the path becomes the baseline, so the bar starts
                        // empty and fills as the user moves away from that point.
                        if (firstUserLocationInGpsPath == null) {
                            firstUserLocationInGpsPath = location
                            screenModelParent.setProgressBarValue(0)
                            return@withContext
                        }

                        // Distance from the baseline over the rounded path length, scaled to 255:
                        // 500 m into a 2000 m path gives 0.25 × 255 = 63.75, which rounds to 64.
                        val percent =
                            location.distanceMeters(firstUserLocationInGpsPath) / (activeTrajectReport?.totalLength?.roundToInt()
                                ?: 0) * 255

                        screenModelParent.setProgressBarValue(percent.roundToInt())
                        return@withContext
                    }

                    if (isFacingTowardsReport) {
                        if (firstUserLocation == null) {
                            // The first fix facing the report stores the full distance as the
                            // denominator for later fixes, and the bar starts full.
                            val distanceInMeters =
                                location.distanceMeters(activeReport?.location).roundToInt()
                            distanceToReportInMeters = distanceInMeters
                            firstUserLocation = location
                            screenModelParent.setProgressBarValue(255)
                        } else {
                            val distanceRemaining =
                                location.distanceMeters(activeReport?.location)
                            // The bar shrinks as the report gets near: 200 m left of an initial
                            // 800 m gives 0.25 × 255 = 63.75, so the bar is set to 64.
                            val percent = distanceRemaining / distanceToReportInMeters * 255
                            screenModelParent.setProgressBarValue(percent.roundToInt())
                        }
                    } else {
                        // Heading away from a point report empties the bar, but it keeps the
                        // stored baseline.
                        screenModelParent.setProgressBarValue(0)
                    }
                }

                // Runs after every branch, because return@withContext only leaves the withContext
                // block.
                requestScreenRefresh()
            }
        }
    }


    override val name: String = "AlertState"

    override fun didBecomeInactive() {
        screenModelParent.setSpeeds(null, null)
        screenModelParent.setProgressBarValue(0)
        subscriptionManager.removeSubscription(locationSubscription)
        activeReport = null
        locationSubscription = null
        isQuestionMarkShown = false
        // The scope is lateinit and is only created in didBecomeActive, so a deactivation without
        // an earlier activation must not touch it.
        if (this::coroutineScope.isInitialized) {
            coroutineScope.cancel()
        }
        isAvgSpeedCheckDelayActive = false
        firstUserLocation = null
        firstUserLocationInGpsPath = null
        currentUserLocation = null
        // -1 marks that no distance baseline has been taken yet.
        distanceToReportInMeters = -1
    }

    private fun getScreenForReport(report: BaseReport): TalririxTwoScreen? {
        // No screen is shown until a location is cached, or if the report has no warning screen
        // info.
        val lastLocation = LocationCache.lastLocation ?: return null

        val warningInfo = report.getWarningScreenInfo()

        if (warningInfo == null) {
            return null
        }

        val isFacingTowardsReport = isFacingReport(lastLocation, report)

        if (report !is AvgSpeedCheck) {
            // The too-fast flag only survives while the report is an AvgSpeedCheck.
            isDrivingTooFastInAvgSpeedCheck = false
        }

        if (report.gpsPathOf().isNotEmpty()) {
            // On a path report, rating is only allowed while heading toward the report's location.
            // Heading away counts as already being inside the path, which later makes getScreen
            // show the finish screen.
            isAllowedToRate = isFacingTowardsReport
            isQuestionMarkShown = false
            isUserInsideGpsPath = !isFacingTowardsReport

            // The average-speed logic only runs while currentValue is above zero; if it is zero or
            // below, this falls through to the normal screen choice.
            if (report is AvgSpeedCheck && currentValue > 0) {
                if (currentValue > report.getMaxSpeed()) {
                    // Cancel any pending reset so it doesn't fire while still too fast
                    resetAvgSpeedJob?.cancel()
                    isDrivingTooFastInAvgSpeedCheck = true
                    return warningInfo.avgSpeedScreen
                } else if (isDrivingTooFastInAvgSpeedCheck) {
                    // Speed is now OK, but enforce a minimum on-screen duration before clearing.
                    // Keep the warning showing; launch the reset only once.
                    resetAvgSpeedScreenAfter3Seconds()
                    return warningInfo.avgSpeedScreen
                }
            }

            // A report with a max speed above zero uses the speed-limit screen if one exists;
            // otherwise the plain warning screen is used.
            return if (report.maxSpeedOf() > 0 && warningInfo.speedLimitScreen != null) warningInfo.speedLimitScreen else warningInfo.warningScreen
        } else {
            isUserInsideGpsPath = false
            // A point report ends any pending average-speed reset and always allows rating.
            resetAvgSpeedJob?.cancel()
            isAllowedToRate = true
            return if (isFacingTowardsReport) {
                isQuestionMarkShown = false
                if (report.maxSpeedOf() > 0 && warningInfo.speedLimitScreen != null) warningInfo.speedLimitScreen else warningInfo.warningScreen
            } else {
                // Heading away from a point report shows the question screen if there is one. In
                // that case a button press replies with the confirmation or dismiss screen instead
                // of THANKS.
                if (warningInfo.questionScreen != null) {
                    isQuestionMarkShown = true
                    warningInfo.questionScreen
                } else {
                    isQuestionMarkShown = false
                    if (report.maxSpeedOf() > 0 && warningInfo.speedLimitScreen != null) warningInfo.speedLimitScreen else warningInfo.warningScreen
                }
            }
        }
    }

    /**
     * Returns false when there is no report. Otherwise compares the user's bearing with the
     * bearing from the user to the report, and counts the user as facing it when
     * LocationUtil.angleDifference gives at most 90 degrees.
     */
    fun isFacingReport(userLocation: Location, activeReport: BaseReport?): Boolean {
        if (activeReport == null) return false
        val activeReportLocation =
            activeReport.location?.let { userLocation.bearingTo(it) } ?: 0F
        return LocationUtil.angleDifference(
            userLocation.bearing,
            activeReportLocation
        ) <= 90
    }

    /**
     * Set by getScreen, and cleared by the finish screen branch or didBecomeInactive. Button
     * presses and location updates act on whatever it holds.
     */
    var activeReport: BaseReport? = null
    /**
     * Non-null only while the active report is a BaseTrajectReport, which turns on the path
     * progress branch.
     */
    val activeTrajectReport: BaseTrajectReport?
        get() = (activeReport as? BaseTrajectReport)

    var distanceToReportInMeters: Int = -1
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Each new list from the bus triggers a screen refresh, so getScreen runs again with the new
     * reports.
     */
    private var alertedReports: List<AlertedReport> = emptyList()
        set(value) {
            field = value
            requestScreenRefresh()
        }
    private var locationSubscription: EventBusSubscription? = null

    private var isAllowedToRate = true
    /**
     * Lookups use each report's equals and hashCode. This matters because getScreen builds a fresh
     * EarlyWarningReport on each call.
     */
    private val ratedReports = HashSet<BaseReport>()
    /**
     * Speed cameras of type TRAFFIC_CAMERA are never alerted on this device; every other report
     * is.
     */
    private fun isAllowedOnFMTwo(report: BaseReport): Boolean =
        when (report) {
            is SpeedCam -> report.speedCamType != SpeedCamType.TRAFFIC_CAMERA

            else -> true
        }

    // ─── resetAvgSpeedScreenAfter3Seconds ────────────────────────────────────────
    // Called on every tick when speed is back within limits post-breach.
    // The isAvgSpeedCheckDelayActive guard keeps a single reset job running; once
    // that job ends (after 3 seconds or when cancelled) a later breach can start a new one.
    // When the job fires, isDrivingTooFastInAvgSpeedCheck is set to false and the
    // screen is allowed to transition to non-warning states.
    private fun resetAvgSpeedScreenAfter3Seconds() {
        if (isAvgSpeedCheckDelayActive) return   // job already running — don't stack multiple coroutines
        isAvgSpeedCheckDelayActive = true
        // Launches on the scope created in didBecomeActive. If that scope has not been
        // initialised, the lateinit access throws.
        resetAvgSpeedJob = coroutineScope.launch {
            try {
                delay(3_000)
                isDrivingTooFastInAvgSpeedCheck = false
                requestScreenRefresh()
            } finally {
                isAvgSpeedCheckDelayActive = false
            }
        }
    }

    private fun calculateRemainingDelayInMinutes(report: TrafficJam): Int {
        val progress =
            ProgressCalculator.calculateProgress(report, currentUserLocation, getActiveTalririxRoute())

        // If calculated, stay on calculated information. If not, we can use the default delay in minutes
        return if (progress.hasResult) {
            // The remaining minutes are truncated and then floored at 1, so 0.4 minutes still
            // shows as 1.
            progress.remainingProgressMinutes.toInt().takeIf { it > 0 } ?: 1
        } else {
            report.minutesDelay
        }
    }

    private fun getActiveTalririxRoute() =
        RouteRequestManager.getInstance(context).currentRoute

    /**
     * Priority order: a valid early warning first, then the first eligible alerted report, then a
     * single finish screen when a path report has just ended. If none of these apply, it returns
     * null.
     */
    override fun getScreen(): TalririxTwoScreen? {
        val activeEarlyWarningInfo =
            EarlyWarningService.getInstance(context).currentNotification

        if (activeEarlyWarningInfo != null) {
            val earlyWarningNotification = EarlyWarningReport(activeEarlyWarningInfo)

            // An early warning is skipped once it has been rated, or when the service's filter
            // rejects it.
            if (!ratedReports.contains(earlyWarningNotification) &&
                !EarlyWarningService.notificationFilter.isFiltered(activeEarlyWarningInfo)
            ) {
                val eWScreen = activeEarlyWarningInfo.getWarningScreen()
                if (eWScreen != null) {
                    isAllowedToRate = true
                    activeReport = earlyWarningNotification
                    return eWScreen
                }
            }
        }

        // Bus order decides which report wins: only the first one that is active and allowed on
        // this device is shown.
        val activeReportInfo = this.alertedReports.firstOrNull {
            it.isActive && isAllowedOnFMTwo(it.report)
        }

        if (activeReportInfo != null) {
            activeReport = activeReportInfo.report

            // The second value sent to the parent is the traffic jam delay in minutes. For an
            // AvgSpeedCheck it is currentValue while that is above zero; for anything else it is
            // null.
            val delay = (activeReport as? TrafficJam)?.let {
                calculateRemainingDelayInMinutes(it)
            } ?: currentValue.takeIf {
                activeReportInfo.report is AvgSpeedCheck && currentValue > 0
            }

            screenModelParent.setSpeeds(
                activeReportInfo.report.maxSpeedOf().takeIf { it > 0 },
                delay
            )

            return getScreenForReport(activeReportInfo.report)
        } else if (activeReport != null && isUserInsideGpsPath) {
            val endScreen = activeReport?.let { it.getWarningScreenInfo() }?.finishScreen

            activeReport = null
            screenModelParent.requestTemporaryScreen(
                endScreen,
                4000L
            )

            return endScreen
        } else {
            return null
        }
    }

    override fun onStart() {
        super.onStart()
        // The alerted reports arrive through the companion helper, which stores them and so
        // triggers a refresh.
        subscriptionManager.addSubscription(AppNotificationBus.BusAlertedReports.subscribe { report -> onAlertedReportsChanged(this@AlertStateScreenModel, report) })
        subscriptionManager.addSubscription(AppNotificationBus.BusEarlyWarningNotification.subscribe {
            requestScreenRefresh()
        })
    }

    override fun onStop() {
        super.onStop()
        // Rated reports are kept across active/inactive switches and are only forgotten here.
        ratedReports.clear()
    }

    companion object {
        /** The location step in the form the merged location callbacks call it (ActionInvoker kind 5). */
        fun onUserLocationUpdated(model: AlertStateScreenModel, location: Location) = model.onUserLocationUpdated(location)

        /** The reports being alerted now (CallbackAdapter kind 7): the screen keeps them. */
        @Suppress("UNCHECKED_CAST")
        fun onAlertedReportsChanged(model: AlertStateScreenModel, reports: Collection<*>) {
            // toList copies the collection. The cast does not check its elements, so a
            // non-AlertedReport element only fails later, when getScreen reads it.
            model.alertedReports = reports.toList() as List<AlertedReport>
        }
    }
}
