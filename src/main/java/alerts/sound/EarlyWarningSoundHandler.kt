/*
 * Chooses a signal file for an early warning and plays it when invoked as a (Boolean) -> Unit
 * callback, where true means an error and drops the signal. If a message is present and the sound
 * manager's pack repository has an active pack with a file for this warning type, the signal and
 * that file go together to the app settings provider's playSounds. Otherwise the signal and
 * message go to the sound player's speakWithOptions. The same callback is handed to every playback
 * path.
 */
package alerts.sound

import app.audio.Analytics
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.models.data.elbenia.ElbeNiaFiles

/**
 * Plays the signal for an early warning, followed by the sound pack file or the spoken message.
 */
class EarlyWarningSoundHandler(
    private val soundHandler: SoundAlertManager,
    notification: EarlyWarningNotification?,
    report: EarlyWarningReport?,
    private val warningType: EarlyWarningTypeEnum,
    private val elbeNiaMessage: String?,
    private val callback: (() -> Unit)?,
    private val flag : Boolean
) : (Boolean) -> Unit {
    override fun invoke(error: Boolean) {
        // The signal is an empty string when invoked with an error or when this warning type is
        // disabled, and the later branches read the empty string as no signal.
        val sound = if (!error && soundHandler.isWarningEnabled(warningType)) {
            // Only ambulance, police and fire department warnings get HELP_VEHICLE; every other
            // type, listed or not, ends at SAFETY_NOTIFICATION.
            if (warningType == EarlyWarningTypeEnum.AMBULANCE || warningType == EarlyWarningTypeEnum.POLICE || warningType == EarlyWarningTypeEnum.FIRE_DEPARTMENT)
                SoundFiles.HELP_VEHICLE.fileName
            else if (warningType == EarlyWarningTypeEnum.BRIDGE_CLOSED)
                SoundFiles.SAFETY_NOTIFICATION.fileName
            else if (warningType == EarlyWarningTypeEnum.RAILWAY_CROSSING)
                SoundFiles.SAFETY_NOTIFICATION.fileName
            else if (warningType == EarlyWarningTypeEnum.ADVICE)
                SoundFiles.SAFETY_NOTIFICATION.fileName
            else
                SoundFiles.SAFETY_NOTIFICATION.fileName
        } else ""


        // The sound pack is only consulted when there is a message to speak
        val elbeNiaRepository = if (elbeNiaMessage != null) soundHandler.elbeNiaRepository else null
        // A missing repository or no active pack leaves elbeNiaFile null, which sends playback to
        // the speakWithOptions fallback.
        val elbeNiaFile = if (elbeNiaRepository == null || elbeNiaRepository.selectPack(false) == null)
            null
        else {
            val activeElbeNia = elbeNiaRepository.selectPack(false)
            activeElbeNia?.getElbeNiaFileName(
                ElbeNiaFiles.getFileForEarlyWarning(
                    warningType
                )
            )
        }

        if (elbeNiaRepository != null && elbeNiaFile != null) {
            // With a signal, its listener is passed first and marked closing, and the pack file is
            // passed second and not closing.
            if (sound.isNotEmpty())
                Analytics.AppSettingsProvider.getInstance(elbeNiaRepository.context)
                    .playSounds(
                        Analytics.TtsCompletionListener(
                            fileName = sound,
                            callback = callback,
                            closing = true
                        ),
                        Analytics.TtsCompletionListener(
                            fileName = elbeNiaFile,
                            callback = callback,
                            closing = false
                        ),
                    )
            else
                Analytics.AppSettingsProvider.getInstance(elbeNiaRepository.context)
                    .playSounds(Analytics.TtsCompletionListener(fileName = elbeNiaFile, callback = callback, closing = false))
        } else {
            // Reached when there is no message, no pack or no pack file; flag controls
            // interruption and nothing is queued.
            soundHandler.soundPlayer.speakWithOptions(
                fileToPlay = sound,
                message = elbeNiaMessage,
                toQueue = false,
                interrupt = flag,
                ttsCallback = callback
            )
        }
    }
}
