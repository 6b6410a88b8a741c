/*
 * Turns road reports raised by the notification bus into the warning card models that the main
 * screen observes, along with a rating card and a lane and distance readout. Bus events, location
 * updates and device button presses come in through subscriptions made at construction. Each of
 * them ends in createSignalModel, which builds a display model from a report, its cached progress
 * and the current location. mapAlertedReports picks the primary signal, and updateSignals
 * refreshes it on every location fix. processAddedReport handles a report once it has been passed
 * or left behind: it is remembered in dismissedReports, then kept as the active speed cam, offered
 * for rating, or discarded.
 */
package nl.talririx.fmx.activities.main

import android.app.Application
import android.location.Location
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.cache.LocationCache
import app.dao.RatedReportDatabaseProvider
import app.eventbus.SubscriptionGroup
import app.location4.getSpeedLocation
import java.util.Collections
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import location.LocationUtil
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.ServiceVehicle
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.feature.trafficsign.model.TrafficSignReport
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.fmcore.models.eventbuses.NotificationType
import nl.talririx.models.eventbuses.busDeviceButton
import app.notification3.AppNotificationService
import app.data.managers.RatedReportStore
import app.report.DisplaySurface
import app.report.RateReportManager
import app.core.DistanceFormats
import app.core.ProgressResultWithMinutes
import app.core.ReportProgressCache
import app.ui2.getCauseText
import app.ui2.getThanksMessage
import app.main.ui.LaneClosedReportTypes
import app.sheet.WarningSheetState
import app.trafficsign.getNoAccessText
import app.trafficsign.getVehicleRestrictionText
import app.util.alertRadius
import app.util.currentValue
import app.util.distanceMeters
import app.util.getWrappedContext
import app.util.gpsPathOf
import app.util.isNotEmpty
import app.util.maxSpeedOf

/**
 * State is changed from bus callbacks and from coroutines in viewModelScope. Some paths lock on
 * the instance, and the distance map has its own lock.
 */
