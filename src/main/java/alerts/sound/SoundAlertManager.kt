/*
 * Decides whether and how alerts sound for early warnings, map reports, lower-speed warnings,
 * navigation directions and safety notifications. Each entry point checks its settings, then
 * either passes a sound handler to the BLE device manager's playAlarm or speaks through the shared
 * Analytics player, sometimes using a file from the selected ElbeNia sound pack. Settings come
 * from three places: default SharedPreferences (some stored as Gson JSON), FeatureFlagsImpl over a
 * DataStore, and direct DataStore reads run with runBlocking. The init block migrates the legacy
 * "harder" booleans during construction, so it runs before any other method.
 */
package alerts.sound

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.preference.PreferenceManager
import app.audio.Analytics
import app.notification3.AppNotificationService
import com.google.gson.Gson
import app.featureflags.FeatureFlagsImpl
import kotlinx.coroutines.runBlocking
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.data.elbenia.ElbeNiaFiles
import app.core.AppPrefs
import app.preferences2.Preference as DataStorePreference
import app.preferences2.PreferenceStore
import app.preferences.PreferencesRepository
import app.routing.NavigationDirection
import app.notification.PreferenceKeys
import app.singleton.SingletonHolder
import elbenia.ElbeNiaManager
import app.ui.animation.EarlyWarningListener
import kotlin.coroutines.EmptyCoroutineContext

class SoundAlertManager(@JvmField val context: Context) : EarlyWarningListener {

    /**
     * Created on first access; speechPlayer returns this same instance, so both names reach one
     * player.
     */
    val soundPlayer: Analytics by lazy {
        Analytics.AppSettingsProvider.getInstance(context)
    }

    /**
     * Kept as a Lazy so the BLE manager is only created when an alarm is first routed to it.
     */
    private val bleManagerLazy = lazy {
        BleDeviceManager.getInstance(context)
    }

    private val elbeNiaRepositoryLazy = lazy {
        ElbeNiaManager.FACTORY.getInstance(context)
    }

    /**
     * Built once per manager over the DataStore from PreferenceStore.getDataStore2; every
     * isXxxSoundEnabled check below reads through it.
     */
    private val alertSettingsLazy = lazy {
        FeatureFlagsImpl(PreferencesRepository(PreferenceStore.getDataStore2(context)))
    }

    val alertSettings: FeatureFlagsImpl
        get() = alertSettingsLazy.value


    /**
     * elbeNiaRepository and elbeNiaManager both resolve to the single lazily created
     * ElbeNiaManager.
     */
    val elbeNiaRepository: ElbeNiaManager
        get() = elbeNiaRepositoryLazy.value

    val elbeNiaManager: ElbeNiaManager
        get() = elbeNiaRepository

    val speechPlayer: Analytics
        get() = soundPlayer

    /** The alert's haptic feedback: one vibration when the vibration setting is on. */
    fun feedback() = AppNotificationService.getInstance(context).vibrateIfNeeded()

    init {
        // Legacy conversions to new settings model
        if (AppPrefs.legacyConversionNewSoundsOptions.getBoolean(context).not()) {
            // The flag is written before the loop, so a later construction never repeats the
            // migration, even if a step below throws.
            AppPrefs.legacyConversionNewSoundsOptions.putBoolean2(context, true)
            // The legacy and new arrays are paired by index: legacy entry i is migrated into new
            // entry i, so both arrays must keep the same order.
            val availableLegacyPreferences = arrayOf(
                AppPrefs.signalHotspotHarder, AppPrefs.signalFlitspaalHarder, AppPrefs.signalFlitserHarder
            )
            val availableNewPreferences = arrayOf(
                AppPrefs.signalHotspotHarderNew, AppPrefs.signalFlitspaalHarderNew, AppPrefs.signalFlitserHarderNew
            )
            availableLegacyPreferences.forEach { legacyPreference ->
                if (legacyPreference.contains(context) && legacyPreference.getBoolean(context)) {
                    val correspondingPreference = availableNewPreferences[availableLegacyPreferences.indexOf(legacyPreference)]
                    // Compares stored JSON strings, using the JSON of the default value when the
                    // key is absent. For example, if the flitspaal legacy flag is true and the new
                    // key holds anything other than the JSON of LOUD, LOUD is written; if it
                    // already holds LOUD, nothing is written.
                    if (PreferenceManager.getDefaultSharedPreferences(context).getString(correspondingPreference.key, Gson().toJson(correspondingPreference.defaultValue)) != Gson().toJson(AlertSignalTypes.LOUD)) {
                        correspondingPreference.putString2(context, Gson().toJson(AlertSignalTypes.LOUD))
                    }
                }
            }
        }
    }

