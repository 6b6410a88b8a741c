/*
 * Runs in the background during a drive session and forwards speed-related reports from the app
 * notification bus to the event repository. onStart subscribes onBaseReportEvent to the bus,
 * starts the trip manager if no trip start time is set, and launches an odometer sync. Each
 * incoming report is filtered, then mapped to a request and sent on a scope of its own that is
 * cancelled once its job completes. onStop unsubscribes, ends the trip session, resets its start
 * time and empties the de-duplication set, so the next onStart begins from a clean state.
 */
package nl.talririx.triphistory.domain.service

import android.content.Context
import app.briberex.GalbeZoEventMapper
import app.util2.HashUtils.ifAllNotNull
import crashlytics.CrashlyticsLogger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging2.AppLogger
import logging2.LogSink
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.triphistory.data.model.request.GalbeZoEventRequest
import odometer.repository.DefaultOdometerRepository as OdometerRepository
import odometer.repository.syncOdometerValues
import speedtrapevent.GalbeZoEventRepository as SpeedTrapEventRepository
import app.triphistory.data.TripRepository as TripHistoryRepository
import app.service2.BackgroundService
import app.solmeza.TalveRaManager
import app.util.maxSpeedOf

/**
 * Every coroutine scope created here uses defaultDispatcher, which is Dispatchers.Default unless
 * the injector passes another dispatcher.
 */
class TripHistoryService @Inject constructor(
    val context: Context,
    private val odometerRepository: OdometerRepository,
    private val galbeZoEventRepository: SpeedTrapEventRepository,
    private val tripHistoryRepository: TripHistoryRepository,
    private val logger: LogSink,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default) : BackgroundService() {

    /**
     * Prefixes the start message and every repository log line; onStop builds its message from
     * getName instead.
     */
    private val tag = "[TalveRa] [TripHistoryService]"

    /**
     * Holds the AvgSpeedCheck reports already handled since onStart, compared with their own
     * equals and hashCode; emptied in onStop.
     */
    private val avgSpeedChecksThisSession = HashSet<AvgSpeedCheck>()

    override fun onStart() {
        val logMessage = "$tag started!"
        AppLogger.getLogger()?.info(logMessage)
        try {
            // If CrashlyticsLogger throws IllegalStateException, the error goes to AppLogger and
            // onStart still goes on to subscribe and sync.
            CrashlyticsLogger.getInstance().log(logMessage)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        // Setup event bus here

        addSubscription(AppNotificationBus.BusAtReportLocationEvent.subscribe(this@TripHistoryService::onBaseReportEvent))
        // The drive of this session is followed as a trip (TalveRaManager), unless activation started it already.
        TalveRaManager.getInstance(context).let { if (it.tripStartTime == null) it.start() }

        val scope = CoroutineScope(defaultDispatcher)
        val coroutineJob = scope
            .launch {
                odometerRepository.syncOdometerValues(false)
            }

        // The scope only serves this one job
        coroutineJob.invokeOnCompletion {
            // handleError ignores the throwable and only cancels the scope, so a sync failure is
            // not reported from here.
            handleError(scope, it)
        }
    }

    private fun onBaseReportEvent(event: BaseReport?) {
        // The bus carries nullable reports; a null one is ignored.
        val report = event ?: return
        // A check counts as seen before the trip-logging and speed tests run, so one dropped by
        // those tests is not retried if it arrives again this session.
        if (report is AvgSpeedCheck) {
            if (avgSpeedChecksThisSession.contains(report)) {
                return
            }

            avgSpeedChecksThisSession.add(report)
        }

        // Checked for each report, so a change to the setting applies to the next report without a
        // restart.
        if (tripHistoryRepository.shouldLogTrips(context)) {
            // Reports with no positive max speed are dropped, except GalbeZo reports.
            if (report.maxSpeedOf() > 0 || report is GalbeZo) {
                // Only these four report kinds get a request. For them, ifAllNotNull yields a
                // request only when latitude, longitude and road are all present; for example, a
                // speed cam report without a road gives null.
                val galbeZoEventRequest: GalbeZoEventRequest? = if (
                    report.isSpeedCam() ||
                    report.isGalbeZo() ||
                    report.isGalbeZoWithHmp() ||
                    report.isAvgSpeedCheck()
                ) {
                    ifAllNotNull(
                        report.location?.latitude,
                        report.location?.longitude,
                        report.road
                    ) { latitude, longitude, road ->
                        GalbeZoEventMapper(report)(latitude, longitude, road)
                    }
                }
                else {
                    null
                }

                if (galbeZoEventRequest != null) {

                    val scope = CoroutineScope(defaultDispatcher)
                    val coroutineJob = scope.launch {
                        // The outcome is only logged; a failed send is not retried or queued.
                        val result = galbeZoEventRepository.sendGalbeZoEvent(galbeZoEventRequest, false)

                        if (result.isSuccessful) {
                            logger.log("$tag GalbeZoEventRequest success: ${result.debugMessage()}")
                        }
                        else {
                            logger.log("$tag GalbeZoEventRequest failed: ${result.debugMessage()}")
                        }
                    }

                    // The scope only serves this one job
                    coroutineJob.invokeOnCompletion {
                        scope.cancel()
                    }
                }
                else {
                    // Reached both for other report kinds and for the four kinds when location or
                    // road is missing.
                    logger.log("$tag onBaseReportEvent: galbeZoEventRequest is null")
                }
            }
        }
    }

    override fun onStop() {
        val name = getName()
        val logMessage = "$name stopped!"
        AppLogger.getLogger()?.info(logMessage)
        try {
            CrashlyticsLogger.getInstance().log(logMessage)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        // Clear up event bus here
        unsubscribeToAll()
        // The session's drive ends: it is sent as a trip (its start is read before the first
        // suspension), and the next session follows a new one.
        val tripManager = TalveRaManager.getInstance(context)
        // UNDISPATCHED runs stopSession on this thread up to its first suspension before onStop
        // continues, so the start time is read before the next line clears it.
        CoroutineScope(defaultDispatcher).launch(start = CoroutineStart.UNDISPATCHED) { tripManager.stopSession() }
        // With the start time cleared, the next onStart sees null and calls start() again.
        tripManager.tripStartTime = null
        avgSpeedChecksThisSession.clear()
    }

    override fun getName(): String = "[TripHistoryService]"

    companion object {
        /** A job's completion, with or without an error (ActionObserver kind 6): the scope that only served it is cancelled. */
        fun handleError(scope: CoroutineScope, error: Throwable?): Any {
            scope.cancel()
            return Unit
        }
    }
}
