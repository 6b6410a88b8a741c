package nl.talririx

import alerts2.AppDependencies
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.ShortcutManager
import android.os.Bundle
import androidx.car.app.connection.CarConnection
import androidx.core.app.NotificationManagerCompat
import app.datasource.SourceProvider
import app.di.CrashReportingHandler
import app.di.DispatchingFunction
import app.di.SwitchFunction
import app.di.checkOverlayStateCoroutine
import app.di.initLogbackCoroutine
import app.di.logRecentCrashCoroutine
import app.di.setUpApplicationCoroutine
import app.notification.OverlayController
import app.parking4.StateHolder
import app.parse.SubscriptionSync
import app.services.ServiceLocator
import com.useinsider.insider.Insider
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import rx.plugins.RxJavaHooks
import shortcuts.UpdateShortcutsJob
import java.lang.ref.WeakReference

/**
 * The application: builds the component (Hilt_TalririxApplication), keeps track of the activity in
 * front and of whether the app is in the background, and starts the work every process needs:
 * crash reporting, logging, Parse, Insider, the notification channels, the car connection watch,
 * the overlay when the app goes to the background, and the home and work shortcuts.
 */
class TalririxApplication : Hilt_TalririxApplication() {

    /** Start-up work that outlives no process: it runs off the main thread and is never cancelled. */
    private val startScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(
            CrashReportingHandler(Thread.getDefaultUncaughtExceptionHandler(), this)
        )
        registerActivityLifecycleCallbacks(ActivityTracker)
        ServiceLocator.setConfigurationManager(this, AppDependencies.getInstance(this))
        createNotificationChannels()
        RxJavaHooks.setOnError { SwitchFunction(0).invoke(it) }
        SubscriptionSync.initializeParse(this)
        CarConnection(this).type.observeForever(DispatchingFunction(this, 0)::invoke)

        startScope.launch {
            initLogbackCoroutine(this@TalririxApplication)
            logRecentCrashCoroutine(this@TalririxApplication)
            setUpApplicationCoroutine(this@TalririxApplication)
            StateHolder.factory.getInstance(this@TalririxApplication).launch()
            updateShortcuts()
        }
    }

    /**
     * The home and work destinations as dynamic shortcuts of the launcher icon.
     */
    suspend fun updateShortcuts() {
        val shortcutManager = getSystemService(ShortcutManager::class.java) ?: return
        UpdateShortcutsJob(DefaultDestinationRepository(this), this, ArrayList(), shortcutManager).run()
    }

    /**
     * The channels the notifications of the app are posted to. Alerts are heads-up; the permanent
     * notification of the base service is quiet.
     */
    private fun createNotificationChannels() {
        val manager = NotificationManagerCompat.from(this)
        listOf(
            NotificationChannel("FMCore-Base", getString(R.string.notification_channel_base), NotificationManager.IMPORTANCE_LOW),
            NotificationChannel("FMCore-Alerts", getString(R.string.notification_channel_alerts), NotificationManager.IMPORTANCE_HIGH),
            NotificationChannel("Talririx-Android-Auto-Alerts", getString(R.string.notification_channel_android_auto_alerts), NotificationManager.IMPORTANCE_HIGH),
            NotificationChannel("Talririx-Autostart", getString(R.string.notification_channel_autostart), NotificationManager.IMPORTANCE_LOW),
            NotificationChannel("Talririx-ONE", getString(R.string.notification_channel_one), NotificationManager.IMPORTANCE_DEFAULT),
            NotificationChannel("Talririx-Parking", getString(R.string.notification_channel_parking), NotificationManager.IMPORTANCE_DEFAULT),
            NotificationChannel("Talririx-Trip-logging", getString(R.string.notification_channel_trip_logging), NotificationManager.IMPORTANCE_DEFAULT),
        ).forEach(manager::createNotificationChannel)
    }

    /**
     * Follows the activities: the one created or resumed last is the current activity, and the app
     * is in the background while none of them is started. Going to the background may show the
     * overlay; coming back removes it.
     */
    object ActivityTracker : ActivityLifecycleCallbacks {
        private var startedActivities = 0
        private var overlayCheck: Job? = null

        @JvmStatic
        fun getActivity(): Activity? = activityRef?.get()

        fun getCurrentActivity(): Activity? = getActivity()

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityRef = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            startedActivities++
            if (startedActivities == 1 && inBackground) {
                inBackground = false
                overlayCheck?.cancel()
                OverlayController.stopOverlay(activity.application)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            activityRef = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            startedActivities--
            // A configuration change stops and restarts the activity without leaving the app.
            if (startedActivities == 0 && !activity.isChangingConfigurations) {
                inBackground = true
                val application = activity.application as TalririxApplication
                overlayCheck = application.startScope.launch(Dispatchers.Main) { checkOverlayStateCoroutine(application) }
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (activityRef?.get() === activity) {
                activityRef = null
            }
        }
    }

    /**
     * Keeps the stack trace of an uncaught exception, which the next start logs once
     * (logRecentCrashCoroutine), and reports it.
     */
    class ReportCrashCoroutine(
        private val application: TalririxApplication,
        private val throwable: Throwable
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            AppLogger.reportException("Uncaught exception: $throwable", throwable)
            EntryPointAccessors.fromApplication(application, SourceProvider::class.java)
                .getSource().recentCrashStacktrace.save(throwable.stackTraceToString())
        }
    }

    /**
     * Shows the overlay over other apps, when the settings and permissions allow it.
     */
    class StartOverlayCoroutine(private val application: TalririxApplication) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            OverlayController.startOverlay(application)
        }
    }

    companion object {
        /** The activity created or resumed last, until it is destroyed. */
        @JvmField
        var activityRef: WeakReference<Activity>? = null

        @JvmField
        val activityTracker = ActivityTracker

        val currentActivity: Activity?
            @JvmName("currentActivityOrNull") get() = activityRef?.get()

        fun currentActivity(): Activity? = activityRef?.get()

        @JvmStatic
        fun getCurrentActivity(): Activity? = activityRef?.get()

        /** True while no activity of the app is started; a process without activities is in the background. */
        var inBackground = true

        val isInBackground: Boolean
            get() = inBackground

        /** True while an activity of the app is started (the border-crossing check only runs then). */
        val isActive: Boolean
            get() = !inBackground

        /** True while the app's map is shown on a car screen (Android Auto). */
        var appStarted = false

        /** The CarConnection type, updated by the car connection watch. */
        var carConnectionType = CarConnection.CONNECTION_TYPE_NOT_CONNECTED

        /** Set once the first detected country change has been handled. */
        var isCountryDetectionDisabled = false

        /** Whether driving away during a parking session asks to stop the session. */
        val isDrivingDetectionEnabled = true

        /** Whether route suggestions only collect feedback instead of calculating routes. */
        val isInMelsaVikFeedbackMode = false

        /**
         * Tells Insider whether the user allows notifications.
         */
        @JvmStatic
        suspend fun initInsider(application: TalririxApplication) {
            val insider = Insider.Instance
            val notificationsEnabled = withContext(Dispatchers.IO) {
                NotificationManagerCompat.from(application).areNotificationsEnabled()
            }
            insider.currentUser.setPushOptin(notificationsEnabled)
        }
    }
}
