/*
 * Picks the signal file for a report and plays it when invoked as a (Boolean) -> Unit callback,
 * where true means an error and yields an empty signal. The choice tests report kinds in a fixed
 * order: average speed checks, traffic jams, traffic cameras, galbe zo or speed cams, police
 * hotspots, incidents, then CITS and traffic sign reports. Many branches are gated by user
 * settings read through the sound manager's context. An empty string stands for no signal. The
 * chosen file then goes to the sound pack repository when a message exists, or to the sound player
 * otherwise.
 */
package alerts.sound

import app.util.isNotNullOrEmpty
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.feature.trafficsign.model.TrafficSignReport
import nl.talririx.fmcore.models.data.cits.CitsBaseReport
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import app.core.AppPrefs

/**
 * Plays the signal sound for a report, followed by the optional message.
 */
class ReportSoundHandler(
    private val soundHandler: SoundAlertManager,
    private val report: BaseReport,
    private val isClosing: Boolean,
    private val message: String?,
    private val callback: (() -> Unit)?,
    private val flag: Boolean
) : (Boolean) -> Unit {


    /**
     * Plays sound for reports
     */
    override fun invoke(error: Boolean) {
        val sound = if (!error) {
            // Average speed checks map isClosing true to START_TRAJECTORY_CONTROL and false to
            // STOP_TRAJECTORY_CONTROL; traffic jams below split true and false the same way into
            // SAFETY_NOTIFICATION_2 and COMPLETED.
            if (report.isAvgSpeedCheck()) {
                if (isClosing)
                    SoundFiles.START_TRAJECTORY_CONTROL.fileName
                else
                    SoundFiles.STOP_TRAJECTORY_CONTROL.fileName
            } else if (report.isTrafficJam()) {
                if (isClosing)
                    SoundFiles.SAFETY_NOTIFICATION_2.fileName
                else
                    SoundFiles.COMPLETED.fileName
            } else if (report is SpeedCam && report.speedCamType == SpeedCamType.TRAFFIC_CAMERA){
                // Traffic cameras always get the information sound, because this test runs before
                // any speed cam setting is read.
                SoundFiles.INFORMATION_NOTIFICATION.fileName
            } else {
                if (report.isGalbeZo() || report.isSpeedCam()) {
                    // When a report is both, the galbe zo setting wins, and both settings share
                    // one mapping to the GALBEZO files.
                    val type = (if (report.isGalbeZo())
                        soundHandler.alertSettings.getGalbeZoSoundSignal(soundHandler.context)
                    else if (report.isSpeedCam())
                        soundHandler.alertSettings.getSpeedCamSoundSignal(soundHandler.context)
                    else
                        null) as AlertSignalTypes

                    when (type) {
                        // SILENT yields the empty no-signal value.
                        AlertSignalTypes.SILENT -> ""
                        AlertSignalTypes.DEFAULT -> SoundFiles.GALBEZO.fileName
                        AlertSignalTypes.LOUD -> SoundFiles.GALBEZO_HARD.fileName
                    }
                } else if (report.isPoliceHotspot()) {
                    if (AppPrefs.enableHotspotSignal.getBoolean(soundHandler.context))
                        SoundFiles.POPULAR_SPEED_TRAP_LOCATION.fileName
                    else
                        ""
                } else if (report.isIncident()) {
                    // Every incident sound depends on this setting, so when it is off incidents
                    // get no signal whatever their type.
                    if (soundHandler.alertSettings.isIncidentSignalEnabled(soundHandler.context)) {
                        if (report.isRoadWorks() || report.incident().incidentType == IncidentType.TRAFFIC) {
                            // Road works or traffic incidents with a GPS path use
                            // DELAY_NOTIFICATION when closing and COMPLETED otherwise; without a
                            // path they always use DELAY_NOTIFICATION.
                            if (report.incident().gpsPath.isNotNullOrEmpty())
                                if (isClosing)
                                    SoundFiles.DELAY_NOTIFICATION.fileName
                                else
                                    SoundFiles.COMPLETED.fileName
                            else
                                SoundFiles.DELAY_NOTIFICATION.fileName
                        } else if (report.incident().incidentType == IncidentType.ROAD_CLOSURE) {
                            // Most remaining incident types have their own setting gate. Wrong-way
                            // drivers always sound, closures with reroute never do, and unlisted
                            // types fall back to SAFETY_NOTIFICATION.
                            if (soundHandler.alertSettings.isLocationEnabled(soundHandler.context))
                                SoundFiles.SAFETY_NOTIFICATION.fileName
                            else
                                ""
                        } else if (report.incident().incidentType == IncidentType.WRONG_WAY_DRIVER)
                            SoundFiles.WRONG_WAY_DRIVER.fileName
                        else if (report.incident().incidentType == IncidentType.OBSTACLE) {
                            if (soundHandler.alertSettings.isObstacleSignalEnabled(soundHandler.context))
                                SoundFiles.SAFETY_NOTIFICATION_2.fileName
                            else ""
                        } else if (report.incident().incidentType == IncidentType.ACCIDENT) {
                            if (soundHandler.alertSettings.isAnalyticsOn(soundHandler.context))
                                SoundFiles.SAFETY_NOTIFICATION_2.fileName
                            else ""
                        } else if (report.incident().incidentType == IncidentType.BRIDGE_OPEN) {
                            // Bridge-open incidents reuse the BRIDGE_CLOSED early warning switch,
                            // as CITS bridge closures do below.
                            if (soundHandler.isWarningEnabled(EarlyWarningTypeEnum.BRIDGE_CLOSED))
                                SoundFiles.SAFETY_NOTIFICATION.fileName
                            else
                                ""
                        } else if (report.incident().incidentType == IncidentType.ANIMAL_ON_ROAD) {
                            if (soundHandler.alertSettings.isNetworkAvailable(soundHandler.context))
                                SoundFiles.SAFETY_NOTIFICATION.fileName
                            else ""
                        } else if (report.incident().incidentType == IncidentType.CLOSURE_WITH_REROUTE) {
                            ""
                        } else if (report.incident().incidentType == IncidentType.SLIPPERY_ROAD) {
                            if (AppPrefs.weatherConditionsSignal.getBoolean(soundHandler.context))
                                SoundFiles.SAFETY_NOTIFICATION.fileName
                            else ""
                        } else
                            SoundFiles.SAFETY_NOTIFICATION.fileName
                    } else ""
                } else {
                    // Lane and bridge closures are tested before the general CitsBaseReport case,
                    // which gives no signal. Lane closures need both the incident setting and
                    // isFirstRun to be true.
                    if (report is CitsLaneClosed) {
                        if (soundHandler.alertSettings.isIncidentSignalEnabled(soundHandler.context)) {
                            if (soundHandler.alertSettings.isFirstRun(soundHandler.context))
                                SoundFiles.SAFETY_NOTIFICATION.fileName
                            else
                                ""
                        } else
                            ""
                    } else if (report is CitsBridgeClosed) {
                        if (soundHandler.isWarningEnabled(EarlyWarningTypeEnum.BRIDGE_CLOSED))
                            SoundFiles.SAFETY_NOTIFICATION.fileName
                        else
                            ""
                    } else if (report is CitsBaseReport) {
                        ""
                    } else if (report is TrafficSignReport) {
                        // Traffic sign reports and any other report type fall back to
                        // SAFETY_NOTIFICATION.
                        SoundFiles.SAFETY_NOTIFICATION.fileName
                    } else {
                        SoundFiles.SAFETY_NOTIFICATION.fileName
                    }
                }
            }
        } else ""

        // The message check comes first, so the pack repository is consulted only when there is a
        // message. A true result means the repository took over playback and the sound player is
        // skipped.
        if (message!= null && soundHandler.elbeNiaRepository.playReportSound(sound,report,isClosing, callback))
            return

        // This fallback runs when there is no message or the repository declines; flag is passed
        // as interrupt and the request is never queued.
        soundHandler.soundPlayer.speakWithOptions(
            fileToPlay = sound,
            message = message,
            toQueue = false,
            interrupt = flag,
            ttsCallback = callback,
        )
    }
}
