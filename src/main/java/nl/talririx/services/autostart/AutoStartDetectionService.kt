/*
 * Runs a foreground service that watches for driving signals and launches the app when they
 * appear. Each start command re-reads the autostart settings. Only the first start while isRunning
 * is false does the one-time setup: Bluetooth profile proxies, bus subscriptions, the
 * significant-motion trigger, the pause/resume and adapter receivers, a two-minute delayed BLE
 * search and a two-minute AutoStartPollTask. Device events, motion status and location fixes feed
 * setDeviceState and autoStartApp, which checks the shared isPaused flag before launching
 * anything. Every state change rebuilds the ongoing notification under id 1337, the same id passed
 * to startForeground. onDestroy undoes the registrations.
 */
package nl.talririx.services.autostart

import text.Analytics
import android.app.Notification
import android.app.PendingIntent
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import android.hardware.TriggerEventListener
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.launchJob
import common.parseMap
import app.ble.BleDeviceHelper
import nl.talririx.TalririxApplication
import events.AutoStartEvent
import events.EventRecorder
import alerts2.LoggerProvider
import logging.LogCategory
import logging2.AppLogger
import location.speedKmh
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.managers.ble.BleDeviceType
import nl.talririx.managers.bluetooth.BluetoothDevicesManager
import nl.talririx.models.enums.TalririxDeviceMotionStatus
import nl.talririx.models.enums.ble.BleDeviceEvent
import nl.talririx.models.eventbuses.busDeviceChargingState
import nl.talririx.models.eventbuses.busDeviceEvents
import nl.talririx.models.eventbuses.busDeviceMotionStatus
import nl.talririx.receivers.bluetooth.BluetoothAdapterStateReceiver
import nl.talririx.services.autostart.AutoStartDetectionService.FmDeviceState.*
import nl.talririx.services.base.TalririxBaseService
import nl.talririx.services.parking.Parking4411Service
import app.parking.notification.ParkingNotificationManager
import app.featureflags.FeatureAccessChecker
import nl.talririx.managers.ble.BleDeviceScanner as DeviceScanner
import app.eventbus.SubscriptionGroup
import app.notification.OverlayController
import app.preferences2.AppPreferences
import settings.AppSettings
import app.notification.AppNotificationUtil as NotificationUtils
import app.util.hasLocationPermission
import javax.inject.Inject
import java.util.HashMap

/**
 * The Hilt base class performs the field injection, so proStatusProvider is usable only once the
 * service has been created.
 */
class AutoStartDetectionService : Hilt_AutoStartDetectionService() {
    /**
     * Used for the premium check: a connected FM Two without premium access blocks autostart and
     * switches the notification to the warning text, closed icon and red color.
     */
    @Inject
    lateinit var proStatusProvider: FeatureAccessChecker

    //region Propieties
    var activeServiceEnabled = false
    /**
     * Holds the autostartMotion setting, read in onStartCommand. When true at first start, the
     * significant-motion trigger is armed.
     */
    var locationPermissionGranted = false
    /**
     * True only when FM-device autostart is enabled and at least one device info is stored. It
     * gates the delayed scan, the three bus subscriptions and the device-specific notification
     * look.
     */
    private var hasAutostartDevices = false
    var locationListening = false
    /**
     * Set by autoStartApp and reset on every onStartCommand. onDestroy skips stopping the scanner
     * while it is true.
     */
    private var autoStartStarted = false
    /**
     * Guards the trigger callback against re-entry and stays true during the 30-second pause. It
     * is also forced true when the device has no significant-motion sensor.
     */
    var motionDetected = false
    /**
     * Pending re-arm of the motion trigger. It is cancelled before a new one is stored and again
     * in onDestroy, so at most one is waiting.
     */
    private var motionResumeJob: Job? = null
    //endregion

