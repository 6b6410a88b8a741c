package nl.talririx.services.base

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsService
import app.callbacks.WdwService
import app.cits3.CitsServiceImpl
import app.core.services.AppServices
import app.country.CountryDetectorService
import app.datausage.DataUsageService
import app.drivestate.DriveStateService
import app.earlywarning.EarlyWarningService
import app.geohash2.AppGeoHashService
import app.location4.AppLocationService
import app.notification.AppNotificationUtil
import app.notifications.CheckEndOfTripNotifications
import app.priterex.CountryChangedPopupService
import app.roadinfo.RoadInfoService
import app.service2.BackgroundService
import app.servicefactory.TripPreferencesRegistry
import app.statistics2.UserStatisticsService
import app.talnelio.TalneLioService
import app.talvera.TalveRaHelper.isTalveRaAvailable
import app.task.BaseTask
import app.task2.TaskScheduler
import app.task2.TaskStartCoroutine
import app.task2.TaskStopCoroutine
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import nl.talririx.fmcore.service.lookahead.LookAheadPolylineService
import nl.talririx.lba.service.LBADataService
import nl.talririx.managers.ble.BleDeviceType
import app.ble.service.BleDeviceService
import nl.talririx.services.parking.Parking4411Service
import nl.talririx.triphistory.di.TripHistoryEntryPoints
import preference.PreferenceRepositoryService
import report.data.ReportDataManager
import routeservice.RouteServiceImpl
import text.Analytics

/**
 * The foreground service that runs while the app is in use, in front or behind: it keeps the
 * permanent notification, starts the in-process services (location, drive state, country, road
 * info, reports ahead, route, C-ITS, warnings, parking, statistics...) and the periodic tasks, and
 * stops them all when the app is closed (the close-app broadcast, or stopService). After the app
 * closes, the end-of-trip notifications are checked. The live alerts' data services (ReportDataManager)
 * start with its first run in the process and keep updating.
 */
class TalririxBaseService : Service() {

    /** The in-process services' work runs here, off the main thread; cancelled when the service stops. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The start work launched in onCreate; the stop work waits for it to finish. */
    private var startJob: Job? = null

    /** Closes the app when anything sends the close-app broadcast (exit buttons, the notification). */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stopSelf()
        }
    }

    /** The in-process services, started with this service and stopped with it. */
    val backgroundServices: List<BackgroundService> by lazy {
        val context: Context = this
        listOfNotNull(
            AppLocationService.instance.getInstance(context),
            DriveStateService,
            CountryDetectorService.getInstance(context),
            CountryChangedPopupService.getInstance(context),
            RoadInfoService.getInstance(context),
            AppGeoHashService.FACTORY.getInstance(context),
            LookAheadPolylineService.getInstance(context),
            EventsAheadService.getInstance(context),
            RouteServiceImpl.getInstance(context),
            CitsServiceImpl.getInstance(context),
            EarlyWarningService.getInstance(context),
            WdwService.FACTORY.getInstance(context),
            Parking4411Service.getInstance(context),
            TalneLioService.getInstance(context),
            UserStatisticsService.holder.getInstance(context),
            AnalyticsService.FACTORY.getInstance(context),
            DataUsageService.FACTORY.getInstance(context),
            PreferenceRepositoryService.factory.getInstance(context),
            BleDeviceService.getInstance(context),
            LBADataService.getInstance(context),
            // Trip logging runs only for users who have it.
            if (isTalveRaAvailable(context)) {
                EntryPointAccessors.fromApplication(context, TripHistoryEntryPoints::class.java).talveRaService()
            } else null,
        )
    }

    /** The periodic tasks (speed cams, hotspots, night mode, auto close...), run by TaskScheduler. */
    val taskManager: AppServices by lazy { AppServices.holder.getInstance(this) }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        ContextCompat.registerReceiver(
            this, closeReceiver, IntentFilter(getString(R.string.intent_close_app)), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Built here, on the main thread: some services observe lifecycles when made (PreferenceRepositoryService),
        // and some tasks make timers that post to the main thread (GasStationTask).
        backgroundServices
        taskManager
        val previousStop = stopJob
        startJob = scope.launch {
            previousStop?.join()
            backgroundServices.forEach { it.start() }
            startTasks()
            ReportDataManager.getInstance(this@TalririxBaseService).startUpdating()
        }
    }

    /**
     * The permanent notification names the device the app was opened with (closeWithDeviceType),
     * if any. Without location permission the service may not run in the foreground, and stops.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        @Suppress("DEPRECATION")
        val deviceType = intent?.getSerializableExtra("closeWithDeviceType") as? BleDeviceType
        try {
            ServiceCompat.startForeground(
                this, NOTIFICATION_ID, AppNotificationUtil.createBleNotification(this, deviceType),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } catch (e: SecurityException) {
            AppLogger.logErrorWithException("[BaseService] Cannot run in the foreground", e)
            stopSelf()
            return START_NOT_STICKY
        }
        return START_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(closeReceiver)
        scope.cancel()
        val service = this
        val start = startJob
        // Stopping and the end-of-trip check outlive this service's scope.
        stopJob = CoroutineScope(Dispatchers.Default).launch {
            start?.join()
            stopTasks()
            (backgroundServices + TripPreferencesRegistry.getInstance(service).registered).distinct().forEach { it.stop() }
            CheckEndOfTripNotifications(service).checkEndOfTripNotifications()
        }
        // A close from the exit dialog has been reported already (reportAppClosed is cleared then).
        if (reportAppClosed) {
            Analytics.trackEvent(this, "app_closed", StringParam("Closed_by", "Other"))
        }
        reportAppClosed = true
        isRunning = false
        super.onDestroy()
    }

    private suspend fun startTasks() {
        taskManager.run {
            listOf<BaseTask>(
                storage, userStore, lbaTask, database, network, sessionManager, cache, parkingRepository, notifier,
                hudController, logger, alertRepository, sync, locationService, eventBusHub, zoneStore, dataCollector
            )
        }.forEach(TaskScheduler::addTask)
        TaskScheduler.addTask(IdleAutoCloseTracker(this))
        TaskScheduler.timer = scope
        TaskScheduler.running = true
        for (task in TaskScheduler.tasks.toList()) {
            TaskStartCoroutine(task).run()
        }
    }

    private suspend fun stopTasks() {
        TaskScheduler.running = false
        TaskScheduler.timer = null
        for (task in TaskScheduler.tasks.toList()) {
            TaskStopCoroutine(task).run()
        }
    }

    companion object Starter {
        private const val NOTIFICATION_ID = 1

        /** The last stop work; a new start waits for it to finish. */
        private var stopJob: Job? = null

        /** True from the service's creation until it is destroyed (or the overlay menu closes the app). */
        var isRunning = false

        /** Cleared by a close that reports itself, so the service does not report it again. */
        var reportAppClosed = true

        /** Set once the end-of-life notice has been shown. */
        @JvmField
        var endOfLifeShown = false

        /** Cleared once the Colruyt logon info arrived while the service was running. */
        var restartPending = false

        /**
         * Starts the service in the foreground, unless it is running already.
         */
        @JvmStatic
        fun start(context: Context) {
            if (!isRunning) {
                ContextCompat.startForegroundService(context, Intent(context, TalririxBaseService::class.java))
            }
        }
    }
}
