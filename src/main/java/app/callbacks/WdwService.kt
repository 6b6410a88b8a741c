/*
 * Runs a wrong-way-driver monitor as a background service. onStart builds a monitoring client from
 * push credentials and starts its location, area and motion sources, and the client reports back
 * through clientCallback. When the driver is the wrong-way one, a state change raises sound,
 * speech, a notification, an alert screen and a trip statistic. When a wrong-way driver is ahead,
 * it files an incident report, which is archived once the state clears. lastState stops an
 * unchanged state from being handled twice, and setWarningActive puts the warning flag on the bus
 * only when it changes.
 */
package app.callbacks

import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import alerts.sound.SoundAlertManager
import alerts2.AlertManagerFM
import alerts2.LoggerProvider
import text.Analytics
import retrofit2.converter.gson.GsonConverterFactory
import app.crypto.CipherUtil
import app.compression.GzipUtil
import app.services.ServiceLocator
import app.location.cache.LocationCache
import wdwsdk.Config
import wdwsdk.WdwClient as GeofenceMonitor
import app.network.CarSessionHolder
import app.notification.AppNotificationUtil
import app.notification.PreferenceKeys
import app.notification.SignalSettings
import app.service2.BackgroundService
import app.singleton.SingletonHolder
import app.trips.warnings.TripStatisticsManager
import app.util.getWrappedContext as getLocalizedContext
import app.wdwapi.WdwApi
import logging2.AppLogger
import logging.LogCategory
import app.callbacks.WdwSoundPlayer

import com.google.firebase.crashlytics.FirebaseCrashlytics

import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.controllers.activities.wdw.WdwAlertActivity
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.busInformationPriority
import nl.talririx.lba.util.LBAPassedTypes
import nl.talririx.lba.util.LBATargetingType
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.data.wdw.BoschCredentials

import wdwsdk.ClientCallback
import wdwsdk.ClientError
import wdwsdk.CountryCodes
import wdwsdk.DriverState
import wdwsdk.PushConfig

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import retrofit2.Retrofit

import java.net.URI
import java.security.SecureRandom
import javax.crypto.Cipher

class WdwService(val context: Context) : BackgroundService() {
    override fun getName(): String = "WDWService"

    val soundPlayer = WdwSoundPlayer(5) { context }
    /**
     * The constructor takes the two variantKeys2 entries by position; onStart passes the resulting
     * fields to PushConfig.
     */
    private val credentials = BoschCredentials(
        URI("https://api.bosch-wdw.com/push"),
        variantKeys2[0],
        variantKeys2[1]
    )
    /**
     * Changed only through setWarningActive, which compares against it to emit on transitions
     * only.
     */
    private var warningActive = false
    /** Whether the driver has been warned of the current wrong-way state (ActionHandler kind 0: sound and notification once per change). */
    var notified = false
    /**
     * Kept current by the BusAlertedReports subscription in onStart, which stores the first
     * alerted report or null. A wrong-way-driver report here blocks a new submission.
     */
    var lastReport: BaseReport? = null
    /**
     * Created on the first onStart with the feature setting on. onStop checks isInitialized
     * because the client may never have been created.
     */
    lateinit var wdwClient: GeofenceMonitor
    /**
     * Compared with != against each new state, so every distinct state triggers alerts once.
     */
    var lastState: DriverState? = null
    /**
     * Set for WWDInFront; on NoWWD it is archived and reset to null.
     */
    var pendingIncident: Incident? = null