    /**
     * State of the connection with the FM device, shown in the notification.
     */
    enum class FmDeviceState {
        FM_DEVICE_SEARCHING,
        FM_DEVICE_CONNECTING,
        /**
         * Entered only after a DRIVING motion status has passed canAutoStartWithDevice.
         */
        FM_DEVICE_DRIVING,
        FM_DEVICE_CONNECTED,
        FM_DEVICE_CONNECTION_FAILED,
        /**
         * Initial value. It is also set on pause when no device is connected.
         */
        FM_DEVICE_IDLE
    }

    //region Event Handlers
    private val autoStartReceiver = BluetoothAdapterStateReceiver()
    //endregion

    //region FMDevice getters, setters and flags
    private var deviceState = FM_DEVICE_IDLE
    //endregion

    //region Injected startup needs
    val bluetoothManager: Lazy<BluetoothDevicesManager> = lazy {
        // Resolved lazily. onDestroy always touches it, so the singleton is fetched even when
        // activeServiceEnabled was false.
        BluetoothDevicesManager.getInstance(this)
    }
    /**
     * Parsed once, on first access, from the savedDevices setting with an empty default. Later
     * changes to that setting are not seen by this instance.
     */
    val pairedDevicesKeys = lazy {
        parseMap(AppSettings.savedDevices.get(this, "")).keys
    }
    /**
     * Holds the BLE scanner; all access goes through deviceScanner().
     */
    private val notificationController: Lazy<DeviceScanner> = lazy {
        DeviceScanner.getInstance(this)
    }
    private val bleManager: Lazy<BleDeviceManager> = lazy {
        BleDeviceManager.getInstance(this)
    }
    private val locationManagerLazy: Lazy<LocationManager> = lazy {
        getSystemService(LOCATION_SERVICE) as LocationManager
    }

    /**
     * Main-thread scope used for the delayed search. onDestroy cancels it, so a search still
     * waiting in its delay never starts.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * A no-argument Handler binds to the looper of the creating thread, which is the main thread
     * for a service. It runs AutoStartPollTask and is cleared in onDestroy.
     */
    val handler = Handler()
    /**
     * Refreshed from BleDeviceManager on every onStartCommand and passed to BleDeviceHelper to
     * pick the device name shown in the notification.
     */
    private var pairedTypes: List<FMDeviceVersion> = listOf()
    /**
     * Collects the subscriptions made in onStartCommand so onDestroy can drop them all at once.
     */
    private val disposables = SubscriptionGroup()
    //endregion

    /**
     * Triggered when the pause or resume action of the notification is clicked
     */
    private val autoStartEventBroadcastReceiver =
        object : BroadcastReceiver() {
            // Both actions come from the notification buttons built in buildNotification. The
            // action names run opposite to their effect: intent_disable_autostart resumes and
            // intent_enable_autostart pauses.
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {

                // ------------ RESUME AUTOSTART -----------
                if (intent.action == this@AutoStartDetectionService.getString(R.string.intent_disable_autostart)) {
                    Analytics.logEvent("autostart - notification - clicked", StringParam("value", "paused"))
                    // isPaused lives in the companion, so clearing it also affects autoStartApp
                    // and the delayed startup search.
                    isPaused = false
                    // Rebuilt after isPaused flips so the button switches back to pause.
                    updateNotification(context)

                    // A connected device keeps its current state; only an unconnected one switches
                    // to searching.
                    if (!bleDeviceManager().isDeviceConnected) {
                        setDeviceState(FM_DEVICE_SEARCHING)
                    }

                    // Uses the same scan mode value as the delayed startup search; onDestroy later
                    // sets mode 1.
                    deviceScanner().setScanMode(2)
                    deviceScanner().start()
                    logInfo("AutoStartDetectionService is no longer paused")
                }

                // ------------ PAUSE AUTOSTART ----------
                if (intent.action == this@AutoStartDetectionService.getString(R.string.intent_enable_autostart)) {
                    Analytics.logEvent("autostart - notification - clicked", StringParam("value", "resumed"))
                    // Set before the notification is rebuilt so the resume button appears.
                    isPaused = true
                    if (!bleDeviceManager().isDeviceConnected) {
                        setDeviceState(FM_DEVICE_IDLE)
                    }
                    updateNotification(context)
                    deviceScanner().stop()
                    logInfo("AutoStartDetectionService is now paused")
                }
            }
        }

