/*
 * Routes report and early-warning events from the ReportActions contract to the app's notification
 * service, sound player, car bus and trip statistics. Most report methods hand their work to a
 * coroutine on Dispatchers.IO, where isAlertingEnabled reads two stored preferences before the
 * notification service's updateReport is called. editReport and loadAvgSpeedCheck call the service
 * directly, and updateAvgSpeedCheck blocks the caller. Early warnings either arrive ready-made or
 * are built from an EarlyWarningNotification, then go out as a notification, a car bus event, an
 * alert screen and a sound. Notifications are posted and cancelled under the single ID 27804, and
 * the types that pass are recorded in LBAPassedTypes.passedTypesThisTrip.
 */
package alerts2

import android.content.Context
import android.content.Intent
import app.car.callbacks.FeatureFlags
import app.contracts.ReportActions
import app.datasource.SourceProvider
import app.notification.AppNotificationUtil
import app.notification3.AppNotificationService
import app.trips.warnings.TripStatisticsManager
import alerts.sound.SoundAlertManager
import dagger.hilt.android.EntryPointAccessors
import text.Analytics
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.controllers.activities.telvavex.TelvaVexAlertActivity
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.telvavex.EarlyWarning
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.lba.extension.getLbaTargetingType
import nl.talririx.lba.util.LBAPassedTypes
import app.coroutines.CoroutineLauncher

object AlertManagerFM : ReportActions {

    /**
     * Looks up the preference source through the Hilt entry point on every call and returns true
     * only when userHasDash and dashModeAllWarningsDisabled both read true. submitReport stops
     * when this is true, while cancel, share and archive act only when it is false.
     */
    suspend fun isAlertingEnabled(context: Context): Boolean {
        val preferences = EntryPointAccessors.fromApplication(context, SourceProvider::class.java).getSource()
        return preferences.userHasDash.read() && preferences.dashModeAllWarningsDisabled.read()
    }

    /**
     * Returns whatever average speed check the notification service last stored, which is null
     * when it has none.
     */
    override fun loadAvgSpeedCheck(context: Context): AvgSpeedCheck? {
        return AppNotificationService.getInstance(context).lastAvgSpeedCheck
    }

    /**
     * The check and the notification update run later on the IO coroutine, so this method returns
     * before either is done. The targeting type at the end is recorded at once on the calling
     * thread, whatever the check decides.
     */
    override fun submitReport(context: Context, baseReport: BaseReport) {
        CoroutineLauncher.launch(Dispatchers.IO) {
            if (isAlertingEnabled(context)) {
                return@launch
            }

            // Voice-only incidents are handled here instead of by the notification service. The
            // flag is true for them, so updateReport below is skipped, and false for every other
            // report.
            val reportWasSentToSoundAlertManager =
                    if (baseReport is Incident && baseReport.incidentType == IncidentType.VOICE_ONLY) {
                        val soundAlertManager = SoundAlertManager.getInstance(context)
                        val voiceOnlyText = baseReport.voiceOnlyText
                        // Text is spoken only when the sound manager allows sound and the incident
                        // carries voiceOnlyText. The analytics and trip statistics below run
                        // either way.
                        val spokenText = if (soundAlertManager.isSoundAllowed()) voiceOnlyText else null
                        if (spokenText != null) {
                            soundAlertManager.soundPlayer.speakWithOptions(
                                    null,
                                    spokenText,
                                    interrupt = true,
                                    useCarProjectionTTS = false,
                                    {}
                            )
                        }

                        AppNotificationService.getInstance(context).logAnalyticsForReport(baseReport)

                        val bleDeviceManager = BleDeviceManager.getInstance(context)
                        // For example, a connected device with isFmTwoConnected false gives
                        // onlyPhoneConnected true and dashConnected false. With an FmTwo
                        // connected, onlyPhoneConnected is false and dashConnected is true.
                        val onlyPhoneConnected = bleDeviceManager.isDeviceConnected && !bleDeviceManager.isFmTwoConnected
                        val dashConnected = bleDeviceManager.isFmTwoConnected

                        // Trip warnings are counted only when trip statistics are enabled. The
                        // lambda adds this incident to the object that updateTripWarnings passes
                        // in.
                        if (TripStatisticsManager.isTripStatisticsEnabled()) {
                            TripStatisticsManager.updateTripWarnings(
                                    context,
                                    onlyPhoneConnected,
                                    dashConnected,
                                    { it.addWarning(baseReport) }
                            )
                        }

                        true
                    } else {
                        false
                    }

            if (!reportWasSentToSoundAlertManager) {
                AppNotificationService.getInstance(context).updateReport(baseReport, true)
            }
        }

        // If getLbaTargetingType returns null, nothing is recorded. Otherwise the type is added
        // for every submitted report, including voice-only ones and those the alerting check
        // skips.
        val lbaTargetingType: String? = baseReport.getLbaTargetingType()
        lbaTargetingType?.let {
            LBAPassedTypes.passedTypesThisTrip.add(it)
        }
    }