    private val clientCallback: ClientCallback = object : ClientCallback {
        // Encrypts the received id with a random IV and posts both parts of the cipher result to the server.
        override fun sendEncryptedTrip(tripId: String?) {
            // Each step short-circuits on null. A null id, or a null gzip or cipher result, sends
            // nothing. The two parts of the cipher result are joined in order into one byte array.
            tripId
                ?.toByteArray(Charsets.UTF_8)
                ?.let { GzipUtil.gzip(it) }
                ?.let {
                    // A fresh random 16-byte array is made for every send.
                    val iv = ByteArray(16)
                    SecureRandom().nextBytes(iv)
                    CipherUtil.runCipher(context, Cipher.ENCRYPT_MODE, iv, it, null)
                }
                ?.let { (iv, encryptedTripId) ->
                    val dataToSend = byteArrayOf(*iv, *encryptedTripId)
                    // A new Retrofit instance is built on each send, reusing the shared OkHttp
                    // client. The body is raw octet-stream bytes, so the Gson converter plays no
                    // part in it. The result is only logged by SendCallback.
                    Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(CarSessionHolder.httpClient)
                        .baseUrl("https://wwd.service.example/")
                        .build()
                        .create(WdwApi::class.java)
                        .send(RequestBody.create("application/octet-stream".toMediaType(), dataToSend))
                        .enqueue(SendCallback())
                }
        }

        override fun onClientError(error: ClientError?) {
            // Each of the four known errors writes the same message to the default logger and to
            // Crashlytics. A null or any other error falls to the empty else branch and is
            // ignored.
            when (error) {
                ClientError.MissingPermission -> {
                    AppLogger.getDefaultLogger()?.info("[WDWService] Service requires permissions to run")
                    try {
                        FirebaseCrashlytics.getInstance().log("[WDWService] Service requires permissions to run")
                    } catch (e: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                    }
                }
                ClientError.LocationServiceDisabled -> {
                    AppLogger.getDefaultLogger()?.info("[WDWService] Service requires location service to be enabled")
                    try {
                        FirebaseCrashlytics.getInstance().log("[WDWService] Service requires location service to be enabled")
                    } catch (e: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                    }
                }
                ClientError.PlayServicesNotAvailable -> {
                    AppLogger.getDefaultLogger()?.info("[WDWService] Playservices are out of date")
                    try {
                        FirebaseCrashlytics.getInstance().log("[WDWService] Playservices are out of date")
                    } catch (e: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                    }
                }
                ClientError.UnsupportedHardware -> {
                    AppLogger.getDefaultLogger()?.info("[WDWService] Device does not include GPS hardware")
                    try {
                        FirebaseCrashlytics.getInstance().log("[WDWService] Device does not include GPS hardware")
                    } catch (e: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                    }
                }
                else -> {
                }
            }
        }

        override fun onAreaLeft(tripId: String?) {
            // Clears the warning flag only; lastState and pendingIncident keep their values.
            setWarningActive(false)
            ServiceLocator.ensureInitialized()
            LoggerProvider.getLogger(LogCategory.WDW)?.info("[WDWService] Area left with TripId: $tripId")
        }

        override fun onAreaEntered(tripId: String?) {
            ServiceLocator.ensureInitialized()
            LoggerProvider.getLogger(LogCategory.WDW)?.info("[WDWService] Area entered with TripId: $tripId")
        }

        override fun onStateChanged(state: DriverState) {
            // This check skips the whole handler, including the lastState update. After
            // re-enabling, the next state is compared with the last one seen while enabled.
            if (!PreferenceKeys.boschWdwUiEnabled.get(context)) return
            when (state.kind) {
                DriverState.Kind.IAmWWD -> {
                    // Without configurable signal settings the warning is always given
                    val signalEnabled = if (SignalSettings.isUserConfigurable(context)) {
                        PreferenceKeys.signalOnDrivingWrongWay.get(context)
                    } else {
                        true
                    }
                    // Repeats of the same state are ignored. For example, IAmWWD, IAmWWD, NoWWD,
                    // IAmWWD alerts twice.
                    if (signalEnabled && lastState != state) {
                        setWarningActive(true)
                        soundPlayer.startSound()
                        val soundAlertManager = SoundAlertManager.getInstance(context)
                        val ttsText = getLocalizedContext(context).getString(R.string.wdw_notification_tts_user)
                        // speak is called from the lambda passed to playSound. It gets null when
                        // speech is turned off.
                        val spokenText = if (soundAlertManager.isSpeechEnabled()) ttsText else null
                        BleDeviceManager.getInstance(soundAlertManager.context)
                            .playSound(AlarmSounds.CLUSTER_J) { soundAlertManager.speak(spokenText) }
                        // The notification is posted only while the app is in the background. It
                        // uses a fixed id, so a later alert replaces the earlier one. The alert
                        // activity below is started in both cases.
                        if (TalririxApplication.isInBackground) {
                            NotificationManagerCompat.from(context)
                                .notify(6336, AppNotificationUtil.createWdwNotification(context, true))
                        }
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                        // non-activity context.
                        context.startActivity(
                            Intent(context, WdwAlertActivity::class.java)
                                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                        )
                        Analytics.logEvent(context, "wdw_alerted_driving_wrong_way")
                        // Locks TripStatisticsManager so the read, increment and save run as one
                        // step against other code holding the same lock.
                        synchronized(TripStatisticsManager) {
                            val tripData = TripStatisticsManager.tripData
                            tripData.wrongWayDriver = tripData.wrongWayDriver + 1
                            TripStatisticsManager.saveTripData(context, false)
                        }
                        ServiceLocator.ensureInitialized()
                        LoggerProvider.getLogger(LogCategory.WDW)?.info("[WDWService] event received: I am Driving the wrong way & user is warned ${if (TalririxApplication.isInBackground) "in the background" else "in the foreground"}")
                        // Records this alert type for the current trip's targeting.
                        LBAPassedTypes.passedTypesThisTrip.add(LBATargetingType.WWD_SELF.value)
                    }
                }
                DriverState.Kind.WWDInFront -> {
                    // Without configurable signal settings the warning is always given
                    val signalEnabled = if (SignalSettings.isUserConfigurable(context)) {
                        PreferenceKeys.signalOnApproach.get(context)
                    } else {
                        true
                    }
                    if (signalEnabled && lastState != state) {
                        setWarningActive(true)

                        // A fresh incident is built on each WWDInFront transition, tagged with the
                        // last cached location.
                        val newReport = Incident().apply {
                            id = "wdw-sdk"
                            location = LocationCache.lastLocation
                            incidentType = IncidentType.WRONG_WAY_DRIVER
                            isRateable = true
                        }
                        // If the latest alerted report is already a wrong-way driver, submission
                        // is skipped. The incident is still kept as pendingIncident and archived
                        // on NoWWD.
                        val notAllowToReport = lastReport?.isWrongWayDriver() == true
                        if (!notAllowToReport) {
                            ServiceLocator.ensureInitialized()
                            AlertManagerFM.submitReport(context, newReport)
                        }
                        pendingIncident = newReport
                        Analytics.logEvent(context, "wdw_alerted_wrong_way_driver")
                        ServiceLocator.ensureInitialized()
                        LoggerProvider.getLogger(LogCategory.WDW)?.info("[WDWService] event received: Wdw in front")
                        LBAPassedTypes.passedTypesThisTrip.add(LBATargetingType.WWD_WARNING.value)
                    }
                }
                // Not gated by lastState or the signal settings. Archiving happens once, then the
                // null reset makes any further NoWWD a no-op.
                DriverState.Kind.NoWWD -> {
                    setWarningActive(false)
                    pendingIncident?.let {
                        ServiceLocator.ensureInitialized()
                        AlertManagerFM.archiveReport(context, it)
                        pendingIncident = null
                    }
                }
            }
            // This is recorded even when the signal setting suppressed the alert, so a suppressed
            // state is not alerted later while it repeats.
            lastState = state
        }
    }