    //region LocationListeners
    /**
     * Raw access to the location manager.
     */
    val locationManager: LocationManager
        get() = locationManagerLazy.value

    /**
     * Removes itself through stopLocationUpdates after the first fix at or above the speed
     * threshold. Slower fixes are only logged, and updates continue.
     */
    val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            logInfo("AutoStart location obtained. [hasSpeed ${location.hasSpeed()}] [speed ${location.speed}] [speed km/h ${location.speedKmh()}] [accuracy ${location.accuracy}]")

            // The threshold is 10 as returned by speedKmh, compared inclusively, so a fix of
            // exactly 10 counts.
            if (location.speedKmh() >= 10f) {
                logInfo("AutoStart location was valid.")
                stopLocationUpdates()

                // Launches only when motion autostart is on and the app is in the background. The
                // null device type reaches TalririxBaseService as a null closeWithDeviceType
                // extra.
                if (AppSettings.autostartMotion.isEnabled(applicationContext) && TalririxApplication.inBackground) {
                    autoStartApp(applicationContext, null)
                }
            } else {
                logInfo("AutoStart location was invalid.")
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(
            provider: String,
            status: Int,
            extras: Bundle
        ) {
        }

        override fun onProviderEnabled(provider: String) {
            // Not implemented
        }

        override fun onProviderDisabled(provider: String) {
            // Not implemented
        }
    }
    //endregion

