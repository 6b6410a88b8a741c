/*
 * Tracks 4411 parking: the active session and its location, the last stopped session, and whether
 * the latest location fix lies inside a parking zone. Each change is published as a
 * Parking4411Update on bus4411Update. Starting and stopping run repository calls off the main
 * thread and report back through callbacks, dialogs, error state, stored preferences and scheduled
 * notifications. onStart subscribes to the location, background, data-warning and drive-state
 * buses and fetches the current session. While the app is in the foreground with an active
 * session, a coroutine refreshes that session from the server every minute.
 */
package nl.talririx.services.parking

import app.account.AccountManager
import app.ui.ActionDialog
import alerts.sound.SoundAlertManager
import text.Analytics
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import logging2.AppLogger
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.ui2.findActivity
import app.coroutines.CoroutineLauncher
import nl.talririx.services.parking.obtainActiveSessionFromServer as fetchStoredSession
import app.country.CountryDetectorService
import crashlytics.CrashlyticsLogger
import app.preferences2.PreferenceStore
import dagger.hilt.android.EntryPointAccessors
import app.eventbus.EventBusSubscription
import geohash.expandNeighbours
import app.geometry.PolylineUtils2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.language.LanguageManager
import listenerdialog.ListenerDialog
import location.LocationUtil
import location.LocationUtil.toLatLng
import app.location4.primaryLocation as currentLocationFixBus
import app.services.ServiceLocator
import logging.LogCategory
import alerts2.LoggerProvider as AppLoggerFactory
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import nl.talririx.fmcore.models.eventbuses.InBackgroundBus
import nl.talririx.models.data.preferences.AppPreference
import nl.talririx.models.enums.ParkingSessionActionResponseState
import nl.talririx.models.eventbuses.AppLaunchState
import nl.talririx.models.eventbuses.appLaunchStateBus
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.data.model.reponse.ParkingZone
import nl.talririx.parking.di.SessionRepositoryEntryPoint
import nl.talririx.parking.domain.bus.Parking4411Update
import nl.talririx.parking.domain.bus.UserInParkingZoneObservable
import nl.talririx.parking.domain.bus.bus4411Update
import nl.talririx.parking.domain.model.Parking4411Error
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.model.session.SessionException
import nl.talririx.parking.domain.repository.ParkingLocationRepository
import nl.talririx.parking.domain.repository.ParkingPreferencesRepository
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.parking.domain.repository.session.DefaultSessionRepository
import nl.talririx.parking.domain.util.LicensePlateUtil
import app.notification3.AppNotificationService
import org.joda.time.DateTime
import org.joda.time.Minutes
import org.joda.time.Period
import parking.logging.ParkingReportBuilder
import app.parking.phone.DefaultParkingPhoneNumberRepository
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import notification.alarm.NotificationScheduler2 as NotificationScheduler
import app.service2.BackgroundService
import app.singleton.SingletonHolder
import app.trips.warnings.TripStatisticsManager
import di.WarningLevel
import warning.dataWarningStateBus

/**
 * Runs as a BackgroundService: onStart sets up the bus subscriptions and fetches the session, and
 * onStop drops them and cancels the poll loop. The constructor is private, so instances come from
 * the companion's SingletonHolder.
 */
