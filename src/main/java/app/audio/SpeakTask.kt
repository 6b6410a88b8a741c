package app.audio

import android.content.res.Resources
import android.media.AudioAttributes
import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.core.os.ConfigurationCompat
import app.core.AppPrefs
import app.language.Language
import app.services.ServiceLocator
import logging2.AppLogger
import nl.talririx.fmcore.managers.test.AudioTestManager
import nl.talririx.fmcore.models.enums.RelativeVolumeType
import java.util.Locale

/**
 * Speaks one utterance through the shared TTS engine and then continues the audio queue. When
 * there is no text, it shows a status-bar notification and moves on.
 */
class SpeakTask(
    private val streamType: Int,
    private val attributes: AudioAttributes,
    private val utterance: Analytics.TtsCompletionListener,
    private val audioManager: Analytics
) : () -> Unit {
    override fun invoke() {
        Analytics.log("Audio file played successfully")

        val text = utterance.text
        with(audioManager) {
            with(utterance) {
                if (text != null) {
                    // Handed to the progress listener when speech starts, or called directly when
                    // it cannot start, so the queue always advances.
                    val onEnd = PlaybackCompleteAction(streamType,  attributes, utterance, audioManager)

                    with(audioManager.ttsManager) {
                        if (isTtsAvailable && tts != null && !text.isBlank()) {
                            // set language
                            val languageSet = (utterance.language ?: ServiceLocator.getUserSession()).let { l ->

                                if (!isLanguageSupported(l)) { // determine if language is supported.

                                    // Prefers the first installed English voice ("eng" or "en"),
                                    // otherwise any installed language.
                                    val fallbackLanguage: Locale? =
                                        tts?.run {
                                            availableLanguages?.firstOrNull { locale ->
                                                locale.language == "eng" ||
                                                    locale.language == "en"
                                            } ?: availableLanguages?.firstOrNull()
                                        }

                                    if (fallbackLanguage == null) {
                                        AppLogger.reportException(
                                            "[AUDIOMANAGER] No language available for TTS whatsoever. User should try re-installing the TTS engine.",
                                            null
                                        )
                                        // With no installed language at all, speech is skipped and
                                        // TTS is marked unavailable below.
                                        return@let false
                                    }
                                    tts?.setLanguage(fallbackLanguage)
                                    AppLogger.reportException(
                                        "[AUDIOMANAGER] Language wasn't available, so we defaulted to language $fallbackLanguage. User should either download the Google TTS engine or download the missing language.",
                                        null
                                    )
                                    return@let true
                                }

                                try {

                                    if (l == Language.ENGLISH) {
                                        // English keeps the US voice when the device or the current voice
                                        // already uses US English
                                        val deviceLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
                                        // English stays US when the device locale is en-US or the
                                        // current voice is already US; otherwise the Language's
                                        // own locale is used.
                                        if (deviceLocale?.toLanguageTag() == Locale.US.toLanguageTag() ||
                                            tts?.voice?.locale.toString() == "eng_USA" ||
                                            tts?.voice?.locale == Locale.US
                                        ) {
                                            if (tts?.voice?.locale != Locale.US) {
                                                tts?.setLanguage(Locale.US)
                                            }
                                            return@let true
                                        }
                                    }
                                    // setLanguage is called only when the voice locale differs.
                                    if (tts?.voice?.locale != l.toLocale()) {
                                        tts?.setLanguage(l.toLocale())
                                    }
                                } catch (e: Exception) {
                                    AppLogger.reportException(
                                        "[AUDIOMANAGER] Exception setting TTS language: ${e}",
                                        e
                                    )
                                    return@let false
                                }
                                true
                            }

                            if (languageSet) {
                                // register utterance progress listener
                                tts?.setOnUtteranceProgressListener(TtsProgressListener(this, onEnd))

                                // set audio attributes
                                tts?.setAudioAttributes(attributes)

                                // set speech rate
                                tts?.setSpeechRate(1.0f)

                                // speak
                                tts?.run {
                                    // The stream type is passed as a string. Test-mode volume wins
                                    // over forced system volume; with neither, no volume key is
                                    // set and the engine default applies.
                                    val audioParams: Bundle = Bundle().apply {
                                        putString(
                                            TextToSpeech.Engine.KEY_PARAM_STREAM,
                                            streamType.toString()
                                        )

                                        // the utterance volume is only set in testing mode or
                                        // when the system volume is forced
                                        if (AudioTestManager.isEnabled(context)) {
                                            putFloat(
                                                TextToSpeech.Engine.KEY_PARAM_VOLUME,
                                                AudioTestManager.getTestRelativeVolume(context)
                                            )
                                        } else if (AppPrefs.forceSystemVolume.getBoolean(context)) {
                                            // LOWER speaks at 0.25 of the stream volume, NORMAL at
                                            // 0.75 and LOUDER at full volume.
                                            val volumeLevel = when (
                                                RelativeVolumeType.fromIndex(
                                                    AppPrefs.relativeVolumeKey.getInt(context)
                                                )
                                            ) {
                                                RelativeVolumeType.LOWER -> 0.25f
                                                RelativeVolumeType.NORMAL -> 0.75f
                                                RelativeVolumeType.LOUDER -> 1.0f
                                            }
                                            putFloat(
                                                TextToSpeech.Engine.KEY_PARAM_VOLUME,
                                                volumeLevel
                                            )
                                        }
                                    }

                                    // QUEUE_ADD keeps earlier speech playing. The utterance id is
                                    // the text hash, so identical texts share an id.
                                    speak(
                                        text,
                                        TextToSpeech.QUEUE_ADD,
                                        audioParams,
                                        text.hashCode().toString()
                                    )
                                }
                                // The listener calls onEnd later, so it must not also run here.
                                return
                            }

                            AppLogger.reportException("[AUDIOMANAGER] TTS language was not available.", null)
                            // The next request takes the else branch and recreates the engine.
                            isTtsAvailable = false
                        } else {
                            val ttsAvailable = isTtsAvailable
                            // Blank text with a working engine skips this and just ends the
                            // utterance.
                            if (!ttsAvailable || tts == null) {
                                AppLogger.reportException(
                                    "[AUDIOMANAGER] TTS was not available ($ttsAvailable)" +
                                        (if (tts == null) " (null)" else "") +
                                        ", trying to recreate it now.",
                                    null
                                )
                                recreateTts()
                            }
                        }
                    }
                    onEnd.invoke()
                } else {
                    // The notification is posted to the handler; the next item starts without
                    // waiting for it.
                    handler.post {
                        notificationIcon?.let { icon ->
                            context?.enableStatusBarNotification(
                                text = "ALERT",
                                notificationIcon = icon,
                            )
                        }
                    }
                    playNext(attributes, streamType, false)
                }
            }
        }
    }
}