    //region Sensor manager
    /**
     * The android sensor manager.
     */
    private val sensorManagerLazy: Lazy<SensorManager> = lazy {
        // Taken from the application context and resolved on first use.
        applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
    val sensorManager: SensorManager
        get() = sensorManagerLazy.value

    /**
     * Null when the hardware has no significant-motion sensor. The start and stop methods then
     * only set motionDetected.
     */
    private val significantMotionSensor: Lazy<Sensor?> = lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION)
    }

    // Stops listening on significant motion and listens again after 30 seconds
    private val significantMotionEventListener = object : TriggerEventListener() {
        // A significant-motion sensor is one-shot: once it fires, the request ends. The job below
        // re-arms it after 30 seconds (30000 ms), and motionDetected suppresses any trigger that
        // arrives in between.
        override fun onTrigger(event: TriggerEvent?) {
            if (motionDetected) {
                return
            }
            logInfo("Significant motion detected")
            motionDetected = true
            stopListeningForSignificantMotion()
            motionResumeJob?.cancel()
            // launchJob returns a Job. Storing it lets a later trigger or onDestroy cancel the
            // pending re-arm.
            motionResumeJob = launchJob {
                delay(30000L)
                motionDetected = false
                startListeningForSignificantMotion()
            }
        }
    }
    //endregion

    //region Public call
    /**
     * Launches the app.
     *
     * @param context
     */
    fun autoStartApp(
        context: Context,
        deviceType: BleDeviceType?
    ) {
        // Logged before the pause check, so detections while paused are counted too.
        Analytics.logEvent("autostart detection - detected", StringParam("pause", isPaused.toString()))

        if (isPaused) {
            logInfo("AutoStartService autoStartApp but is paused")
            return
        }

        Analytics.logEvent("setting - autostart motion - app started", StringParam("value", "true"))

        logInfo("AutoStartService autoStartApp")
        // LauncherActivity opens directly only when background start is off and Android is below
        // 10. Any other combination starts TalririxBaseService. Example: background start on with
        // Android 9 takes the service branch.
        if (!AppSettings.backgroundStart.isEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val intent =
                Intent(
                    context,
                    LauncherActivity::class.java
                )
            // NEW_TASK is required to start an activity from a non-activity context such as this
            // service.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                logInfo("[Autostart] Cannot start activities from background since Android 10 (Q)")
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The BLE device type is passed on, or null when called from the location
                // listener. The pre-O branch sends no extra.
                val intent = Intent(context, TalririxBaseService::class.java)
                intent.putExtra("closeWithDeviceType", deviceType)
                // startForegroundService obliges TalririxBaseService to call startForeground
                // promptly once started.
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.startService(Intent(context, TalririxBaseService::class.java))
            }

            OverlayController.startOverlay(context)

            // When a parking session is active, its notification is reposted under id 4411 and the
            // parking notification state is refreshed.
            Parking4411Service.getInstance(context).activeParkingSession?.let { session ->
                NotificationManagerCompat.from(this).notify(4411, NotificationUtils.createParkingNotification(context, session))
                ParkingNotificationManager.getInstance(this).updateNotificationState()
            }
        }

        // Set after either launch path; onDestroy reads it to decide whether to stop the scanner.
        autoStartStarted = true
    }

    //endregion
    //region Private functions
    fun notificationText(): String =
        if (bleDeviceManager().isFmTwoConnected && !proStatusProvider.hasPremiumAccess(this)) {
            getString(R.string.warning_action_required)
        } else {
            val fmDeviceResString = BleDeviceHelper.getDeviceNameResId(4, pairedTypes)

            when (deviceState) {
                FM_DEVICE_CONNECTING -> getString(
                    R.string.fm_one_autostart_connecting_new,
                    getString(fmDeviceResString)
                )
                // CONNECTED names the model from the live connection (FM Two or FM One), not from
                // pairedTypes.
                FM_DEVICE_CONNECTED -> getString(
                    R.string.fm_one_autostart_connected_new,
                    if (bleDeviceManager().isFmTwoConnected) {
                        getString(R.string.fm_two)
                    } else {
                        getString(R.string.fm_one)
                    }
                )
                FM_DEVICE_CONNECTION_FAILED -> getString(
                    R.string.fm_one_autostart_connection_failed_new,
                    getString(fmDeviceResString)
                )
                else -> getString(
                    R.string.fm_device_is_ready_for_you,
                    getString(BleDeviceHelper.getDeviceNameResId(0, pairedTypes))
                )
            }
        }

    /**
     * Rebuilt from scratch on every update. It reads deviceState, hasAutostartDevices, isPaused
     * and the location permission at call time, so these must already be set when
     * updateNotification runs.
     */
    fun buildNotification(context: Context): Notification {
        val builder = NotificationCompat.Builder(context, "Talririx-Autostart")

        // return@run leaves the block early with the closed icon. The when covers every
        // FmDeviceState value, so it yields an icon without an else.
        val iconResult = run {
            if (hasAutostartDevices) {
                if (bleDeviceManager().isFmTwoConnected && !proStatusProvider.hasPremiumAccess(this)) {
                    return@run R.drawable.ic_fm_closed
                }

                when (deviceState) {
                    FM_DEVICE_IDLE, FM_DEVICE_SEARCHING, FM_DEVICE_CONNECTING -> R.drawable.ic_fm_logo_systembar
                    FM_DEVICE_DRIVING, FM_DEVICE_CONNECTED -> R.drawable.ic_fm_checked
                    FM_DEVICE_CONNECTION_FAILED -> R.drawable.ic_fm_closed
                }
            } else {
                // Without autostart devices the state is ignored and the generic permanent icon is
                // used.
                R.drawable.permanent_notification_icon
            }
        }

        builder.setSmallIcon(iconResult)
        builder.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.app_icon
            )
        )

        // A missing location permission takes precedence over the device text. The content intent
        // below carries a matching extra.
        if (!hasLocationPermission(context)) {
            builder.setContentTitle(getString(R.string.autostart_title_location_permission))
            builder.setContentText(getString(R.string.autostart_description_location_permission))
            val style = NotificationCompat.BigTextStyle()
            style.bigText(
                getString(R.string.autostart_description_location_permission)
            )
            builder.setStyle(style)
        } else if (hasAutostartDevices) {
            builder.setContentTitle(getString(R.string.fm_one_autostart_title))
            // notificationText is evaluated twice: once for the collapsed line and once for the
            // expanded text.
            builder.setContentText(notificationText())
            val style = NotificationCompat.BigTextStyle()
            style.bigText(notificationText())
            builder.setStyle(style)
        } else {
            builder.setContentText(context.getString(R.string.autostart_notification))
        }

        // Matches the icon choice: the closed icon goes with red, the logo with
        // primaryColorInverse, and the checked icon with the permanent color.
        val colorResult = run {
            if (hasAutostartDevices) {
                if (bleDeviceManager().isFmTwoConnected && !proStatusProvider.hasPremiumAccess(this)) {
                    return@run R.color.red
                }

                when (deviceState) {
                    FM_DEVICE_IDLE,
                    FM_DEVICE_SEARCHING,
                    FM_DEVICE_CONNECTING -> R.color.primaryColorInverse
                    FM_DEVICE_DRIVING,
                    FM_DEVICE_CONNECTED -> R.color.permanent_notification_color
                    FM_DEVICE_CONNECTION_FAILED -> R.color.red
                }
            } else {
                R.color.permanent_notification_color
            }
        }

        builder.setColor(
            ContextCompat.getColor(
                context,
                colorResult
            )
        )

        builder.setPriority(NotificationCompat.PRIORITY_LOW)

        // While paused, the action sends intent_disable_autostart with request code 1002, which
        // the receiver treats as resume. Otherwise it sends intent_enable_autostart with 1003,
        // which pauses. Separate request codes keep the two PendingIntents distinct.
        if (isPaused) {
            builder.addAction(
                R.drawable.ic_play_arrow,
                context.getString(R.string.action_resume),
                PendingIntent.getBroadcast(
                    context,
                    1002,
                    Intent(context.getString(R.string.intent_disable_autostart)),
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            builder.addAction(
                R.drawable.ic_pause,
                context.getString(R.string.action_pause),
                PendingIntent.getBroadcast(
                    context,
                    1003,
                    Intent(context.getString(R.string.intent_enable_autostart)),
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

        // Open app when clicked
        val intent = Intent(context, LauncherActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // Exactly one of the two extras is set, chosen by the current location permission.
        if (!hasLocationPermission(context)) {
            intent.putExtra("LOCATION_PERMISSION_INVALID", true)
        } else {
            intent.putExtra("START_AUTOSTART", true)
        }

        // Request code 1337 with FLAG_CANCEL_CURRENT replaces the earlier PendingIntent, so the
        // extras from this build take effect.
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                1337,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        // The ongoing and auto-cancel flags are OR-ed onto whatever flags the builder already
        // produced.
        return builder.build().also {
            it.flags = it.flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_AUTO_CANCEL
        }
    }

    /**
     * Check if the app may be autostarted with the connected device.
     * An FM Two must be charging (or be allowed without charging) and requires pro.
     */
    fun canAutoStartWithDevice(): Boolean {
        if (bleDeviceManager().isFmTwoConnected) {
            // Only CONSUMING counts as charging. A null connectedDeviceInfo compares unequal and
            // gives false.
            val isCharging = bleDeviceManager().connectedDeviceInfo?.chargingStatus == TalririxDeviceChargingState.CONSUMING
            return (isCharging || AppSettings.autostartWithoutCharging.isEnabled(this)) &&
                proStatusProvider.hasPremiumAccess(this)
        }
        return true
    }

    /**
     * Check if the autostart detection should start the application.
     * @param status
     */
    fun onDeviceMotionStatusChanged(status: TalririxDeviceMotionStatus) {
        // Only DRIVING is handled; every other status is ignored.
        if (status == TalririxDeviceMotionStatus.DRIVING) {
            if (!canAutoStartWithDevice()) {
                return
            }

            // The state, event record and connect tone happen even if autoStartApp then returns
            // early because of the pause.
            setDeviceState(FM_DEVICE_DRIVING)
            EventRecorder.record(
                this,
                AutoStartEvent(bleDeviceManager().isFmTwoConnected)
            )
            autoStartApp(this, bleDeviceManager().deviceType())
            bleDeviceManager().playConnectTone()
            AppLogger.getDeviceLogger().info("[FM DEVICE] [AUTOSTART] App started with FM One after driving state changed to driving")
            // FirebaseCrashlytics.getInstance throws IllegalStateException when Firebase is not
            // initialized, so the failure is logged and swallowed.
            try {
                FirebaseCrashlytics.getInstance().log("[FM DEVICE] [AUTOSTART] App started with FM One after driving state changed to driving")
            } catch (e: IllegalStateException) {
                AppLogger.logStub("Exception logging to firebase crashlytics")
            }
        }
    }

    /**
     * Subscribed only when hasAutostartDevices is true. CONNECTED and DISCONNECTED change the
     * state; other events leave it as is.
     */
    private fun onFMDeviceEvent(event: BleDeviceEvent) {
        when (event) {
            BleDeviceEvent.CONNECTED -> setDeviceState(FM_DEVICE_CONNECTED)
            BleDeviceEvent.DISCONNECTED -> setDeviceState(FM_DEVICE_SEARCHING)
            else -> {}
        }
    }

    //endregion
    //region Init and init equivalents
    fun setDeviceState(device_state: FmDeviceState) {
        deviceState = device_state
        updateNotification(this)
    }

    //endregion
    //region Service lifecycle
    fun startListeningForSignificantMotion() {
        // With no sensor available, motion is marked as detected and the method returns without
        // arming anything.
        val sensor = significantMotionSensor.value ?: run {
            motionDetected = true
            return
        }
        // Arms a single trigger; onTrigger must re-arm it after each firing.
        sensorManager.requestTriggerSensor(significantMotionEventListener, sensor)
        logInfo("Start listening for significant motion")
    }

    fun stopListeningForSignificantMotion() {
        // With no sensor available, the flag is only cleared.
        val sensor = significantMotionSensor.value ?: run {
            motionDetected = false
            return
        }
        sensorManager.cancelTriggerSensor(significantMotionEventListener, sensor)
        logInfo("Stop listening for significant motion")
    }

    /**
     * Synchronized on the service because both the location callback and onDestroy call it.
     */
    @Synchronized
    fun stopLocationUpdates() {
        locationManager.removeUpdates(locationListener)
        locationListening = false
    }

    /**
     * Uses id 1337, the foreground notification's id, so each update replaces that notification
     * instead of adding another.
     */
    fun updateNotification(context: Context) {
        NotificationManagerCompat.from(context)
            .notify(1337, buildNotification(context))
    }

    override fun onDestroy() {
        logInfo("Stopping AutoStartDetectionService")

        // The receivers were registered only during the first start. Resetting isRunning lets a
        // later start command register them again.
        if (isRunning) {
            isRunning = false
            try {
                // unregisterReceiver throws when the receiver is not registered, for example after
                // a failed registerReceiver, so the error is only logged.
                unregisterReceiver(autoStartEventBroadcastReceiver)
            } catch (e: Exception) {
                logError("Failed to unregister autoStartEventBroadcastReceiver: $e")
            }

            // Unregister the auto start broadcast receiver
            BluetoothAdapterStateReceiver.unregister(
                autoStartReceiver,
                this
            )

            Analytics.logEventWithMap("autostart detection - stopped", HashMap())
        }

        // keepRunning is companion state that startDetecting resets to false.
        if (!autoStartStarted && !keepRunning) {
            deviceScanner().stop()
        }

        // The scan mode is reset to 1 whether or not the scanner was stopped.
        deviceScanner().setScanMode(1)
        disposables.unsubscribeAll()

        // Unregister Bluetooth callbacks
        val manager = bluetoothManager.value
        if (manager.bluetoothAdapter != null) {
            manager.bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, manager.a2dpProfile)
            manager.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, manager.headsetProfile)
        }
        try {
            manager.context.unregisterReceiver(manager.bluetoothReceiver)
        } catch (e: Exception) {
            logError("Exception unregistering bluetooth receiver: $e")
        }
        // Clears the device list on the shared BluetoothDevicesManager singleton.
        manager.connectedDevices.clear()

        stopLocationUpdates()

        // Drops the pending AutoStartPollTask along with any other queued messages.
        handler.removeCallbacksAndMessages(null)
        // Cancels the delayed search if it is still waiting.
        scope.cancel()
        stopSelf()
        // Disarms the trigger first, then cancels any pending 30-second re-arm.
        stopListeningForSignificantMotion()
        motionResumeJob?.cancel()
        super.onDestroy()
    }

    /**
     * Runs on every start request, including repeats and sticky restarts. Settings and pairedTypes
     * are re-read each time, but the registrations happen only when isRunning is false.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)

        pairedTypes = BleDeviceManager.getInstance(this).pairedTypes

        activeServiceEnabled =
            AppPreferences.getBoolean(
                this,
                AppPreferences.AUTOSTART_ACTIVE_SERVICE
            )
        locationPermissionGranted = AppSettings.autostartMotion.isEnabled(this)
        hasAutostartDevices =
            AppSettings.fmDeviceAutostart.isEnabled(this) &&
            BleDeviceInformation.getDeviceInfosAsList(this).isNotEmpty()

        // Reset on every start so a launch from a previous run does not affect onDestroy.
        autoStartStarted = false
        if (!isRunning) {
            logInfo("Starting AutoStartDetectionService")

            isRunning = true

            if (activeServiceEnabled) {
                val manager = bluetoothManager.value
                // getProfileProxy binds asynchronously; the proxies arrive later through
                // profileServiceListener.
                manager.bluetoothAdapter.getProfileProxy(manager.context, manager.profileServiceListener, BluetoothProfile.A2DP)
                manager.bluetoothAdapter.getProfileProxy(manager.context, manager.profileServiceListener, BluetoothProfile.HEADSET)
                try {
                    manager.context.registerReceiver(manager.bluetoothReceiver, BluetoothDevicesManager.INTENT_FILTER)
                } catch (e: Exception) {
                    logError("Exception registering bluetooth receiver: $e")
                }
            }

            if (hasAutostartDevices) {
                // Start searching for the device after two minutes, unless paused
                scope.launch {
                    // 120000 ms is two minutes.
                    delay(120000L)
                    // Checked when the delay ends, so pausing during the two-minute window
                    // prevents the search.
                    if (!isPaused) {
                        setDeviceState(FM_DEVICE_SEARCHING)
                        deviceScanner().setScanMode(2)
                        deviceScanner().start()
                    }
                }
                disposables.addSubscription(
                    busDeviceEvents.subscribe(::onFMDeviceEvent)
                )

                disposables.addSubscription(
                    busDeviceMotionStatus.subscribe(::onDeviceMotionStatusChanged)
                )

                disposables.addSubscription(
                    busDeviceChargingState.subscribe {
                        updateNotification(this)
                    }
                )
            }

            if (locationPermissionGranted) {
                // Arms the motion trigger only when the motion-autostart setting was on at first
                // start.
                startListeningForSignificantMotion()
            }

            // Register two events, skip autostart, and enable autostart
            try {
                // Failure to register is only logged; onDestroy's matching unregister is wrapped
                // the same way.
                registerReceiver(
                    autoStartEventBroadcastReceiver,
                    IntentFilter().apply {
                        addAction(getString(R.string.intent_disable_autostart))
                        addAction(getString(R.string.intent_enable_autostart))
                    }
                )
            } catch (e: Exception) {
                logError("Failed to register autoStartEventBroadcastReceiver: $e")
            }

            // Start listening to the bluetooth adapter state
            BluetoothAdapterStateReceiver.register(
                autoStartReceiver,
                this
            )

            LoggerProvider.getLogger(LogCategory.AUTOSTART).info("Starting timer for autostart detection")

            try {
                FirebaseCrashlytics.getInstance().log("Starting timer for autostart detection")
            } catch (e: IllegalStateException) {
                AppLogger.logStub("Exception logging to firebase crashlytics")
            }

            // 2 * 60 * 1000 = 120000 ms, the same delay used for the scan start.
            handler.postDelayed(
                AutoStartPollTask(this),
                2 * 60 * 1000L
            )

            Analytics.logEventWithMap("autostart detection - started", HashMap())
        } else {
            logError("Tried starting AutoStartDetectionService, but was already running")
        }

        // Called on every start, including when already running, because each
        // startForegroundService call requires it. The notification reflects the freshly read
        // settings.
        startForeground(1337, buildNotification(this))
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // then null.
        return START_STICKY
    }

    fun deviceScanner(): DeviceScanner {
        return notificationController.value
    }

    fun bleDeviceManager(): BleDeviceManager {
        return bleManager.value
    }

    /**
     * Binding is not supported; the service is used only through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * These flags live in the companion and are shared across the process. isPaused therefore
     * persists across service restarts until the process ends.
     */
    companion object AutoStartLog {
        var isRunning = false
        var isPaused = false
        var keepRunning = false

        fun isAutoStartEnabled(context: Context): Boolean {
            // && binds tighter than ||, so this is motion OR active service OR (FM autostart AND
            // at least one stored device). Example: motion off, active service off, FM autostart
            // on with no devices gives false.
            return AppSettings.autostartMotion.isEnabled(context)
                    || AppPreferences.getBoolean(context, AppPreferences.AUTOSTART_ACTIVE_SERVICE)
                    || AppSettings.fmDeviceAutostart.isEnabled(context)
                    && BleDeviceInformation.getDeviceInfosAsList(context).isNotEmpty()
        }

        fun logInfo(msg: String) {
            LoggerProvider.getLogger(LogCategory.AUTOSTART).info("[AutoStartDetectionService] $msg")
        }

        fun logError(msg: String) {
            LoggerProvider.getLogger(LogCategory.AUTOSTART).error("[AutoStartDetectionService] $msg")
        }

        /**
         * Start the auto start detection service
         */
        fun startDetecting(context: Context) {
            logInfo("startDetecting() called")
            // Reset before the early returns, so even a call that starts nothing clears
            // keepRunning.
            keepRunning = false

            // A running instance is left alone.
            if (isRunning) {
                return
            }

            if (!isAutoStartEnabled(context)) {
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 12 and later, without a battery-optimization exemption the service is
                // not started at all. A warning with id 78213 is posted instead, if its setting
                // allows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !context.getSystemService(android.os.PowerManager::class.java)!!.isIgnoringBatteryOptimizations(context.packageName)) {
                    if (AppSettings.batteryOptimizationWarning.isEnabled(context)) {
                        val content = context.getString(R.string.disable_battery_optimization_notification_content)
                        NotificationManagerCompat.from(context).notify(
                            78213,
                            NotificationCompat.Builder(context, "FMCore-Base")
                                .setSmallIcon(R.drawable.ic_fm_notified)
                                .setContentTitle(context.getString(R.string.disable_battery_optimization_notification_title))
                                .setContentText(content)
                                .setWhen(System.currentTimeMillis())
                                .setAutoCancel(true)
                                .setColor(ContextCompat.getColor(context, R.color.permanent_notification_color))
                                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
                                .setContentIntent(
                                    PendingIntent.getActivity(
                                        context,
                                        NotificationUtils.requestCodeCounter++,
                                        Intent(
                                            context,
                                            LauncherActivity::class.java
                                        ),
                                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                    )
                                )
                                .build()
                        )
                    }
                    return
                }

                // On O and later, the foreground start is completed by the startForeground call in
                // onStartCommand.
                ContextCompat.startForegroundService(context, Intent(context, AutoStartDetectionService::class.java))
            } else {
                context.startService(Intent(context, AutoStartDetectionService::class.java))
            }

            logInfo("detection service launched")
        }
    }
}