class SignalViewModel @Inject constructor(
    val application: Application
) : ViewModel() {

    /**
     * Holds every bus subscription made in init, so onCleared can drop them all in one call.
     */
    private val disposables = SubscriptionGroup()
    /**
     * Latest models for all alerted reports, in bus order. mapAlertedReports replaces the list,
     * and updateSignals rebuilds it from the same reports.
     */
    private var signals = listOf<SignalModel>()

    companion object {
        // Decides whether an ALERTED report may take over the primary signal. Speed cams count
        // unless they are traffic cameras. Railway crossing and closed-bridge early warnings are
        // excluded, and any report type not listed is also excluded.
        fun isRelevantReport(r: BaseReport): Boolean {
            return when (r) {
                is SpeedCam -> r.speedCamType != SpeedCamType.TRAFFIC_CAMERA
                is GalbeZo, is AvgSpeedCheck, is ServiceVehicle -> true
                is EarlyWarningReport -> when (r.earlyWarningTypeEnum) {
                    EarlyWarningTypeEnum.RAILWAY_CROSSING,
                    EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING,
                    EarlyWarningTypeEnum.BE_RAILWAY_CROSSING,
                    EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING,
                    EarlyWarningTypeEnum.BRIDGE_CLOSED -> false

                    else -> true
                }

                // Incident types that are shown as a signal, matched by enum ordinal
                is Incident -> when (r.incidentType.ordinal) {
                    // Matching by ordinal depends on the declaration order of the incident type
                    // enum, so reordering that enum changes which incidents appear.
                    6, 2, 5, 27, 4 -> true

                    else -> false
                }

                else -> false
            }
        }
    }

    /**
     * Last report rated from the device button; it stops a second press from rating the same
     * report twice.
     */
    private var lastRatedReport: BaseReport? = null
    var ratingJob: Job? = null

    val signalData = MutableLiveData<SignalModel?>(null)
    @JvmField val signal: MutableLiveData<SignalModel?> = signalData

    val secondarySignalData = MutableLiveData<SignalModel?>(null)
    @JvmField
    val secondarySignal: MutableLiveData<SignalModel?> = secondarySignalData

    val rateModelData = MutableLiveData<RateModel?>(null)
    val rateModel: MutableLiveData<RateModel?> = rateModelData

    /**
     * Initial value is 0, unlike laneIndexState, which uses -1 for no closed lane.
     */
    val laneIndexData = MutableLiveData<Int?>(0)

    val distanceData = MutableLiveData<Float>(0f)
    @JvmField val distance: MutableLiveData<Float> = distanceData

    val loadingState: MutableStateFlow<WarningSheetState?> = MutableStateFlow(null)
    val loading = loadingState

    /**
     * -1 means no closed lane. mapAlertedReports writes a CitsLaneClosed report's laneIndex here.
     */
    val laneIndexState: MutableStateFlow<Int?> = MutableStateFlow(-1)
    val laneIndex = laneIndexState

    /** The signal, rating, lane and distance under the names the screens read them. */
    val currentSignal: MutableLiveData<SignalModel?> get() = signalData
    val rate: MutableLiveData<RateModel?> get() = rateModelData
    val currentLane: MutableStateFlow<Int?> get() = laneIndexState
    val mutableDistance: MutableLiveData<Float> get() = distanceData

    /**
     * Reports already handed to processAddedReport. Membership keeps each report from being
     * processed again when it drops out of the signal or gains progress.
     */
    private val dismissedReports = HashSet<BaseReport>()

    /**
     * Despite its name, this stores the last clamped progress percentage per report. A report
     * whose progress lookup later returns null keeps showing that last value.
     */
    private val reportDistances = HashMap<BaseReport, Float>()
    /**
     * Distance of the primary signal from the previous updateSignals pass, used to detect that the
     * user is moving away. REMOVED events delete entries, and access is also wrapped in explicit
     * synchronized blocks.
     */
    private val reportsWithDistanceMap = Collections.synchronizedMap(
        HashMap<BaseReport, Float?>()
    )
    /**
     * Speed cam that stays on screen after being passed; processAddedReport sets it and
     * clearSpeedCam resets it.
     */
    var activeSpeedCam: SpeedCam? = null

    /**
     * Tells processAddedReport whether the user has rated a report yet.
     */
    private val ratingChecker = RatedReportStore(RatedReportDatabaseProvider.getDatabase(application))

    /**
     * Current rating candidate. Only its id is compared, so a new object with the same id does not
     * restart the rating card.
     */
    private var rateReport: BaseReport? = null
    /**
     * When it equals a report, that report's model is built with isLarge true. An average speed
     * check then keeps its title instead of the live km/h text.
     */
    var currentReport: BaseReport? = null

    /**
     * Launch that assigns the signal for the latest ALERTED event. It is cancelled before each new
     * one, so an older build cannot overwrite a newer signal.
     */
    private var notificationJob: Job? = null
    var rateJob: Job? = null
    @JvmField var locationJob: Job? = null
    private var speedCamJob: Job? = null

    init {
        // Subscriptions are registered once per instance; all of them are released in onCleared.
        disposables.addSubscription(
            AppNotificationBus.BusNotificationEvent
                .subscribe(::onNotificationEvent)
        )

        disposables.addSubscription(
            AppNotificationBus.BusAlertedReports
                .subscribe { alertedReports ->
                    viewModelScope.launch {
                        mapAlertedReports(alertedReports)
                    }
                }
        )
        // Every location fix triggers a full refresh of the signals.
        disposables.addSubscription(getSpeedLocation().subscribe(::onLocationChanged))
        disposables.addSubscription(busDeviceButton.subscribe(::onDeviceButtonEvent))

    }

    private fun onNotificationEvent(event: NotificationEvent?) {
        // The lock serialises bus events with setRateReportCandidate, which locks the same
        // instance.
        synchronized(this) {
            when (event?.notificationType) {
                NotificationType.ALERTED -> {
                    // Distance is updated from a separate launch, so it may arrive before or after
                    // the signal itself changes.
                    viewModelScope.launch {
                        createSignalModel(event.report).distance?.let {
                            distanceData.value = it
                        }
                    }
                    val currentModel = signalData.value?.originalReport
                    val newReport = event.report

                    // The current signal is kept when its alert radius is smaller than the new
                    // report's. Example: current radius 300 and new radius 500 keeps the current
                    // signal, while a new radius of 200 replaces it if the new report is relevant.
                    val isCurrentReportStillBeingAlertedTo =
                        currentModel != null && currentModel.alertRadius() < newReport.alertRadius()
                    if (!isCurrentReportStillBeingAlertedTo) {
                        if (isRelevantReport(newReport)) {
                            notificationJob?.cancel()
                            notificationJob = viewModelScope.launch {
                                signalData.value = createSignalModel(event.report)
                            }
                        }
                    }
                    // A new alert hides any pending or thanks rating card and stops its timer.
                    if(rateModelData.value != null) {
                        rateModelData.postValue(null)
                        rateJob?.cancel()
                    }
                }
                NotificationType.REMOVED -> {
                    synchronized(reportsWithDistanceMap){
                        reportsWithDistanceMap.remove(event.report)
                    }
                }

                else -> { }
            }
        }
    }

    private fun onLocationChanged(location: Location) {
        viewModelScope.launch {
            updateSignals()
        }
    }

    /**
     * The report to rate is the one on screen. Otherwise it is the waiting rating candidate, but
     * only if that candidate has not already been rated.
     */
    private fun onDeviceButtonEvent(event: TalririxDeviceButtonEvent) {
        var reportToRate = signalData.value?.originalReport
        if(reportToRate == null) {
            val rateModel = rateModelData.value
            reportToRate = if (rateModel?.isRated == true)
                null
            else {
                rateModel?.reportToRate
            }
        }

        if (reportToRate != null &&
            reportToRate.isReportRateable() &&
            reportToRate != lastRatedReport
        ) {
            // After rating, the report is remembered and discarded from the notification service,
            // so it stops alerting.
            rateReport(reportToRate, event.isBlueButton)
            lastRatedReport = reportToRate
            val notifSvc = AppNotificationService.FACTORY.getInstance(application)
            notifSvc.discardReport(reportToRate)
        }
    }

    private suspend fun mapAlertedReports(alertedReports: Collection<AlertedReport>) {
        val signals = alertedReports.map {
            createSignalModel(it.report)
        }

        // The primary report is the first one in bus order that is not a lane-closed type and has
        // no progress. As a side effect, the lane index is written for each report checked. It
        // ends with the value of the matching report, or of the last report when none matches.
        val highestPriorityReport = signals
            .firstOrNull {
                val laneClosed = it.originalReport as? CitsLaneClosed
                laneIndexState.value = laneClosed?.laneIndex ?: -1
                !LaneClosedReportTypes.reportTypes.contains(it.originalReport.javaClass) && it.progress == null
            }?.originalReport

        AppLogger.d("SignalViewModel", "highestPriorityReport: ${highestPriorityReport?.id}")
        // With no primary report, the old signal is cleared and, if not yet handled, treated as
        // passed through processAddedReport.
        if (highestPriorityReport == null) {
            val previousReport = signalData.value?.originalReport
            signalData.value = null
            if (previousReport != null && !dismissedReports.contains(previousReport)) {
                processAddedReport(previousReport)
            }
        } else {
            // A different primary report ends the speed cam that was kept on screen after being
            // passed.
            if (activeSpeedCam != null && highestPriorityReport != activeSpeedCam) {
                clearSpeedCam()
            }
            signalData.value = createSignalModel(highestPriorityReport)
        }

        // The new list is stored before refreshing, so updateSignals works on the current alerted
        // set.
        this.signals = signals
        updateSignals()
    }

    private suspend fun processAddedReport(report: BaseReport) {
        // Marking the report first means later passes skip it, even when this call ends in
        // discarding it.
        dismissedReports.add(report)

        // True when the user has not rated the report yet.
        val reportComparator = ratingChecker.isUnrated(report)
        when {
            // A speed cam for which isUnrated returned false becomes the active speed cam and
            // stays as the signal. Any earlier cam is cleared first.
            report is SpeedCam && !reportComparator -> {
                if (activeSpeedCam != report) {
                    clearSpeedCam()
                    activeSpeedCam = report
                    speedCamJob = viewModelScope.launch {
                        updateSignals()
                    }
                    signalData.value = createSignalModel(report)
                }
            }
            // Unrated rateable reports become the rating candidate. Reports without a GPS path are
            // also discarded so they stop alerting.
            report.isReportRateable() && reportComparator -> {
                setRateReportCandidate(report)
                if (report.gpsPathOf().isNullOrEmpty()) {
                    val notifSvc = AppNotificationService.FACTORY.getInstance(application)
                    notifSvc.discardReport(report)
                }
            }
            // Traffic sign reports are only marked as handled; they are neither discarded nor
            // rated.
            report is TrafficSignReport -> {
            }
            else -> {
                if (report.gpsPathOf().isNullOrEmpty()) {
                    val notifSvc = AppNotificationService.FACTORY.getInstance(application)
                    notifSvc.discardReport(report)
                }
            }
        }
    }

    /**
     * Distance prefers the route-based remaining distance from the progress cache and falls back
     * to straight-line distance from the last known location.
     */
    private suspend fun createSignalModel(report: BaseReport): SignalModel {
        val loc = LocationUtil.getLocationOrDefault(application)
        val pr = ReportProgressCache.getProgress(report, application);
        val distance = pr?.remainingDistanceInMeters ?: loc.distanceMeters(report.location)

        // Progress fraction becomes a percentage clamped to 0..100. For example, 1.2 gives 100f,
        // -0.1 gives 0f, and 0.35 gives 35f.
        var progress: Float? =
            pr?.progress?.times(100)
                ?.let {
                    when {
                        it > 100 -> 100f
                        it < 0 -> 0f
                        else -> it
                    }
                }

        // A fresh value is cached; a missing value falls back to the cached one, or to null if the
        // report has never had progress.
        progress = progress?.also {
            reportDistances[report] = it
        } ?: if (reportDistances.containsKey(report)) reportDistances[report] else null

        val current = report == currentReport
        val speedView = report.icon
        val text = when (report) {
            is GalbeZo -> {
                var txt = application.getString(R.string.common_speed_trap)
                report.hectometer?.let {
                    txt = application.getWrappedContext().getString(
                        R.string.speech_speed_trap_nl,
                        txt,
                        it.toString()
                    )
                }
                txt
            }
            is AvgSpeedCheck -> {
                // Uses the title unless progress exists, currentValue from app.util is positive,
                // and no report is marked current.
                if (pr == null || currentValue <= 0 || currentReport != null) {
                    report.reportTitleText(application.getWrappedContext())
                } else {
                    application.getWrappedContext().getString(
                        R.string.x_kmh_avg,
                        currentValue.toString()
                    )
                }
            }
            is TrafficJam -> {
                if (pr != null) {
                    // Uses the cache's remaining minutes when given, otherwise derives them. For
                    // example, progress 0.25 on a 20-minute delay gives (1 - 0.25) * 20 = 15,
                    // shown as "15".
                    val number: Number = if (pr is ProgressResultWithMinutes)
                        pr.remainingMinutes
                    else ((1 - pr.progress) * report.minutesDelay)
                    application.getWrappedContext().getString(
                        R.string.another_x_minutes_delay,
                        number.toDouble().roundToInt().toString(),
                    )
                } else {
                    application.getWrappedContext()
                        .getString(R.string.common_traffic_jam) + " · " +
                            report.getActualDelayInMinutesOnActiveRoute(application.getWrappedContext())
                                .toString() + " min"
                }
            }
            is Incident -> {
                when {
                    report.isWrongWayDriver() -> {
                        report.reportTitleText(application.getWrappedContext())
                    }
                    pr != null -> {
                        application.getWrappedContext()
                            .getString(
                                R.string.common_still_x,
                                DistanceFormats.formatDistance(
                                    application.getWrappedContext(),
                                    92,
                                    pr.remainingDistanceInMeters
                                )
                            )
                    }
                    else -> {
                        report.reportTitleText(application.getWrappedContext())
                    }
                }
            }
            is TrafficSignReport -> {
                report.trafficSign?.getNoAccessText(application.getWrappedContext()) ?: ""
            }
            else -> {
                report.reportTitleText(application.getWrappedContext())
            }
        }

        val maxSpeed = report.maxSpeedOf().takeIf { it > 0 }
        val color = report.reportColor

        // This flag fills SignalModel.showRateButton, so only the active speed cam gets the
        // button.
        val isSpeedCam = report == activeSpeedCam
        val subtitle = when (report) {
            is Incident -> report.getCauseText(
                application,
                this
            ).takeUnless { it.isNullOrBlank() }
            is TrafficSignReport -> report.trafficSign?.getVehicleRestrictionText(application.getWrappedContext())
            else -> null
        }

        // Cause is computed for every report type, while subtitle only comes from incidents and
        // traffic signs.
        val causeText = report.getCauseText(application, this)?.takeUnless { it.isNullOrBlank() }

        // Arguments are positional; their order must match SignalModel's constructor.
        return SignalModel(
            current,
            report,
            speedView,
            text,
            maxSpeed,
            distance,
            subtitle,
            progress,
            color,
            isSpeedCam,
            cause = causeText
        )
    }

    /**
     * Rebuilds every alerted model so distance and progress follow the latest location, then
     * re-evaluates the primary signal and picks the secondary one.
     */
    suspend fun updateSignals() {
        this.signals = this.signals
            .map {
                it.originalReport
            }.map {
                createSignalModel(it)
            }

        val currentSignal = signalData.value
        if (currentSignal != null) {
            val correspondingSignalModel = this.signals
                .firstOrNull {
                    it.originalReport == currentSignal.originalReport
                } ?: createSignalModel(currentSignal.originalReport)

            var previousModelDistance : Float? = null
            // The previous distance is read before the new one is stored, so the comparison below
            // sees the last pass's value.
            synchronized(this.reportsWithDistanceMap) {
                previousModelDistance = reportsWithDistanceMap[correspondingSignalModel.originalReport]
                reportsWithDistanceMap[currentSignal.originalReport] = correspondingSignalModel.distance
            }

            // A primary report that gained progress is handled once as passed.
            if (correspondingSignalModel.progress != null
                && !dismissedReports.contains(currentSignal.originalReport)
            ) {
                processAddedReport(currentSignal.originalReport)
            }
            // Without a GPS path, the report counts as passed when it is under 75 m away, or when
            // the distance grew since the last pass. For example, 120 then 130 means moving away.
            if (!currentSignal.originalReport.gpsPathOf().isNotEmpty() && (correspondingSignalModel.distance!! < 75 || (previousModelDistance != null && previousModelDistance < correspondingSignalModel.distance))) {
                processAddedReport(currentSignal.originalReport)
            } else {
                val updatedSignal = createSignalModel(currentSignal.originalReport)
                // Reports with progress move to the secondary slot, so the primary signal is
                // cleared for them.
                signalData.value = if (updatedSignal.progress != null) null else updatedSignal
            }
        }

        // Secondary signal is the first alerted report that has progress, or null.
        val secondaryModel = this.signals
            .firstOrNull {
                it.progress != null
            }
        secondarySignalData.value = secondaryModel
    }

    @Synchronized
    fun rateReport(report: BaseReport, isBlueButton: Boolean) {
        // The rating is only sent when a last location is cached, but the thanks card appears
        // either way.
        LocationCache.lastLocation?.let { currentLocation ->
            RateReportManager.getInstance(application).rateReport(
                report,
                isBlueButton,
                DisplaySurface.DEFAULT,
                currentLocation,
                false,
                null
            )
        }

        // Cancelling the earlier job stops its delayed clear from hiding this new card.
        rateJob?.cancel()
        rateJob = viewModelScope.launch {
            rateModelData.postValue(
                RateModel(
                    isRated = true,
                    reportToRate = report,
                    rateText = report.getThanksMessage(application),
                    rating = isBlueButton,
                )
            )

            // The thanks card stays up for three seconds and is then cleared.
            delay(3.seconds)

            rateModelData.postValue(null)
        }
    }

    fun setRateReportCandidate(report: BaseReport) {
        synchronized(this) {
            // Same id means the card is already showing for this report, so nothing restarts.
            if (rateReport?.id != report.id) {
                rateReport = report

                rateJob?.cancel()
                rateJob = viewModelScope.launch {
                    rateModelData.postValue(
                        RateModel(
                            isRated = false,
                            reportToRate = report,
                            rateText = report.reportTitleText(application.getWrappedContext()),
                            rating = null,
                        )
                    )
                }
            }
        }
    }

    /**
     * Suspends for the given duration. If the caller is cancelled during the delay, the state is
     * left at ActiveState.
     */
    suspend fun showLoadingThenHide(duration: Duration) {
        loadingState.value = WarningSheetState.ActiveState.instance
        delay(duration)
        loadingState.value = WarningSheetState.IdleState.instance
    }

    fun clearSpeedCam() {
        val notifSvc = AppNotificationService.FACTORY.getInstance(application)
        // Discarding stops the notification service from alerting the cam again.
        activeSpeedCam?.let { notifSvc.discardReport(it) }
        speedCamJob?.cancel()
        // The signal is only cleared when it shows the cam, so another primary report is left
        // intact.
        if (signalData.value?.originalReport == activeSpeedCam) {
            signalData.value = null
        }
        activeSpeedCam = null
    }

    /** The rating card was closed: no report waits for a rating any more. */
    fun onRateReset() {
        rateModelData.value = null
    }

    override fun onCleared() {
        // Unsubscribing first stops bus callbacks from starting new work during teardown.
        disposables.unsubscribeAll()
        notificationJob?.cancel()
        rateJob?.cancel()
        locationJob?.cancel()
        speedCamJob?.cancel()

        rateModelData.postValue(null)
        reportDistances.clear()
    }

    @Parcelize
    data class RateModel(
        @JvmField val isRated: Boolean,
        @JvmField val reportToRate: BaseReport,
        val rateText: String,
        val rating: Boolean?,
    ) : Parcelable

    /**
     * Display state for one report. isLarge marks the currentReport, progress is a 0..100
     * percentage, and distance is in metres.
     */
    data class SignalModel(
        val isLarge: Boolean,
        @JvmField
        val originalReport: BaseReport,
        @DrawableRes val icon: Int,
        val title: String,
        val maxSpeed: Int?,
        val distance: Float?,
        val description: String?,
        val progress: Float?,
        val progressColorRes: Int?,
        val showRateButton: Boolean,
        val cause: String?,
        /** Whether the full-screen signal shows its arrow; createSignalModel leaves it off. */
        val arrowVisible: Boolean = false,
    )

    /** The alerted-reports subscription's job (ReportLambda kind 6): maps the alerted reports in the view model's scope. */
    @Suppress("UNCHECKED_CAST")
    class CollectionUpdateJob(
        private val viewModel: SignalViewModel,
        private val alertedReports: Collection<*>,
        private val completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The unchecked cast assumes every element is an AlertedReport. Any other element fails
         * when mapAlertedReports reads its report.
         */
        override suspend fun invoke(scope: CoroutineScope) = viewModel.mapAlertedReports(alertedReports as Collection<AlertedReport>)
    }


}