    override fun cancelReport(context: Context, baseReport: BaseReport) {
        CoroutineLauncher.launch(Dispatchers.IO) {
            // Unlike submitReport, this passes false to updateReport and acts only when
            // isAlertingEnabled is false.
            if (!isAlertingEnabled(context)) {
                AppNotificationService.getInstance(context).updateReport(baseReport, false)
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread with no alerting check, and a null report is
     * handed to the service as is.
     */
    override fun editReport(context: Context, report: BaseReport?) {
        AppNotificationService.getInstance(context).updateActiveReport(report)
    }

    /**
     * Forwards nextJam through submitReport, so it gets the same alerting check, notification
     * update and targeting-type recording as any other report.
     */
    override fun submitTrafficJam(
            context: Context,
            prevJam: BaseReport,
            nextJam: TrafficJam,
    ) {
        submitReport(context, nextJam)
    }

    override fun dismissReport(context: Context, baseReport: BaseReport) {
        // nothing to do
    }

    override fun updateAvgSpeedCheck(context: Context, baseReport: AvgSpeedCheck) {
        // runBlocking holds the calling thread until the service's updateAvgSpeedCheck returns, so
        // a caller on the main thread waits for it.
        runBlocking {
            AppNotificationService.getInstance(context).updateAvgSpeedCheck()
        }
    }

    /**
     * Like archiveReport below, this repeats cancelReport's step: it calls updateReport with false
     * on the IO coroutine, only while isAlertingEnabled is false.
     */
    override fun shareReport(context: Context, baseReport: BaseReport) {
        CoroutineLauncher.launch(Dispatchers.IO) {
            if (!isAlertingEnabled(context)) {
                AppNotificationService.getInstance(context).updateReport(baseReport, false)
            }
        }
    }

    override fun archiveReport(context: Context, baseReport: BaseReport) {
        CoroutineLauncher.launch(Dispatchers.IO) {
            if (!isAlertingEnabled(context)) {
                AppNotificationService.getInstance(context).updateReport(baseReport, false)
            }
        }
    }

    /**
     * Places Early Warning notification on notification manager, can also stream the message to android auto if needed.
     *
     * @param context      Contect to interact with.
     * @param warning      Warning that needs to be displayed.
     * @param streamThroughAA If `true`, message will be streamed to android auto
     */
    fun showEarlyWarning(
            context: Context,
            warning: EarlyWarning?,
            streamThroughAA: Boolean,
    ) {
        // A null warning clears the notification posted earlier under ID 27804. A non-null one
        // goes through up to four independent outputs below.
        if (warning != null) {
            // The system notification is posted only while the app is in the background and either
            // carSupported and appStarted both hold or carConnectionType is anything but 2. It
            // does not depend on streamThroughAA.
            if (TalririxApplication.inBackground && ((FeatureFlags.carSupported && TalririxApplication.appStarted) || TalririxApplication.carConnectionType != 2)) {
                AppNotificationService.getInstance(context).postNotification(
                                AppNotificationUtil.createEarlyWarningBuilder(
                                        context, warning
                                ), 27804
                        )
            }
            // The car bus gets the warning only when streaming is requested, car support is
            // flagged and the app has started, whatever the background state.
            if (streamThroughAA && FeatureFlags.carSupported && TalririxApplication.appStarted) {
                AppNotificationBus.BusEarlyWarningNotificationEventAA.publish(warning)
            }

            // Show the alert
            if (!TalririxApplication.inBackground && streamThroughAA) {
                val intent =
                        Intent(context, TelvaVexAlertActivity::class.java)
                // Starting an activity from a non-activity Context needs FLAG_ACTIVITY_NEW_TASK.
                // REORDER_TO_FRONT brings an existing TelvaVexAlertActivity forward instead of
                // stacking another one.
                intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(intent)
            }
            // The sound, the vibration and the analytics event depend only on streamThroughAA, not
            // on whether the app is in the background.
            if (streamThroughAA) {
                // Play the safety sound
                SoundAlertManager.getInstance(context).run {
                    isSoundAllowed()
                    soundPlayer.speakWithOptions(
                            SoundFiles.SAFETY_NOTIFICATION.fileName,
                            null
                    )
                }
                // and vibrate
                AppNotificationService.getInstance(context).vibrateIfNeeded()
                Analytics.trackEvent(
                        context, "Signal_ImpactAttenuator", Unit
                )
            }
        } else {
            AppNotificationService.getInstance(context).cancelNotification(27804)
        }
    }

    /**
     * Returns a copy of the currently alerted reports
     */
    fun getActiveReports(context: Context): ArrayList<BaseReport> {
        return AppNotificationService.getInstance(context).alertedReports.toMutableList() as ArrayList<BaseReport>
    }

    fun showEarlyWarningNotification(
            context: Context,
            earlyWarningNotification: EarlyWarningNotification,
            streamThroughAA: Boolean,
    ) {
        // Nothing happens unless streamThroughAA is true. The car warning is built only when
        // carConnectionType equals 2, while the targeting type at the end is recorded for other
        // connection types too.
        if (streamThroughAA) {
            if (TalririxApplication.carConnectionType == 2) {
                var title = earlyWarningNotification.getNotificationTitle(context)
                var description = ""
                var icon = R.drawable.ic_ew_exclamation
                // Each listed type sets its own title and description and usually its own icon,
                // while ACTION_CAR, ROAD_SERVICE and SERVICE_CAR keep the exclamation icon. For
                // example, POLICE gives the police title, the give-space text and ic_ew_police.
                when (earlyWarningNotification.type) {
                    EarlyWarningTypeEnum.FIRE_DEPARTMENT -> {
                        title = context.getString(R.string.aa_ew_fire)
                        description = context.getString(R.string.aa_ew_give_space)
                        icon = R.drawable.ic_ew_fire_department
                    }

                    EarlyWarningTypeEnum.POLICE -> {
                        title = context.getString(R.string.aa_ew_police)
                        description = context.getString(R.string.aa_ew_give_space)
                        icon = R.drawable.ic_ew_police
                    }

                    EarlyWarningTypeEnum.AMBULANCE -> {
                        title = context.getString(R.string.aa_ew_ambulance)
                        description = context.getString(R.string.aa_ew_give_space)
                        icon = R.drawable.ic_ew_ambulance
                    }

                    EarlyWarningTypeEnum.ACTION_CAR -> {
                        title = context.getString(R.string.aa_ew_action_car)
                        description = context.getString(R.string.aa_ew_follow_instructions)
                    }

                    EarlyWarningTypeEnum.ROAD_SERVICE, EarlyWarningTypeEnum.SERVICE_CAR -> {
                        title = context.getString(R.string.aa_ew_emergency_service)
                        description = context.getString(R.string.aa_ew_give_space)
                    }

                    EarlyWarningTypeEnum.RAILWAY_CROSSING, EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING -> {
                        title = context.getString(R.string.railway_crossing_single_line)
                        description = context.getString(R.string.railway_crossing_description)
                        icon = R.drawable.ic_train
                    }

                    EarlyWarningTypeEnum.BE_RAILWAY_CROSSING, EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING -> {
                        title = context.getString(R.string.railway_crossing_be_single_line)
                        description = context.getString(R.string.railway_crossing_be_description)
                        icon = R.drawable.ic_train
                    }

                    else -> {
                        // Unlisted types get icon -1 as a marker, so the check below returns
                        // early.
                        description = ""
                        icon = -1
                    }
                }

                // This return also skips the targeting-type recording at the end, so unlisted
                // types are not added to passedTypesThisTrip when carConnectionType is 2.
                if (icon == -1) {
                    return
                }

                // Location, heading and colours come straight from the notification. Only title,
                // icon and description come from the mapping above.
                val calculatedWarning = EarlyWarning(
                        earlyWarningNotification.getLocation(), earlyWarningNotification.heading, title, icon, earlyWarningNotification.startColor, earlyWarningNotification.endColor, description
                )

                // Unlike showEarlyWarning, this path uses either the bus or a notification, never
                // both. The notification under ID 27804 is the fallback when car support or
                // appStarted is missing.
                if (FeatureFlags.carSupported && TalririxApplication.appStarted) {
                    AppNotificationBus.BusEarlyWarningNotificationEventAA.publish(calculatedWarning)
                } else {
                    AppNotificationService.getInstance(context).postNotification(
                                    AppNotificationUtil.createEarlyWarningBuilder(
                                            context, calculatedWarning
                                    ), 27804
                            )
                }
            }
            LBAPassedTypes.passedTypesThisTrip.add(earlyWarningNotification.getLbaTargetingType())
        }
    }
}