class Parking4411Service private constructor(
    internal val context: Context,
) : BackgroundService() {

    /**
     * Previous level received from dataWarningStateBus; it starts as null.
     */
    internal var dataWarningState: WarningLevel? = null

    internal val parkingRepository: ParkingRepository = ParkingRepository.getInstance(context)
    /**
     * Holds the stored session start time, and is shared with ParkingReportBuilder and the phone
     * number repository.
     */
    private val preferencesRepository = ParkingPreferencesRepository(
        PreferenceStore.getDataStore(context),
    )
    /**
     * Built once at construction, with the customer number ParkingRepository held at that moment.
     */
    private val parkingPhoneNumberProvider = DefaultParkingPhoneNumberRepository(
        ParkingApiService.create(context),
        parkingRepository.getCustomerNumber() ?: "",
        preferencesRepository,
    )
    /**
     * Resolved through the Hilt entry point on the application context; stopParkingSession sends
     * its stop requests here rather than to parkingRepository.
     */
    private val sessionRepository: DefaultSessionRepository =
        EntryPointAccessors.fromApplication(context, SessionRepositoryEntryPoint::class.java).sessionRepository()

    /**
     * Runtime type for List<Parking4411LicensePlateDto>. Gson needs it because a plain List class
     * loses the element type to erasure and would yield maps instead of DTOs.
     */
    private val listType = TypeToken.getParameterized(
        List::class.java,
        Parking4411LicensePlateDto::class.java,
    ).type

    /**
     * Only setParkingErrorState writes it, and a start failure that carries an error calls it
     * here; a caller resets it by passing null.
     */
    private val _errorState = MutableStateFlow<Parking4411Error?>(null)
    val errorState: StateFlow<Parking4411Error?> = _errorState

    /**
     * Non-null while a session is running. startParkingSessionFM refuses to start another while it
     * is set, and polling runs only while it is set.
     */
    internal var activeParkingSession: Parking4411Session? = null
    /**
     * The minute-by-minute refresh loop. It is cancelled when the app goes to the background, when
     * the session ends, or when onStop runs.
     */
    private var activeParkingSessionUpdateJob: Job? = null
    internal var activeParkingSessionLocation: Parking4411Location? = null
    /**
     * The session ended last; it is carried in every bus update until resetStoppedSession clears
     * it.
     */
    private var stoppedSession: Parking4411Session? = null
    /**
     * The zone search resets this and inParkingZone, then sets both on a hit. The public setters
     * can change them independently.
     */
    private var isUserInParkingZone = false
    private var isAppInBackground = false
    private var userTappedNotification = false
    private var inParkingZone: Parking4411Zone? = null
    internal var manualParkingLocation: Parking4411Location? = null
    /**
     * Like userTappedNotification and manualParkingLocation, these sets are only held for callers
     * through their getters and setters; no logic in this class reads them.
     */
    private var parkingZones: Set<ParkingZone> = LinkedHashSet()
    private var parkingLocations: Set<Parking4411Location> = LinkedHashSet()
    /**
     * Serialises updateIsUserInParkingZoneInCoroutine, so the reset, search and dispatch for one
     * fix cannot interleave with another's. updateIsUserInParkingZone does not take it.
     */
    private val zoneSearchMutex = Mutex()
    /**
     * Set once defaultSessionError's subscriber sees LAUNCHED, whether or not a dialog could be
     * shown.
     */
    internal var retrievingCurrentSessionDialogShown: Boolean = false

    /**
     * Last snapshot sent on bus4411Update. It starts from the field values at construction (false,
     * null, null) and is replaced through copy in sendUpdateToBus.
     */
    private var current4411Update: Parking4411Update = Parking4411Update(
        isUserInParkingZone,
        activeParkingSession,
        inParkingZone,
    )

    /**
     * Fills a dial intent with the number from the parking_4411_phone_number resource. ACTION_DIAL
     * opens the dialer without placing the call. FLAG_ACTIVITY_NEW_TASK lets startActivity work
     * even when context is not an activity.
     */
    private fun call4411(call4411Intent: Intent) {
        call4411Intent.data = Uri.parse(context.getString(R.string.parking_4411_phone_number))
        call4411Intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(call4411Intent)
    }

    /**
     * Called from onStart, when onStart's fetch finds no session, and after a successful stop.
     */
    internal fun cancelScheduledParkingNotifications() {
        NotificationScheduler.cancelRepetitiveNotifications(context)
    }

    internal fun checkActivityIsFinishingAndShowNotification(
        context: Context,
        parkingSessionActionResponseState: ParkingSessionActionResponseState?,
    ): Boolean {
        // This returns true only when the context belongs to an activity that is finishing. A
        // dialog cannot be shown there, so failure states go to showParkingErrorNotification on
        // the main thread instead. A context without an activity gives false.
        return context.findActivity()?.let { activity ->
            if (activity.isFinishing) {
                if (parkingSessionActionResponseState == ParkingSessionActionResponseState.ACTION_FAILED ||
                    parkingSessionActionResponseState == ParkingSessionActionResponseState.ACTION_FAILED_FIRST_TRY
                ) {
                    CoroutineLauncher.launch(coroutineContext = Dispatchers.Main) {
                        showParkingErrorNotification(context)
                    }
                }
                return true
            }
            false
        } ?: false
    }

    /**
     * Polling runs only while the app is in the foreground and a session is active; otherwise any
     * running loop is cancelled. Every change that can flip this calls it again: a session start
     * or stop, a background change, a cleared data warning, or a fetched session.
     */
    private fun checkIfActiveSessionShouldBePeriodicallyUpdated() {
        if (isAppInBackground || activeParkingSession == null) {
            stopUpdatingActiveParkingSession()
        } else {
            startUpdatingActiveParkingSession()
        }
    }

    /**
     * Looks up stored zones for the geohashes that expandNeighbours(1) yields from the fix's cell.
     * It stops at the first zone whose outer ring contains the point and none of whose inner rings
     * do. It only ever sets the flags; callers reset them first, so a search without a hit leaves
     * them false and null.
     */
    private suspend fun checkZonesNearCurrentGeoHash(currentGeoHash: GeoHash, userLocationLatLng: LatLng) {
        val instance = ParkingLocationRepository.getInstance(context)

        val geohashes = currentGeoHash.expandNeighbours(1)

        val zonesNearCurrentGeoHash = instance.getParkingZonesByGeoHashes(geohashes)
        AppLogger.logStubLabeled("animateCamera", "zonesNearCurrentGeoHash: $zonesNearCurrentGeoHash")
        for (zone in zonesNearCurrentGeoHash) {
            if (PolylineUtils2.isPointInPolygon(userLocationLatLng, zone.geometry_outer, false)) {
                // The user must not be inside one of the zone's holes
                if (zone.geometry_inner.all { !PolylineUtils2.isPointInPolygon(userLocationLatLng, it, false) }) {
                    isUserInParkingZone = true
                    inParkingZone = zone
                    return
                }
            }
        }
    }

    /**
     * Waits for the launch bus to report LAUNCHED, then shows a dialog saying the active session
     * could not be fetched, with a call button. The Ref.ObjectRef holds the subscription so the
     * lambda can unsubscribe itself on that first LAUNCHED event, and later events no longer reach
     * it.
     */
    internal fun defaultSessionError() {
        val appLaunchStateSubscription = Ref.ObjectRef<EventBusSubscription>()

        appLaunchStateSubscription.element = appLaunchStateBus.subscribe { currentLaunchState ->

            if (currentLaunchState == AppLaunchState.LAUNCHED) {
                appLaunchStateSubscription.element?.unsubscribe()

                // Without a current activity no dialog appears, yet the flag below is still set.
                TalririxApplication.currentActivity?.let {
                    ListenerDialog(
                        context = it,
                        header = R.string.oops,
                        text = R.string.parking_retrieving_active_session_failed,
                        showCancel = true,
                        actionButtonText = R.string.parking_4411_call_button,
                        callback = { dialog ->
                            handleCall4411ButtonCallback(dialog)
                        },
                    ).show()
                }
                retrievingCurrentSessionDialogShown = true
            }
        }
    }

    /**
     * Publishes the zone result twice: in the full update, with the active and stopped sessions
     * taken from the fields, and as a plain boolean on UserInParkingZoneObservable.
     */
    private suspend fun dispatchUpdate() {
        sendUpdateToBus(
            isInParkingZone = isUserInParkingZone,
            currentParkingZone = this@Parking4411Service.inParkingZone,
        )

        UserInParkingZoneObservable.send(isUserInParkingZone)
    }

    /**
     * The preference holds the license plates as JSON; an absent value reads as an empty string.
     */
    private fun getLicensePlatesString(): String =
        PreferenceKeys.parkingLicensePlates.getStringOrDefault(context, "") ?: ""

    /**
     * Tapping the notification opens LauncherActivity with the action viewActiveParkingSession.
     * The value 8888 serves as both the PendingIntent request code and the notification id, so
     * repeated alerts reuse one id, and FLAG_CANCEL_CURRENT discards the earlier intent.
     */
    private fun notifyDrivingDetected() {
        val appNotificationUtils = AppNotificationService.getInstance(context)

        val intent = Intent(context, LauncherActivity::class.java).apply {
            action = "viewActiveParkingSession"
        }

        val pendingIntent = PendingIntent.getActivity(
            context,
            8888,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT,
        )

        // The body text comes from the language-wrapped context, while the title and ticker use
        // the service context directly.
        val intentText = LanguageManager
            .wrapContext(context)
            .getString(R.string.parking_driving_detected_alt)

        val parkingBuilder =
            NotificationCompat.Builder(context, "Talririx-Parking").apply {
                setSmallIcon(R.drawable.ic_fm_notified)
                setContentTitle(context.getString(R.string.are_you_driving_again))
                setTicker(context.getString(R.string.app_name))
                setContentText(intentText)
                setContentIntent(pendingIntent)
                setStyle(NotificationCompat.BigTextStyle().bigText(intentText))
                setWhen(System.currentTimeMillis())
                setAutoCancel(true)
                setPriority(NotificationCompat.PRIORITY_MAX)
                setColor(context.resources.getColor(R.color.permanent_notification_color))
            }
        appNotificationUtils.showNotification(
            parkingBuilder,
            8888,
        )

        // Alert for the detected driving
        SoundAlertManager
            .getInstance(context)
            .playAlertNotification()
    }

    /**
     * Does nothing without an active session or when the session has no automatic stop time.
     * Otherwise it asks NotificationScheduler for expiry notifications with both flag values, then
     * schedules an expired message after durationLeft. For a session with 25 minutes left, that
     * delay is 1,500,000 ms. The value 44569 is both the request code and the notification id.
     */
    private fun scheduleExpirationNotifications() {
        val session = activeParkingSession ?: return
        if (session.details?.timeAutoStop != null) {
            NotificationScheduler.scheduleParkingExpiryNotification(
                context,
                session,
                true,
            )

            NotificationScheduler.scheduleParkingExpiryNotification(
                context,
                session,
                false,
            )

            val pendingIntent = PendingIntent.getActivity(
                context,
                44569,
                Intent(context, LauncherActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT,
            )

            val timeAfterNow = session.durationLeft.millis
            val notificationText = context.getString(R.string.parking_session_expired)
            val notificationTitle = context.getString(R.string.app_name)

            NotificationScheduler.scheduleNotification(
                context,
                44569,
                title = notificationTitle,
                description = notificationText,
                pendingIntent = pendingIntent,
                delay = timeAfterNow,
            )
        }
    }

    /**
     * Runs from onStop: with an active session and reminders enabled, it schedules a repeating
     * reminder aligned to the session's start. With a 30-minute interval and a session started 70
     * minutes ago, 70 % 30 = 10, so the first reminder comes in 30 - 10 = 20 minutes and then
     * every 30. At exactly 60 minutes old, 60 % 30 = 0 gives a full 30.
     */
    private fun scheduleReminderNotifications() {
        val session = activeParkingSession ?: return
        if (!AppPrefs.getBooleanPref(context, AppPrefs.parkingActiveSessionNotificationEnabled)) {
            return
        }
        val intent = Intent(context, LauncherActivity::class.java).apply {
            action = "viewActiveParkingSession"
        }
        // The request code is the current time cut down to Int, so each call usually gets its own
        // PendingIntent rather than matching an earlier one.
        val pendingIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT,
        )
        // Read as minutes: it is combined with the session age in minutes and converted with
        // TimeUnit.MINUTES below.
        val intervalCycle = AppPrefs.getLongPref(context, AppPrefs.parkingActiveSessionNotificationInterval)

        val sessionAge = Minutes.minutesBetween(DateTime(session.timeStart), DateTime()).minutes
        val minutesToFirstNotification = intervalCycle - sessionAge % intervalCycle
        val minutesUntilFistNotification =
            if (minutesToFirstNotification == 0L) {
                minutesToFirstNotification + intervalCycle
            } else {
                minutesToFirstNotification
            }

        // The reminder text names the session's location code and the formatted plate with its
        // country.
        val licensePlate = LicensePlateUtil.getLicensePlateWithCountry(context, session.details?.licensePlate)

        val notificationText =
            LanguageManager.wrapContext(context).getString(
                R.string.parking_4411_reminder_notification_text,
                session.details?.locationCode,
                LicensePlateUtil.formatLicensePlateString(licensePlate.number, licensePlate.country),
            )
        val notificationTitle = context.getString(R.string.app_name)

        NotificationScheduler.scheduleNotification(
            context,
            34567,
            title = notificationTitle,
            description = notificationText,
            pendingIntent = pendingIntent,
            delay = TimeUnit.MINUTES.toMillis(minutesUntilFistNotification),
            repeatInterval = TimeUnit.MINUTES.toMillis(intervalCycle),
        )
    }

    /**
     * The defaults read the fields at call time, so a bare call republishes the present state. An
     * argument overrides that value for this update only, without changing the field. copy takes
     * the values positionally in constructor order.
     */
    internal fun sendUpdateToBus(
        isInParkingZone: Boolean = this.isUserInParkingZone,
        activeSession: Parking4411Session? = activeParkingSession,
        currentParkingZone: Parking4411Zone? = inParkingZone,
        stoppedSession: Parking4411Session? = this.stoppedSession,
    ) {
        this@Parking4411Service.current4411Update = current4411Update.copy(
            isInParkingZone,
            activeSession,
            currentParkingZone,
            stoppedSession,
        )
        bus4411Update.send(current4411Update)
    }

    /**
     * The fields are set before sendUpdateToBus, whose defaults read them. The stored id lets
     * later calls to obtainActiveSessionFromServer fetch this session directly. The country,
     * uppercased with Locale.ROOT, is stored only when a location was given.
     */
    private fun startParkingSessionHandleSuccess(session: Parking4411Session, parkingLocation: Parking4411Location? = null) {
        activeParkingSession = session
        activeParkingSessionLocation = parkingLocation

        sendUpdateToBus()
        // Store id so the session can be obtained from the server again
        AppPrefs.putIntPreference(context, PARKING_SESSION_PREF, session.id)
        if (parkingLocation != null) {
            AppPrefs.setStringPref(
                context,
                PARKING_SESSION_COUNTRY_PREF,
                UserCountries.getCountryCode(
                    CountryDetectorService.getInstance(context).findCountryAt(parkingLocation.location),
                )
                    .uppercase(
                        Locale.ROOT,
                    ),
            )
        }
        Analytics.track(context, "parking4411_start_parking_session")

        // Start or stop periodically updating the active session
        checkIfActiveSessionShouldBePeriodicallyUpdated()
    }

    /**
     * Cancels any earlier loop, then launches one that calls obtainActiveSessionFromServer every
     * minute while isStarted holds. That call only launches its own coroutines, so a slow response
     * does not delay the next tick.
     */
    private fun startUpdatingActiveParkingSession() {
        stopUpdatingActiveParkingSession()
        activeParkingSessionUpdateJob?.cancel()
        activeParkingSessionUpdateJob = CoroutineLauncher.launch(coroutineContext = Dispatchers.Default) {
            while (isStarted) {
                obtainActiveSessionFromServer()
                delay(1.minutes)
            }
        }
    }

    /**
     * Defaulting to the current active session records it as the stopped session before the fields
     * are cleared. The stored id and country are removed from the default SharedPreferences;
     * commit writes each removal synchronously.
     */
    internal fun stopParkingSessionHandleSuccess(stoppedSession: Parking4411Session? = activeParkingSession) {
        activeParkingSession = null
        activeParkingSessionLocation = null
        this.stoppedSession = stoppedSession
        sendUpdateToBus(activeSession = null)
        // Clear id from SharedPreferences when the parking session terminates
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PARKING_SESSION_PREF.key).commit()
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PARKING_SESSION_COUNTRY_PREF.key).commit()
        Analytics.track(context, "parking4411_stop_parking_session")

        // Start or stop periodically updating the active session
        checkIfActiveSessionShouldBePeriodicallyUpdated()
    }

    private fun stopUpdatingActiveParkingSession() {
        activeParkingSessionUpdateJob?.cancel()
        activeParkingSessionUpdateJob = null
    }

    /**
     * Saves the local time as yyyy_MM_dd_HH_mm_ss text. ParkingReportBuilder is handed the same
     * preferences repository when a stop is logged.
     */
    private suspend fun storeParkingSessionStartTime() {
        val timeStamp = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
        preferencesRepository.parkingSessionStartDateTime.save(timeStamp)
    }

    fun getActiveParkingSession(): Parking4411Session? {
        return activeParkingSession
    }

    fun getActiveParkingSessionLocation(): Parking4411Location? {
        return activeParkingSessionLocation
    }

    fun getContext(): Context {
        return context
    }

    fun getInParkingZone(): Parking4411Zone? {
        return inParkingZone
    }

    /**
     * Decodes the stored JSON with listType. Gson returns null for an empty string, which becomes
     * an empty list. Malformed JSON is not caught here and throws.
     */
    fun getLicensePlates(): List<Parking4411LicensePlateDto> {
        return Gson().fromJson<List<Parking4411LicensePlateDto>>(
            getLicensePlatesString(),
            listType,
        ) ?: emptyList()
    }

    fun getManualParkingLocation(): Parking4411Location? {
        return manualParkingLocation
    }

    override fun getName() = "4411Service"

    fun getParkingLocations(): Set<Parking4411Location> {
        return parkingLocations
    }

    fun getParkingZones(): Set<ParkingZone> {
        return parkingZones
    }

    fun getStoppedSession(): Parking4411Session? {
        return stoppedSession
    }

    fun getUserTappedNotification(): Boolean {
        return userTappedNotification
    }

    /**
     * Closes the dialog first, then opens the dialer on the 4411 number through call4411;
     * defaultSessionError's dialog uses it.
     */
    fun handleCall4411ButtonCallback(dialog: Dialog) {
        dialog.cancel()
        val call4411Intent = Intent(Intent.ACTION_DIAL)
        call4411(call4411Intent)
    }

    fun isUserInParkingZone(): Boolean = isUserInParkingZone

    /**
     * Collects the phone number, email, and session start and end from ParkingReportBuilder, and
     * writes them to the parking log and to Crashlytics. An IllegalStateException from Crashlytics
     * is logged locally instead of propagating, so it does not interrupt the stop that follows.
     */
    suspend fun logParkingSessionStoppedByUser() {
        val parkingReportBuilder =
            ParkingReportBuilder(preferencesRepository, parkingRepository, parkingPhoneNumberProvider)
        val sessionInfo = parkingReportBuilder.buildSessionInfo()
        ServiceLocator.ensureInitialized()
        val logger = AppLoggerFactory.getLogger(LogCategory.PARKING)

        val info = "User tried to stop the parking session." +
            "\nPhone number: " + sessionInfo.phoneNumber +
            "\nEmail: " + sessionInfo.emailAddress +
            "\nSession start: " + sessionInfo.startDateTime +
            "\nSession end: " + sessionInfo.endDateTime

        // Log to standard app logging
        logger?.info(info)

        // Log to Firebase
        try {
            CrashlyticsLogger.get().log(info)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }
    }

    /**
     * Refreshes activeParkingSession from the server and returns at once, because the work runs in
     * launched coroutines. The poll loop and the stop paths call it without a callback. When
     * given, the callback receives the running session or null, but the running-sessions branch
     * skips it when the response status is not a success.
     */
    fun obtainActiveSessionFromServer(callback: ((Parking4411Session?) -> Unit)? = null) {
        val sessionIdInPrefs = AppPrefs.getIntPreference(context, PARKING_SESSION_PREF, null)
        AppPrefs.getStringPreference(context, PARKING_SESSION_COUNTRY_PREF)
        val activeParkingSession = getInstance(context).activeParkingSession
        ServiceLocator.ensureInitialized()
        val logger = AppLoggerFactory.getLogger(LogCategory.PARKING)
        val logString = "$TAG obtainActiveSessionFromServer activeSession: $sessionIdInPrefs "

        // Log to standard app logging
        logger?.info(logString)

        // Log to Firebase
        try {
            CrashlyticsLogger.get().log(logString)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        // A stored id (not the -1 default) fetches that session (fetchStoredSession): a running
        // one stays active, a stopped one ends the session here.
        if (sessionIdInPrefs >= 0) {
            CoroutineLauncher.launch(coroutineContext = Dispatchers.Main) {
                fetchStoredSession(callback)
            }
        } else {
            CoroutineLauncher.launch(coroutineContext = Dispatchers.IO) {
                val result = parkingRepository.getRunningParkingSessions(1)

                ServiceLocator.ensureInitialized()
                val resultLogger = AppLoggerFactory.getLogger(LogCategory.PARKING)
                val info = "[PARKING] [RESPONSE STATUS:] ${result.content}"

                // Log to standard app logging
                resultLogger?.info(info)

                // Log to Firebase
                try {
                    CrashlyticsLogger.get().log(info)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }

                // A failed request leaves the current fields untouched and does not invoke the
                // callback.
                if (!result.responseStatus.isSuccess) return@launch

                // The first session not marked stopped is taken as the running one.
                val session = result.content.firstOrNull { !it.isStopped }
                // With no running session, the session and its location are cleared and
                // republished; stoppedSession keeps its value.
                if (session == null) {
                    setActiveParkingSession(null)
                    setActiveParkingSessionLocation(null)
                    sendUpdateToBus()
                    callback?.invoke(null)
                } else {
                    ServiceLocator.ensureInitialized()
                    AppLoggerFactory.getLogger(LogCategory.PARKING)
                        ?.info("$TAG Active parking session found that was started outside of the app.")

                    // Log to Firebase
                    try {
                        CrashlyticsLogger.get()
                            .log("$TAG Active parking session found that was started outside of the app.")
                    } catch (e: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                    }

                    setActiveParkingSession(session)
                    // Storing the id sends later refreshes down the stored-id branch above.
                    AppPrefs.putIntPreference(getContext(), PARKING_SESSION_PREF, session.id)
                    sendUpdateToBus()

                    // The location is looked up by the session's location code only when none is
                    // known yet, as for a session started outside the app. A missing code leaves
                    // it null.
                    if (getActiveParkingSessionLocation() == null) {
                        val code = session.details?.locationCode
                        val location = code?.let {
                            withContext(Dispatchers.IO) {
                                obtainParkingLocation(this@Parking4411Service, it)
                            }
                        }

                        setActiveParkingSessionLocation(location)
                    }

                    callback?.invoke(getActiveParkingSession())
                }
            }
        }
    }

    /**
     * Subscriptions go through addSubscription, so unsubscribeToAll in onStop drops them together.
     * The session fetch is asynchronous; its callback sets up polling, and it cancels
     * notifications when no session exists.
     */
    override fun onStart() {
        addSubscription(
            currentLocationFixBus.subscribe { location ->
                onLocationFix(location)
            },
        )

        addSubscription(
            InBackgroundBus.busInBackgroundChanged().subscribe { inBackground ->
                onInBackgroundChanged(inBackground)
            },
        )

        // Get the active session when started.
        obtainActiveSessionFromServer { session ->
            onActiveSessionObtained(session)
        }

        // With no argument, this only launches the default empty lambda when the user has a 4411
        // account.
        updateLoggedInCustomer()

        addSubscription(
            dataWarningStateBus.subscribe { warningLevel ->
                onDataWarningChanged(warningLevel)
            },
        )

        addSubscription(
            DriveStateBus.busDriveStateChanged.subscribe { driveState ->
                // Show a notification when active parking session is in progress
                // and a driving is detected
                onDriveStateChanged(driveState)
            },
        )

        // Cancel any left over notifications when the service starts
        cancelScheduledParkingNotifications()
    }

    /**
     * Leaves a repeating reminder in place for an active session when the service stops. It then
     * cancels the poll loop and drops every subscription added in onStart.
     */
    override fun onStop() {
        scheduleReminderNotifications()
        activeParkingSessionUpdateJob?.cancel()
        unsubscribeToAll()
    }

    /**
     * The republished update then carries null for the stopped session.
     */
    fun resetStoppedSession() {
        stoppedSession = null
        sendUpdateToBus()
    }

    /**
     * This setter and the ones below change fields without publishing. Callers follow them with
     * sendUpdateToBus, as obtainActiveSessionFromServer does.
     */
    fun setActiveParkingSession(activeParkingSession: Parking4411Session?) {
        this.activeParkingSession = activeParkingSession
    }

    fun setActiveParkingSessionLocation(activeParkingSessionLocation: Parking4411Location?) {
        this.activeParkingSessionLocation = activeParkingSessionLocation
    }

    fun setInParkingZone(inParkingZone: Parking4411Zone?) {
        this.inParkingZone = inParkingZone
    }

    fun setManualParkingLocation(manualParkingLocation: Parking4411Location?) {
        this.manualParkingLocation = manualParkingLocation
    }

    fun setParkingErrorState(error: Parking4411Error?) {
        _errorState.value = error
    }

    fun setParkingLocations(parkingLocations: Set<Parking4411Location>) {
        this.parkingLocations = parkingLocations
    }

    fun setParkingZones(parkingZones: Set<ParkingZone>) {
        this.parkingZones = parkingZones
    }

    fun setStoppedSession(stoppedSession: Parking4411Session?) {
        this.stoppedSession = stoppedSession
    }

    fun setUserInParkingZone(isUserInParkingZone: Boolean) {
        this.isUserInParkingZone = isUserInParkingZone
    }

    fun setUserTappedNotification(userTappedNotification: Boolean) {
        this.userTappedNotification = userTappedNotification
    }

    @JvmOverloads
    fun startParkingSessionFM(
        context: Context,
        firstTry: Boolean,
        parkingLocationCode: String,
        parkingLicensePlate: Parking4411LicensePlateDto,
        parkingLocation: Parking4411Location? = null,
        showDialogs: Boolean = true,
        callback: (ParkingSessionActionResponseState) -> Unit,
    ) {
        // An already active session fails at once, without a dialog.
        if (activeParkingSession != null) {
            callback(ParkingSessionActionResponseState.ACTION_FAILED)
            return
        }

        // A customer who is not allowed to start gets the blacklisted dialog; its button dials
        // customer service through handleAction.
        val userAllowedToStartSession = PreferenceKeys.customerAllowedToStartSession.getBoolean(context)
        if (!userAllowedToStartSession) {
            if (showDialogs) {
                ActionDialog(
                    context,
                    context.getString(R.string.common_oops),
                    context.getString(R.string.parking_error_blacklisted),
                    false,
                    context.getString(R.string.parking_call_customer_service),
                    context.getString(R.string.cancel),
                    onAction = { dialog -> handleAction(context, dialog) },
                ).show()
            }
            callback(ParkingSessionActionResponseState.ACTION_FAILED)
            return
        }

        // The country sent with the request is the country detected at the chosen location, as an
        // uppercase code. It is DEFAULT_COUNTY_CODE when there is no location or when the detector
        // returns 37.
        val countryCodeISO = parkingLocation?.let {
            CountryDetectorService.getInstance(context).findCountryAt(it.location)
                .takeIf { country -> country != 37 }
                ?.let { country -> UserCountries.getCountryCode(country).uppercase(Locale.ROOT) }
                ?: DEFAULT_COUNTY_CODE
        } ?: DEFAULT_COUNTY_CODE

        // Launched with Dispatchers.Main so the callback and dialogs run there; only the
        // repository call moves to IO.
        CoroutineLauncher.launch(coroutineContext = Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                parkingRepository.startParkingSession(
                    parkingLocationCode,
                    parkingLicensePlate,
                    countryCodeISO,
                )
            }

            // Success needs both content and a success status. The steps then run in order: save
            // the start time, count the start in trip statistics under a lock on
            // TripStatisticsManager, publish the session, report success, schedule expiry
            // notifications and increment parkingSessionsCount.
            if (result.content != null && result.responseStatus.isSuccess) {
                storeParkingSessionStartTime()

                synchronized(TripStatisticsManager) {
                    val tripData = TripStatisticsManager.tripData
                    tripData.parkingStarted = tripData.parkingStarted + 1
                    TripStatisticsManager.saveTripData(context, false)
                }

                result.content?.let {
                    startParkingSessionHandleSuccess(it, parkingLocation)
                }
                callback(ParkingSessionActionResponseState.ACTION_SUCCESS)
                scheduleExpirationNotifications()

                // Increment the counter of sessions the user has started
                PreferenceKeys.parkingSessionsCount.setInt(
                    context,
                    PreferenceKeys.parkingSessionsCount.getInt(context) + 1,
                )
            } else {
                // A server error is exposed on errorState and reported as ACTION_FAILED without a
                // dialog. Only failures without an error reach the cases below.
                if (result.error != null) {
                    setParkingErrorState(result.error)
                    callback(ParkingSessionActionResponseState.ACTION_FAILED)
                } else {
                    when {
                        result.responseStatus == ResponseStatus.INVALID_PAYMENT_METHOD -> {
                            callback(ParkingSessionActionResponseState.ACTION_FAILED)
                            if (showDialogs) {
                                ActionDialog(
                                    context,
                                    context.getString(R.string.common_oops),
                                    context.getString(R.string.error_no_payment_method_description),
                                    false,
                                    context.getString(R.string.action_continue),
                                    context.getString(R.string.cancel),
                                    onAction = { dialog ->
                                        dialog.cancel()
                                        callback(ParkingSessionActionResponseState.SET_PAYMENT_METHOD)
                                    },
                                ).show()
                            }
                        }

                        else -> {
                            callback(ParkingSessionActionResponseState.ACTION_FAILED)
                            if (showDialogs) {
                                if (firstTry) {
                                    ListenerDialog(
                                        context = context,
                                        header = R.string.unfortunately_common,
                                        text = R.string.parking_4411_error_start_action,
                                        callback = { dialog ->
                                            dialog.cancel()
                                            callback(ParkingSessionActionResponseState.ACTION_FAILED_FIRST_TRY)
                                        },
                                    ).show()
                                } else {
                                    ListenerDialog(
                                        context = context,
                                        header = R.string.unfortunately_common,
                                        text = R.string.parking_4411_error_start_another_way,
                                    ).show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs the stop attempt first, then reports ACTION_SUCCESS with null at once when no session
     * is active. Otherwise stopParkingSession decides. Its success carries the stopped session, or
     * null when the server already showed it stopped, and its failure reports ACTION_FAILED.
     */
    @JvmOverloads
    fun stopCurrentParkingSessionFM(
        context: Context,
        firstTry: Boolean,
        showDialogs: Boolean = true,
        callback: (ParkingSessionActionResponseState, Parking4411Session?) -> Unit,
    ) {
        CoroutineLauncher.launch(coroutineContext = Dispatchers.Main) {
            logParkingSessionStoppedByUser()
        }

        val session = activeParkingSession
        if (session == null) {
            callback(ParkingSessionActionResponseState.ACTION_SUCCESS, null)
            return
        }

        CoroutineLauncher.launch(coroutineContext = Dispatchers.Main) {
            val stopResult = withContext(Dispatchers.IO) {
                stopParkingSession(firstTry)
            }

            val stoppedSession = stopResult.getOrNull()

            if (stopResult.isSuccess) {
                callback(ParkingSessionActionResponseState.ACTION_SUCCESS, stoppedSession)
            } else {
                callback(ParkingSessionActionResponseState.ACTION_FAILED, null)
            }
        }
    }

    /**
     * Stops the active session with at most two requests: after a first failure with firstTry
     * true, it calls itself once with false. On success it cancels notifications, adds the parking
     * time when start and stop times are both present, refreshes from the server and returns the
     * session as held before the stop. After the second failure it refreshes again, and a session
     * the server shows as stopped still counts as success with null.
     */
    suspend fun stopParkingSession(firstTry: Boolean): Result<Parking4411Session?> {
        withContext(Dispatchers.Main) {
            logParkingSessionStoppedByUser()
        }
        // No active session counts as success with null.
        val session = activeParkingSession ?: return Result.success(null)

        val result = withContext(Dispatchers.IO) {
            sessionRepository.stopSession(session)
        }

        if (result.isSuccess) {
            NotificationScheduler.cancelRepetitiveNotifications(context)
            val timeStart = result.getOrNull()?.timeStart
            val timeStop = result.getOrNull()?.timeStop
            if (timeStart != null && timeStop != null) {
                TripStatisticsManager.addParkingTime(context, timeStart, timeStop)
            }
            obtainActiveSessionFromServer()
            cancelScheduledParkingNotifications()
            return Result.success(session)
        }

        if (firstTry) {
            return stopParkingSession(false)
        }

        obtainActiveSessionFromServer()
        val activeSessionResult = withContext(Dispatchers.IO) {
            activeSessionResult()
        }
        // The session may have been stopped even though the stop request failed
        if (activeSessionResult?.content?.content?.isStopped == true) {
            return Result.success(null)
        }

        return Result.failure(
            SessionException.SessionStopFailedException(message = "Failed to stop parking session"),
        )
    }

    /**
     * Resets the zone flags synchronously, then searches and publishes in a launched coroutine.
     * Callers that read the getters right afterwards see false and null until the search finishes.
     * Precision 5 sets the size of the geohash cell the search starts from.
     */
    fun updateIsUserInParkingZone(userLocation: Location) {
        val currentGeoHash: GeoHash = GeoHash.withCharacterPrecision(
            userLocation.latitude,
            userLocation.longitude,
            5,
        )

        val userLocationLatLng: LatLng = userLocation.toLatLng()
        isUserInParkingZone = false
        inParkingZone = null
        CoroutineLauncher.launch(coroutineContext = Dispatchers.IO) {
            checkZonesNearCurrentGeoHash(
                currentGeoHash = currentGeoHash,
                userLocationLatLng = userLocationLatLng,
            )

            dispatchUpdate()
        }
    }

    /**
     * Runs the same search as updateIsUserInParkingZone, but suspends and holds zoneSearchMutex
     * for the reset, search and dispatch. When it returns, the flags and the published update
     * reflect this fix.
     */
    suspend fun updateIsUserInParkingZoneInCoroutine(userLocation: Location) {
        val currentGeoHash: GeoHash = GeoHash.withCharacterPrecision(
            userLocation.latitude,
            userLocation.longitude,
            5,
        )

        val userLocationLatLng: LatLng = userLocation.toLatLng()
        zoneSearchMutex.withLock {
            isUserInParkingZone = false
            inParkingZone = null
            checkZonesNearCurrentGeoHash(
                currentGeoHash = currentGeoHash,
                userLocationLatLng = userLocationLatLng,
            )

            dispatchUpdate()
        }
    }

    /**
     * The callback is launched with Dispatchers.Main only when the current user has a 4411
     * account; otherwise it is not called.
     */
    fun updateLoggedInCustomer(callback: () -> Unit = {}) {
        val userManager = AccountManager.getInstance(context)
        val user = userManager.user
        if (user?.has4411Account == true) {
            CoroutineLauncher.launch(coroutineContext = Dispatchers.Main) {
                callback()
            }
        }
    }

    /** onStart's currentLocationFixBus subscription. */
    private fun onLocationFix(location: Location) {
        // Each fix launches its own coroutine, and the mutex in
        // updateIsUserInParkingZoneInCoroutine makes concurrent fixes search one at a time.
        CoroutineLauncher.launch(coroutineContext = Dispatchers.Default) {
            updateIsUserInParkingZoneInCoroutine(location)
        }
    }

    /** onStart's InBackgroundBus subscription. */
    private fun onInBackgroundChanged(inBackground: Boolean) {
        this@Parking4411Service.isAppInBackground = inBackground
        checkIfActiveSessionShouldBePeriodicallyUpdated()
    }

    /** The callback onStart hands to obtainActiveSessionFromServer. */
    private fun onActiveSessionObtained(session: Parking4411Session?) {
        checkIfActiveSessionShouldBePeriodicallyUpdated()
        if (session == null) {
            cancelScheduledParkingNotifications()
        }
    }

    /** onStart's dataWarningStateBus subscription. */
    private fun onDataWarningChanged(warningLevel: WarningLevel) {
        // Only a move from WARNING or WARNING_LONG to NO_WARNING re-evaluates polling. The level
        // is stored after the check, so the comparison sees the previous one, and the first
        // NO_WARNING after null does nothing.
        if (warningLevel == WarningLevel.NO_WARNING &&
            (dataWarningState == WarningLevel.WARNING || dataWarningState == WarningLevel.WARNING_LONG)
        ) {
            checkIfActiveSessionShouldBePeriodicallyUpdated()
        }
        dataWarningState = warningLevel
    }

    /** onStart's DriveStateBus subscription. */
    private fun onDriveStateChanged(driveState: nl.talririx.fmcore.models.enums.DriveState) {
        // The alert needs driving detection enabled, an active session and a driving state. Each
        // drive-state event that meets all three plays the sound and posts the notification again.
        if (TalririxApplication.isDrivingDetectionEnabled &&
            activeParkingSession != null &&
            driveState.isDriving
        ) {
            notifyDrivingDetected()
        }
    }

    /**
     * SingletonHolder is given the private constructor, so getInstance(context) is how callers,
     * including obtainActiveSessionFromServer, obtain the service.
     */
    companion object : SingletonHolder<Parking4411Service>(::Parking4411Service) {
        private const val BELGIUM_COUNTY_CODE = "BE"
        private const val DEFAULT_COUNTY_CODE = "NL"

        private const val TAG = "[ParkingService]"

        private const val URL_4411_BASE_DEV = "https://stage.parking-dev.example"
        private const val URL_4411_BASE_PROD = "https://my.parking.example"
        private val URL_4411_BASE = if (ParkingRepository.DEBUG_MODE) URL_4411_BASE_DEV else URL_4411_BASE_PROD

        /**
         * Stored session id. Its -1 default is what obtainActiveSessionFromServer treats as no
         * stored session, since it fetches directly only for ids of 0 or more.
         */
        internal val PARKING_SESSION_PREF = AppPreference("session_id_4411", -1)
        /**
         * Country code saved with a started session; it defaults to DEFAULT_COUNTY_CODE.
         */
        private val PARKING_SESSION_COUNTRY_PREF = AppPreference("session_country_4411", DEFAULT_COUNTY_CODE)

        /** The drive-state handler onStart subscribes to DriveStateBus, for a caller that holds the service. */
        fun handleDriveState(service: Parking4411Service, driveState: nl.talririx.fmcore.models.enums.DriveState) {
            service.onDriveStateChanged(driveState)
        }

        /** The in-background handler onStart subscribes to InBackgroundBus, for a caller that holds the service. */
        fun handleResult(service: Parking4411Service, inBackground: Boolean) {
            service.onInBackgroundChanged(inBackground)
        }

        /** The location-fix handler onStart subscribes to currentLocationFixBus, for a caller that holds the service. */
        fun onLocationUpdate(service: Parking4411Service, location: Location) {
            service.onLocationFix(location)
        }

        /** The callback onStart hands to obtainActiveSessionFromServer, for a caller that holds the service. */
        fun handleSession(service: Parking4411Service, session: Parking4411Session?) {
            service.onActiveSessionObtained(session)
        }

        /** The blacklisted customer's dialog button: dials the 4411 customer service, then closes the dialog. */
        fun handleAction(context: Context, dialog: ActionDialog) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(context.getString(R.string.parking_4411_phone_number))
            context.startActivity(intent)

            dialog.cancel()
        }

        /** The data-warning handler onStart subscribes to dataWarningStateBus, for a caller that holds the service. */
        fun setWarningLevel(service: Parking4411Service, warningLevel: WarningLevel) {
            service.onDataWarningChanged(warningLevel)
        }
    }
}