    /**
     * The client is created only once. Later starts reuse it and only resume monitoring.
     */
    override fun onStart() {
        if (PreferenceKeys.boschWdwEnabled.get(context)) {
            if (!::wdwClient.isInitialized) {
                val pushConfig = PushConfig(
                    credentials.url,
                    credentials.variantID,
                    credentials.variantSecret
                )
                if (context == null || clientCallback == null) {
                    throw IllegalArgumentException("Context, WDWClientCallback or FleetID should not be Null")
                }
                val config = Config(clientCallback)
                ServiceLocator.ensureInitialized()
                config.pushConfig = pushConfig
                config.supportedCountries = CountryCodes.DEFAULT.clone()
                wdwClient = GeofenceMonitor(context, config)
            }
            val client = wdwClient
            // Locks the client so that two concurrent starts cannot both see isMonitoring false
            // and start the sources twice.
            synchronized(client) {
                val log = GeofenceMonitor.LOG
                if (log.level <= 4) {
                    log.info(GeofenceMonitor.TAG, "Starting to monitor")
                }
                if (!client.isMonitoring) {
                    client.requirementChecker.refresh()
                    val problems = ArrayList<ClientError>()
                    problems.addAll(client.requirementChecker.findProblems(client.motionDetector))
                    // If any problem is found, each one is passed to notifyError and nothing is
                    // started. isMonitoring stays false, so a later onStart checks again.
                    if (problems.isNotEmpty()) {
                        for (problem in problems) {
                            client.notifyError(problem)
                        }
                    } else {
                        // Listeners are attached before each source starts, so the first updates
                        // reach them.
                        client.locationSource.listeners.add(client.locationListener)
                        client.locationSource.start()
                        client.areaTracker.registry.listeners.add(client.areaListener)
                        client.areaTracker.start(null, null)
                        val detector = client.motionDetector
                        if (detector != null) {
                            detector.listeners.add(client.motionListener)
                            val runningDetector = client.motionDetector
                            // The motion detector runs on a new thread only if it is not already
                            // running.
                            if (!runningDetector.isRunning) {
                                Thread { runningDetector.run() }.start()
                            }
                        }
                        client.isMonitoring = true
                    }
                } else {
                    // A second start while monitoring only logs this warning.
                    log.warn(GeofenceMonitor.TAG, "WDW-SDK is already started. Please call stopMonitoring() first.")
                }
            }
        }

        // This subscribes on every onStart, even with the feature setting off, so lastReport
        // follows the alerted reports either way.
        addSubscription(
            AppNotificationBus.BusAlertedReports.subscribe { lastReport = it.firstOrNull()?.report }
        )
    }