    /**
     * Plays the alert notification sound.
     */
    fun playAlertNotification() {
        val onCompleted: () -> Unit = {}
        val soundIsAllowed = isSoundAllowed()
        // Plays the alert file with no spoken message and an empty completion callback.
        soundPlayer.speak(SoundFiles.ALERT_NOTIFICATION.fileName,
            onCompleted = onCompleted)
    }

    fun announceNavigationDirection(simplifiedDirection: MapLibreNavigationDirection, navigationDirection: NavigationDirection<*, *, *>?) {
        // Announces only when the hash codes of simplifiedDirection and navigationDirection
        // differ; a null navigationDirection counts as hash 0.
        if (simplifiedDirection.hashCode() != (navigationDirection?.hashCode() ?: 0)) {
            if (PreferenceKeys.customSpokenNavigationInstructions.getBoolean(context)) {
                // With custom spoken instructions on, a SILENT speech command state ends the call
                // before any pack lookup.
                if (isSpeechSilent()) return
            }
            // Play the direction from the selected sound pack
            if (PreferenceKeys.customSpokenNavigationInstructions.getBoolean(context)) {
                // selectPack(false) is used only as a gate together with isSilent; the file itself
                // comes from selectPack(true).
                val elbeNiaName = elbeNiaRepository.selectPack(false)
                if (elbeNiaName != null && !elbeNiaRepository.isSilent()) { // Custom sound pack enabled
                    // Nothing plays if no pack is returned or the pack has no file for this
                    // direction.
                    elbeNiaRepository.selectPack(true)?.let { selectedElbeNia ->
                        selectedElbeNia.getElbeNiaFileName(ElbeNiaFiles.getFileForNavigationDirection(simplifiedDirection))?.let { elbeNiaFile ->
                            Analytics.AppSettingsProvider.getInstance(elbeNiaRepository.context).speak(elbeNiaFile)
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays the alarm for an early warning.
     */
    override fun show(earlyWarningTypeEnum: EarlyWarningTypeEnum, report: EarlyWarningReport?, notification: EarlyWarningNotification?, elbeNiaReportName: String?, canIgnoreToggle: Boolean, onCompleted: () -> Unit) {
        // The type is resolved in this order: the notification's type, then the report's type,
        // then the passed enum. For example, a null notification and a report of type X give X.
        val warningTypeEnum = notification?.let {
            notification.type
        } ?: run {
            report?.earlyWarningTypeEnum ?: earlyWarningTypeEnum
        }
        // The pack report name is passed on only while spoken warnings are on; otherwise the
        // handler receives null.
        val nullReportOrValidReport = elbeNiaReportName.takeIf { isSoundAllowed() }
        // overrideMute is always true here, and the handler receives the original
        // earlyWarningTypeEnum rather than the resolved warningTypeEnum.
        bleManagerLazy.value.playAlarm(
            warningTypeEnum = warningTypeEnum,
            overrideMute = true,
            warningSoundPlayCallback = EarlyWarningSoundHandler(
                this,
                notification,
                report,
                earlyWarningTypeEnum,
                nullReportOrValidReport,
                onCompleted,
                canIgnoreToggle
            )
        )
    }

    /**
     * Checks if the warning type is enabled in settings.
     */
    fun isWarningEnabled(warningType: EarlyWarningTypeEnum): Boolean {
        // Grouped by the position of the warning type in its enum
        return when (warningType.ordinal) {

            // Branches key on ordinal, so reordering EarlyWarningTypeEnum changes which setting
            // governs each type. Ordinals 3, 9 and 11 to 14 are always enabled, and any ordinal
            // above 14 throws.
            0, 1, 2 -> alertSettings.isGeneralWarningSoundEnabled(context)

            8 -> alertSettings.isSpecificWarningSoundEnabled(context)

            4, 5, 6, 7 -> alertSettings.isAdditionalWarningSoundEnabled(context)

            10 -> AppPrefs.weavingSectionSliedrechtSignal.getBoolean(context)

            3, 9, 11, 12, 13, 14 -> true

            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun playLowerSpeedWarning(elbeNiaReportName: String?, canIgnoreToggle: Boolean, onCompleted: (() -> Unit)?) {
        val maxSpeedEnabled = AppPrefs.enableMaxSpeedSignal.getBoolean(context)
        // Parses the stored JSON into AlertSignalTypes; when the key is absent, it parses the JSON
        // of the default value.
        val alertType = Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(
                AppPrefs.signalMaximumSpeedHarder.key, Gson().toJson(
                    AppPrefs.signalMaximumSpeedHarder.defaultValue)
            ), AlertSignalTypes::class.java) as AlertSignalTypes?

        val nullReportOrValidReport = elbeNiaReportName.takeIf { isSoundAllowed() }

        // Enabled and LOUD gives LOWER_SPEED_LOUD. Enabled with any other or a null type gives
        // LOWER_SPEED. Disabled gives an empty file name, but speak is still called with the
        // message.
        val fileName = when {
            maxSpeedEnabled && alertType == AlertSignalTypes.LOUD -> SoundFiles.LOWER_SPEED_LOUD.fileName
            maxSpeedEnabled -> SoundFiles.LOWER_SPEED.fileName
            else -> ""
        }

        soundPlayer.speak(
            fileName = fileName,
            message = nullReportOrValidReport,
            onCompleted = onCompleted ?: {},
            canIgnoreToggle = canIgnoreToggle)
    }

    fun playReportAlert(
        report: BaseReport,
        playClosingAlert: Boolean,
        canIgnoreToggle: Boolean,
        elbeNiaReportName: String?,
        onCompleted: () -> Unit
    ) {
        // This stays null unless spoken warnings are on, and it decides below whether a sound pack
        // is tried.
        val nullReportOrValidReport = elbeNiaReportName.takeIf { isSoundAllowed() }
        // Traffic cameras are checked first with their own toggle, so they never reach the general
        // speed-camera setting.
        val shouldSend = if(report is SpeedCam && report.speedCamType == SpeedCamType.TRAFFIC_CAMERA) {
            PreferenceKeys.trafficCamWarningSound.getBoolean(context)
        } else {
            // The first match wins. playClosingAlert switches average-speed, traffic-jam and
            // roadworks checks to their closing settings, and any other report type defaults to
            // true.
            when {
                report is SpeedCam -> alertSettings.isSpeedCamSoundEnabled(context)
                report.isAvgSpeedCheck() -> if (playClosingAlert) alertSettings.isAverageSpeedCheckClosingSoundEnabled(context) else alertSettings.isAverageSpeedCheckSoundEnabled(context)
                report.isTrafficJam() -> if (playClosingAlert) alertSettings.isTrafficJamClosingSoundEnabled(context) else alertSettings.isTrafficJamSoundEnabled(context)
                report.isIncident() && report.incident().incidentType == IncidentType.ROADWORKS -> {
                    if (playClosingAlert) alertSettings.isRoadworksClosingSoundEnabled(context) else alertSettings.isRoadworksSoundEnabled(context)
                }
                report.isServiceVehicle() -> {
                    // Blocks the calling thread until the DataStore read finishes; the sound
                    // setting reads true when it was never written.
                    runBlocking(EmptyCoroutineContext) {
                        val dataStore = PreferenceStore.getDataStore2(context)
                        // Keys of the related warning settings; only the sound setting is read
                        booleanPreferencesKey("pref_service_vehicle_warnings_enabled")
                        booleanPreferencesKey("pref_common_service_vehicle_warnings_enabled")
                        booleanPreferencesKey("pref_roadside_assistance_warnings_enabled")
                        booleanPreferencesKey("pref_tow_service_warnings_enabled")
                        booleanPreferencesKey("pref_road_inspector_warnings_enabled")
                        booleanPreferencesKey("pref_gritter_service_warnings_enabled")
                        booleanPreferencesKey("pref_impact_attenuator_vehicle_warnings_enabled")
                        booleanPreferencesKey("pref_mower_warnings_enabled")
                        DataStorePreference(
                            dataStore,
                            booleanPreferencesKey("pref_service_vehicle_warning_sound_enabled"),
                            true
                        ).read()
                    }
                }
                report.isSlowMovingVehicle() -> {
                    // Same blocking read as the service-vehicle branch, again defaulting to true.
                    runBlocking(EmptyCoroutineContext) {
                        val dataStore = PreferenceStore.getDataStore2(context)
                        // Keys of the related warning settings; only the sound setting is read
                        booleanPreferencesKey("pref_slow_moving_vehicle_warnings_enabled")
                        booleanPreferencesKey("pref_warn_when_user_is_driving_slow")
                        DataStorePreference(
                            dataStore,
                            booleanPreferencesKey("pref_slow_moving_vehicle_warning_sound_enabled"),
                            true
                        ).read()
                    }
                }
                else -> true
            }
        }

        // With the sound setting off, a surviving pack name first lets the pack play the report.
        // Only if playReportSound returns false is the message spoken alone with no file.
        if (!shouldSend) {
            if (nullReportOrValidReport != null) {
                // Play item with sound pack
                if (elbeNiaRepository.playReportSound("", report, playClosingAlert, onCompleted)) return
            }
            // No sound pack file played, speak the message only
            soundPlayer.speak(fileName = "", message = nullReportOrValidReport, onCompleted = onCompleted, canIgnoreToggle = canIgnoreToggle)
        } else {
            // With the sound setting on, the device manager plays the alarm and ReportSoundHandler
            // receives the closing flag, message and callback.
            bleManagerLazy.value.playAlarm(
                warningTypeEnum = report,
                isClosing = playClosingAlert,
                warningSoundPlayCallback = ReportSoundHandler(
                    this,
                    report,
                    playClosingAlert,
                    nullReportOrValidReport,
                    onCompleted,
                    canIgnoreToggle
                ))
        }
    }

    /** Plays the safety notification sound. */
    fun playSafetyNotification(onCompleted: () -> Unit) {
        // No name is given here, so nullReportOrValidReport is null whatever isSoundAllowed
        // returns.
        val elbeNiaReportName: String? = null

        val nullReportOrValidReport = elbeNiaReportName.takeIf { isSoundAllowed() }

        // A selected pack makes the safety sound interrupt earlier playback, with the pack's file
        // queued after it; onCompleted is attached to that second item.
        if (elbeNiaRepository.selectPack(false) != null) { // Custom sound pack enabled
            elbeNiaRepository.selectPack(false)?.let { selectedElbeNia ->
                selectedElbeNia.getElbeNiaFileName("hoppa")?.let { elbeNiaFile ->
                    Analytics.AppSettingsProvider.getInstance(elbeNiaRepository.context)
                        .enqueue(Analytics.TtsCompletionListener(SoundFiles.SAFETY_NOTIFICATION.fileName,
                            interruptPrevious = true), Analytics.TtsCompletionListener(elbeNiaFile, onCompleted = onCompleted))
                    // Returning here stops the plain safety sound below from also playing.
                    return
                }
            }
        }

        // Fallback when there is no pack or no matching file: the safety file with a null message.
        soundPlayer.speak(SoundFiles.SAFETY_NOTIFICATION.fileName, nullReportOrValidReport, onCompleted = onCompleted)
    }

    fun isSpeechSilent(): Boolean {
        // Compares the parsed speech command state with SILENT, falling back to the default
        // value's JSON when the key is absent.
        return Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(AppPrefs.speechCommandState.key, Gson().toJson(AppPrefs.speechCommandState.defaultValue)), SpeechCommandsState::class.java) == SpeechCommandsState.SILENT
    }

    fun isSoundAllowed(): Boolean {
        // Reads the spoken-warnings toggle; every alert above uses it to decide whether a message
        // or pack name is passed on.
        return PreferenceKeys.customSpokenWarnings.getBoolean(context)
    }

    /** Spoken text goes with the alerts only when the spoken warnings are on. */
    fun isSpeechEnabled(): Boolean = isSoundAllowed()

    /**
     * Reports the player's mute state.
     */
    fun isMuted(): Boolean = soundPlayer.isMuted

    /** True while the audio queue plays a sound or speaks. */
    fun isSpeaking(): Boolean = soundPlayer.isPlaying

    /** Stops what plays and drops what is queued. */
    fun stopSpeaking() = soundPlayer.stop()

    /** Speaks [text] with no sound file before it. */
    fun speak(text: String?) = soundPlayer.speakWithOptions(null, text)

    /**
     * Instances are obtained through SingletonHolder, which is given the constructor reference.
     */
    companion object : SingletonHolder<SoundAlertManager>(::SoundAlertManager)
}