    override fun onStop() {
        if (::wdwClient.isInitialized) {
            // Only stops monitoring; the client stays assigned, and the next onStart reuses it.
            wdwClient.stopMonitoring()
        }
    }

    /** Starts the wrong-way driver watch (the drawer calls it on start; onStart checks the setting). */
    fun enable() = start()

    /**
     * Emits only on a change. For example, calls with true, true, false emit true and then false.
     */
    fun setWarningActive(active: Boolean) {
        if (this.warningActive != active) {
            this.warningActive = active
            busInformationPriority.emit(active)
        }
    }

    companion object {
        /**
         * Wraps the constructor reference; getInstance below delegates to this factory.
         */
        val FACTORY = WdwServiceFactory(::WdwService)

        @JvmStatic
        fun getInstance(context: Context): WdwService = FACTORY.getInstance(context)
        private val variantKeys = arrayListOf(
            "YOUR_WDW_VARIANT_ID_ALT",
            "YOUR_WDW_VARIANT_SECRET_ALT"
        )
        val variantKeys2 = arrayListOf(
            "YOUR_WDW_VARIANT_ID",
            "YOUR_WDW_VARIANT_SECRET"
        )
    }

    class WdwServiceFactory(
        creator: (Context) -> WdwService
    ) : SingletonHolder<WdwService>(creator)
}
