/*
 * Backs a sound settings screen by reading the app's stored sound, volume, vibration, speech and
 * audio stream settings into one SoundUIState and writing the user's choices back. Each setting
 * has its own MutableStateFlow, seeded at construction from the stores and the system.
 * soundUIStateFlow combines all of them, plus the audio ducking flow from AppPreferences, into the
 * state the screen renders. Most handlers first write the stored value and then set their flow by
 * reading the store again, so the shown state follows what was stored rather than the raw input.
 * handleLifecycleEvent refreshes on resume the values that can change outside the screen, such as
 * paired devices, headsets and text-to-speech support.
 */
package settings.sound

import android.app.Application
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.launch
import app.notification.AppPrefs
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import audio.SoundRepository
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import app.language.Language
import app.language.LanguageManager
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.models.enums.RelativeVolumeType
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.enums.TalririxDeviceVolume
import nl.talririx.models.enums.TalririxDevicesConnected
import nl.talririx.services.car.BaseCarAppService
import app.notification.PreferenceKeys as PrefKeys
import prefs.Prefs
import prefs.AudioStreamType
import app.preferences.PreferencesRepository
import prefs.SoundPrefKeys
import app.audio.AppSettingsProvider
import app.audio.TextToSpeechManager
import app.preferences2.AppPreferences
import system.audioManager
import app.util.wrappedContext

/**
 * Uses the Application for preferences, system services and localized strings, and soundRepository
 * for the vibration and startup sound flags.
 */
class SoundViewModel @Inject constructor(
    @JvmField
    val application: Application,
    val settingsStore: AppPreferences,
    val preferencesStore: PreferencesRepository,
    private val soundRepository: SoundRepository
) : ViewModel() {

    /**
     * Locale resolved once at construction; isBluetoothHeadsetNotPaired asks the text-to-speech
     * engine whether it supports it. It must stay declared above systemVolumeFlow, because Kotlin
     * runs property initializers in order and that flow's seed reads it.
     */
    private val bluetoothHeadsetState: Language = LanguageManager.resolveLocale(application)
    /**
     * On API 31 (S) and later the default vibrator comes from VibratorManager, and before that
     * from the deprecated vibrator service. The as? casts yield null instead of throwing when the
     * service is missing.
     */
    val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = application.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
        vibratorManager?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        application.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }
    /**
     * Seeded with whether AppSettingsProvider is speaking; it feeds playTestSound in the combined
     * state and playTestSound() sets it.
     */
    val deviceVolumeFlow = MutableStateFlow(AppSettingsProvider.getInstance(application).isPlaying)
    /**
     * Feeds installTTS in the combined state.
     */
    val systemVolumeFlow = MutableStateFlow(isBluetoothHeadsetNotPaired())
    /**
     * Stored forceSystemVolume flag; it feeds useSystemVolume, not speechCommandsState.
     */
    val speechCommandsFlow = MutableStateFlow(SoundPrefKeys.forceSystemVolume.getBoolean(application))
    val relativeVolumeFlow = MutableStateFlow(relativeVolumeType())
    val devicesConnectedFlow = MutableStateFlow(devicesConnected())
    val deviceVolumeStateFlow = MutableStateFlow(deviceVolume())
    val volumeItemFlow = MutableStateFlow(volumeItem())
    val speechCommandsStateFlow = MutableStateFlow(speechCommandsState())
    val additionalSoundOptionsFlow = MutableStateFlow(additionalSoundOptions())
    /**
     * Stored simulateCallFix flag; it feeds isBluetoothProfileHSPEnabled and is flipped by
     * toggleBluetoothProfile.
     */
    val playTestSoundFlow = MutableStateFlow(Prefs.getBoolean(application, Prefs.simulateCallFix))
    val audioStreamChannelFlow = MutableStateFlow(audioStreamChannel())
    /**
     * Built by vibrationStrength(), which blocks this constructor until the repository reads
     * return.
     */
    val vibrationStrengthFlow = MutableStateFlow(vibrationStrength())
    /**
     * Stored forceSpeaker flag; it feeds forcePhoneSpeaker.
     */
    val useSystemVolumeFlow = MutableStateFlow(Prefs.getBoolean(application, Prefs.forceSpeaker))
    @JvmField
    val audioDelayFlow = MutableStateFlow(audioDelay())

    /**
     * Filled in positionally at construction and then by copy in soundUIStateFlow's combine, so
     * both depend on this parameter order.
     */
    data class SoundUIState(
        val playTestSound: Boolean = false,
        val installTTS: Boolean = false,
        val useSystemVolume: Boolean = false,
        val systemRelativeVolumeState: RelativeVolumeType = RelativeVolumeType.NORMAL,
        val devicesConnectedState: TalririxDevicesConnected = TalririxDevicesConnected.NONE,
        val deviceVolumeState: TalririxDeviceVolume = TalririxDeviceVolume.NORMAL,
        val volumeItem: VolumeItem = VolumeItem(),
        val speechCommandsState: SpeechCommandsState = SpeechCommandsState.ON,
        val additionalSoundOptions: AdditionalSoundOptions = AdditionalSoundOptions(),
        val isBluetoothProfileHSPEnabled: Boolean = false,
        val audioStreamChannel: AudioStreamChannel = AudioStreamChannel(),
        val vibrationStrength: VibrationStrength = VibrationStrength(),
        val forcePhoneSpeaker: Boolean = false,
        val audioDelay: AudioDelay = AudioDelay(),
        val audioDucking: Boolean = true
    ) {
        // Connected devices and device volume take part in equals only, not in hashCode or toString
        override fun hashCode(): Int {
            // Folds the thirteen remaining fields with the usual multiplier of 31, so two states
            // that differ only in connected devices or device volume hash alike yet are unequal.
            var result = playTestSound.hashCode()
            result = 31 * result + installTTS.hashCode()
            result = 31 * result + useSystemVolume.hashCode()
            result = 31 * result + systemRelativeVolumeState.hashCode()
            result = 31 * result + volumeItem.hashCode()
            result = 31 * result + speechCommandsState.hashCode()
            result = 31 * result + additionalSoundOptions.hashCode()
            result = 31 * result + isBluetoothProfileHSPEnabled.hashCode()
            result = 31 * result + audioStreamChannel.hashCode()
            result = 31 * result + vibrationStrength.hashCode()
            result = 31 * result + forcePhoneSpeaker.hashCode()
            result = 31 * result + audioDelay.hashCode()
            result = 31 * result + audioDucking.hashCode()
            return result
        }

        // Lists the same thirteen fields as hashCode, in declaration order.
        override fun toString(): String {
            return "SoundUIState(playTestSound=$playTestSound, installTTS=$installTTS, useSystemVolume=$useSystemVolume" +
                ", systemRelativeVolumeState=$systemRelativeVolumeState, volumeItem=$volumeItem" +
                ", speechCommandsState=$speechCommandsState, additionalSoundOptions=$additionalSoundOptions" +
                ", isBluetoothProfileHSPEnabled=$isBluetoothProfileHSPEnabled, audioStreamChannel=$audioStreamChannel" +
                ", vibrationStrength=$vibrationStrength, forcePhoneSpeaker=$forcePhoneSpeaker" +
                ", audioDelay=$audioDelay, audioDucking=$audioDucking)"
        }
    }

    /**
     * Initial snapshot read from the stores. Its arguments are positional and must stay in
     * SoundUIState's parameter order, and audioDucking keeps its default of true until the ducking
     * flow is combined in.
     */
    private val _soundUIStateFlow: MutableStateFlow<SoundUIState> = MutableStateFlow(
        SoundUIState(
            AppSettingsProvider.getInstance(application).isPlaying,
            isBluetoothHeadsetNotPaired(),
            SoundPrefKeys.forceSystemVolume.getBoolean(application),
            relativeVolumeType(),
            devicesConnected(),
            deviceVolume(),
            volumeItem(),
            speechCommandsState(),
            additionalSoundOptions(),
            Prefs.getBoolean(application, Prefs.simulateCallFix),
            audioStreamChannel(),
            vibrationStrength(),
            Prefs.getBoolean(application, Prefs.forceSpeaker),
            audioDelay()
        )
    )
    /**
     * combine waits until every source has emitted once and then rebuilds the state whenever any
     * of them changes. The transform reads the array by index, so values[i] is the i-th flow
     * listed, and adding or reordering a flow means updating every index and cast, or a
     * ClassCastException follows. Index 15 is only the base for copy, since all fifteen fields are
     * overwritten. With WhileSubscribed the combination stops when the last collector leaves, and
     * value holds the initial snapshot until the first combined state arrives.
     */
    @JvmField val soundUIStateFlow: StateFlow<SoundUIState> =
        combine<Any?, SoundUIState>(
            deviceVolumeFlow,
            systemVolumeFlow,
            speechCommandsFlow,
            relativeVolumeFlow,
            devicesConnectedFlow,
            deviceVolumeStateFlow,
            volumeItemFlow,
            speechCommandsStateFlow,
            additionalSoundOptionsFlow,
            playTestSoundFlow,
            audioStreamChannelFlow,
            vibrationStrengthFlow,
            useSystemVolumeFlow,
            audioDelayFlow,
            settingsStore.audioDuckingEnabled.flow,
            _soundUIStateFlow
        ) { values ->
            (values[15] as SoundUIState).copy(
                playTestSound = values[0] as Boolean,
                installTTS = values[1] as Boolean,
                useSystemVolume = values[2] as Boolean,
                systemRelativeVolumeState = values[3] as RelativeVolumeType,
                devicesConnectedState = values[4] as TalririxDevicesConnected,
                deviceVolumeState = values[5] as TalririxDeviceVolume,
                volumeItem = values[6] as VolumeItem,
                speechCommandsState = values[7] as SpeechCommandsState,
                additionalSoundOptions = values[8] as AdditionalSoundOptions,
                isBluetoothProfileHSPEnabled = values[9] as Boolean,
                audioStreamChannel = values[10] as AudioStreamChannel,
                vibrationStrength = values[11] as VibrationStrength,
                forcePhoneSpeaker = values[12] as Boolean,
                audioDelay = values[13] as AudioDelay,
                audioDucking = values[14] as Boolean
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), _soundUIStateFlow.value)

    /**
     * volume is on a 0 to 100 scale, because volumeItem() multiplies the stored fraction by 100.
     */
    data class VolumeItem(
        val volume: Float = 50f,
        val volumeDescription: VolumeDescription = VolumeDescription(),
        val volumeSliderEnabled: Boolean = true
    )

    /**
     * volumeItem() sets makeRed and makeAdditionTextBold only when the app volume rounds down to
     * zero.
     */
    data class VolumeDescription(
        val description: String = "",
        val emoji: String = "",
        val additionalText: String = "",
        val makeRed: Boolean = false,
        val makeAdditionTextBold: Boolean = false
    )

    /**
     * additionalSoundOptions() reads each flag from a different store.
     */
    data class AdditionalSoundOptions(
        val soundAtStartup: Boolean = false,
        val soundAtClose: Boolean = false,
        val noSoundAtCalling: Boolean = false
    )

    /**
     * isAutomatic is true only when neither stream is forced; see audioStreamChannel().
     */
    data class AudioStreamChannel(
        val forceMediaStream: Boolean = false,
        val forceAlarmStream: Boolean = false,
        val isAutomatic: Boolean = true
    )

    /**
     * vibrationStrength() sets never only when the other three flags are all false.
     */
    data class VibrationStrength(
        val never: Boolean = true,
        val normal: Boolean = false,
        val short: Boolean = false,
        val long: Boolean = false
    )

    /**
     * delayInMs is the stored delay; enabled mirrors the frontSpeakerFix flag unless
     * evaluateIfUserCanToggle overrides it.
     */
    data class AudioDelay(
        val enabled: Boolean = false,
        val delayInMs: Float = 0f
    )
    companion object {
        // Picks the emoji for an integer app volume. The bands are checked in order, so only
        // exactly 0 or exactly 69 match those cases, and anything above 90 or below 0 falls to
        // else: 45 lands in 41..68, and 95 lands in else.
        private fun volumeInformation(volume: Int) = when (volume) {
            0 -> "🤐"
            in 1..10 -> "🤫"
            in 11..40 -> "🙂"
            in 41..68 -> "😄"
            69 -> "😏"
            in 70..90 -> "😮"
            else -> "👴"
        }
    }

    /**
     * Reads both forced-stream flags; selectAudioStreamChannel writes them so that at most one is
     * true.
     */
    fun audioStreamChannel(): AudioStreamChannel {
        val forceMediaStream = Prefs.getBoolean(application, Prefs.forceMediaStream)
        val forceAlarmStream = Prefs.getBoolean(application, Prefs.forceAlarmStream)
        // Reads the two flags again instead of reusing the values above. If both were stored true,
        // both show as forced and isAutomatic is false.
        val isAutomatic = !Prefs.getBoolean(application, Prefs.forceMediaStream) && !Prefs.getBoolean(application, Prefs.forceAlarmStream)
        return AudioStreamChannel(forceMediaStream, forceAlarmStream, isAutomatic)
    }

    /**
     * runBlocking lets this plain function wait for the repository's first normal vibration value.
     * It blocks the calling thread, which at construction is the thread creating the view model.
     */
    fun vibrationStrength(): VibrationStrength {
        return runBlocking {
            val short = soundRepository.isShortVibrationEnabled(application)
            val normal = soundRepository.normalVibrationFlow(application).first()
            val long = soundRepository.isLongVibrationEnabled(application)
            // never is recomputed from fresh reads of all three flags: for short = true, normal =
            // false and long = false it is false.
            val never = !soundRepository.isShortVibrationEnabled(application) &&
                !soundRepository.normalVibrationFlow(application).first() &&
                !soundRepository.isLongVibrationEnabled(application)
            VibrationStrength(
                never,
                normal,
                short,
                long
            )
        }
    }

    /**
     * Pairs the frontSpeakerFix flag with the stored delay in ms.
     */
    fun audioDelay(): AudioDelay {
        val enabled = Prefs.getBoolean(application, Prefs.frontSpeakerFix)
        val delay = Prefs.getFloat(application, Prefs.audioDelay)
        return AudioDelay(enabled, delay)
    }

    /**
     * The device volume is stored as Gson JSON text. When the key is missing, the JSON of the
     * key's default value is parsed instead, so an unset preference yields that default.
     */
    private fun deviceVolume(): TalririxDeviceVolume {
        val volume = PrefKeys.fmOneVolume
        return Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(application).getString(volume.key, Gson().toJson(volume.defaultValue)), TalririxDeviceVolume::class.java) as TalririxDeviceVolume
    }

    /**
     * The startup sound comes from the repository, the close sound from Prefs, and muting while
     * calling from PrefKeys.
     */
    private fun additionalSoundOptions(): AdditionalSoundOptions {
        return AdditionalSoundOptions(
            soundAtStartup = soundRepository.isSoundEnabled(application),
            soundAtClose = Prefs.getBoolean(application, Prefs.shutdownSound),
            noSoundAtCalling = PrefKeys.muteSoundWhileCalling.getBoolean(application)
        )
    }

    /**
     * True when the text-to-speech engine does not support the locale resolved at construction.
     */
    private fun isBluetoothHeadsetNotPaired(): Boolean =
        TextToSpeechManager.creator.getInstance(application).isLanguageSupported(bluetoothHeadsetState).not()

    /**
     * Builds the volume card from the slider value and a description chosen by the first case that
     * matches, in this order: system volume forced, androidAutoConnected set, no wired headset
     * (then either a Bluetooth A2DP output or the app's own volume), and last a wired headset.
     */
    fun volumeItem(): VolumeItem {
        // The volume is stored as a fraction and shown on 0 to 100, so a stored 0.45 becomes 45f.
        val volume = SoundPrefKeys.volume.getFloat(application, null) * 100

        val description: String
        val emoji: String
        val additionalDescription: String
        val makeDescriptionBold: Boolean
        val makeAddDescriptionBold: Boolean

        // When the system volume is used, the text comes from the selected relative volume type
        // and no emoji is shown.
        if (SoundPrefKeys.forceSystemVolume.getBoolean(application)) {
            description = application.wrappedContext.getString(relativeVolumeType().descriptionText)
            emoji = ""
            additionalDescription = ""
            makeDescriptionBold = false
            makeAddDescriptionBold = false
        } else if (BaseCarAppService.androidAutoConnected) {
            description = application.wrappedContext.getString(nl.talririx.R.string.connected_with_aa_description)
            emoji = "🚗"
            additionalDescription = application.wrappedContext.getString(nl.talririx.R.string.connected_with_aux)
            makeDescriptionBold = false
            makeAddDescriptionBold = false
        } else if (application.audioManager.isWiredHeadsetOn().not()) {
            // Any output device of type A2DP counts as Bluetooth audio.
            if (application.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP }) {
                description = application.wrappedContext.getString(nl.talririx.R.string.connected_with_bluetooth)
                emoji = ""
                additionalDescription = application.wrappedContext.getString(nl.talririx.R.string.connected_with_bluetooth_description)
                makeDescriptionBold = false
                makeAddDescriptionBold = false
            } else {
                // toInt truncates. A stored 0.456 gives 45 and the emoji of 41..68, while a stored
                // 0.009 gives 0 and takes the silent branch even though volume is 0.9.
                val volumeAsInt = (SoundPrefKeys.volume.getFloat(application, null) * 100).toInt()
                // At zero volume the silent text is shown with both parts highlighted; the two
                // flags travel as makeRed and makeAdditionTextBold.
                if (volumeAsInt == 0) {
                    description = application.wrappedContext.getString(nl.talririx.R.string.volume_zero_description)
                    additionalDescription = application.wrappedContext.getString(nl.talririx.R.string.screen_settings_volume_fm_one_silent)
                    emoji = volumeInformation(volumeAsInt)
                    makeDescriptionBold = true
                    makeAddDescriptionBold = true
                } else {
                    description = application.wrappedContext.getString(nl.talririx.R.string.volume_force_app_description, "$volumeAsInt")
                    additionalDescription = application.wrappedContext.getString(nl.talririx.R.string.force_volume_to_x, "$volumeAsInt")
                    emoji = volumeInformation(volumeAsInt)
                    makeDescriptionBold = false
                    makeAddDescriptionBold = false
                }
            }
        } else {
            // Reached only when a wired headset is on.
            description = application.wrappedContext.getString(nl.talririx.R.string.connected_with_aux)
            emoji = ""
            additionalDescription = application.wrappedContext.getString(nl.talririx.R.string.connected_with_aux_description)
            makeDescriptionBold = false
            makeAddDescriptionBold = false
        }

        // The slider only applies when the volume is not handled by the system, the car or a connected headset
        val volumeSliderEnabled = SoundPrefKeys.forceSystemVolume.getBoolean(application).not() &&
            BaseCarAppService.androidAutoConnected.not() &&
            application.audioManager.isWiredHeadsetOn().not() &&
            application.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).none { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP }

        val volumeItem = VolumeItem(
                volume = volume,
                volumeDescription = VolumeDescription(
                    description = description,
                    emoji = emoji,
                    additionalText = additionalDescription,
                    makeRed = makeDescriptionBold,
                    makeAdditionTextBold = makeAddDescriptionBold
                ),
                volumeSliderEnabled = volumeSliderEnabled
            )
        return volumeItem
    }

    /** Opens the system screen that installs the text-to-speech data. */
    fun OnInstallTTSClicked() {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
        // context, not from an Activity.
        application.startActivity(
            Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Stores the app volume from the slider (0 to 100) and rebuilds the volume item. */
    fun setVolume(volume: Float) {
        // Slider values from 0 to 100 are stored as a fraction, so 75 becomes 0.75. The card is
        // rebuilt because its text and emoji follow the volume.
        SoundPrefKeys.volume.putFloat(application, volume / 100f)
        volumeItemFlow.value = volumeItem()
    }

    /** Stores the relative volume the selector shows under [text], and rebuilds the volume item. */
    fun onRelativeVolumeTypeChanged(text: String) {
        // The label is mapped back to a type through the localized texts, and that type's index is
        // stored. The card is rebuilt because, when the system volume is forced, its description
        // comes from this type.
        SoundPrefKeys.relativeVolumeKey.putInt(RelativeVolumeType.fromText(application.wrappedContext, text).index, application)
        relativeVolumeFlow.value = relativeVolumeType()
        volumeItemFlow.value = volumeItem()
    }

    /** Uses the system volume instead of the app's own, and rebuilds the volume item. */
    fun onSystemVolumeChanged(useSystemVolume: Boolean) {
        SoundPrefKeys.forceSystemVolume.putBoolean(application, useSystemVolume)
        // speechCommandsFlow carries useSystemVolume in the combined state.
        speechCommandsFlow.value = useSystemVolume
        volumeItemFlow.value = volumeItem()
    }

    /** Plays the test sound; the state shows it playing until the speech completes. */
    fun playTestSound() {
        // Set before speaking so the state shows playback at once; the completion callback clears
        // it.
        deviceVolumeFlow.value = true
        AppSettingsProvider.getInstance(application).speak(
            "",
            application.wrappedContext.getString(nl.talririx.R.string.settings_test_sound),
            { deviceVolumeFlow.value = false },
            true
        )
    }

    /** On resume the connected devices, headsets and speech data may have changed: read them again. */
    fun handleLifecycleEvent(event: Lifecycle.Event) {
        // Only ON_RESUME triggers a refresh, and other events are ignored. Settings that change
        // only through this screen are not re-read here.
        if (event == Lifecycle.Event.ON_RESUME) {
            systemVolumeFlow.value = isBluetoothHeadsetNotPaired()
            devicesConnectedFlow.value = devicesConnected()
            deviceVolumeStateFlow.value = deviceVolume()
            volumeItemFlow.value = volumeItem()
            // Re-reads isPlaying in case the speech ended while the screen was not resumed.
            deviceVolumeFlow.value = AppSettingsProvider.getInstance(application).isPlaying
        }
    }

    /**
     * Writes through AppPrefs and then rebuilds all three options from their own stores.
     */
    fun onSoundAtStartupChanged(enabled: Boolean) {
        AppPrefs.setBooleanPref(application, AppPrefs.STARTUP_SOUND, enabled)
        additionalSoundOptionsFlow.value = additionalSoundOptions()
    }

    /**
     * Same pattern as the startup sound, for Prefs.shutdownSound.
     */
    fun onSoundAtCloseChanged(enabled: Boolean) {
        AppPrefs.setBooleanPref(application, Prefs.shutdownSound, enabled)
        additionalSoundOptionsFlow.value = additionalSoundOptions()
    }

    /**
     * Same pattern as the startup sound, for PrefKeys.muteSoundWhileCalling.
     */
    fun onNoSoundWhenCallingChanged(enabled: Boolean) {
        PrefKeys.muteSoundWhileCalling.putBoolean(application, enabled)
        additionalSoundOptionsFlow.value = additionalSoundOptions()
    }

    /** Switches the Bluetooth profile between A2DP and HSP (the simulated call). */
    fun toggleBluetoothProfile() {
        // Reads the stored flag and writes its inverse, so two calls restore the starting value.
        // The new value feeds isBluetoothProfileHSPEnabled.
        val hsp = !Prefs.getBoolean(application, Prefs.simulateCallFix)
        AppPrefs.setBooleanPref(application, Prefs.simulateCallFix, hsp)
        playTestSoundFlow.value = hsp
    }

    /** Lowers other apps' audio while the app speaks. */
    fun setAudioDucking(enabled: Boolean) {
        // No flow is set here, because audioDucking in the state comes straight from
        // settingsStore's flow, which the combine collects.
        viewModelScope.launch { AudioDuckingUpdate(this@SoundViewModel, enabled) }
    }

    /** A vibration level picked by its label: its flags are stored and a preview plays. */
    fun onVibrationChanged(selection: String) {
        // Runs the suspend save in viewModelScope, so it is cancelled if the view model is
        // cleared.
        viewModelScope.launch { saveVibrationStrength(selection) }
    }

    /**
     * Suspend entry for callers already inside a coroutine; onVibrationChanged also goes through
     * it.
     */
    suspend fun saveVibrationStrength(selection: String) = VibrationChangeHandler(this, selection)

    /**
     * Reduces the paired device types to one value.
     */
    private fun devicesConnected(): TalririxDevicesConnected {
        val devicesPaired = BleDeviceManager.getInstance(application).pairedTypes
        return when {
            // The check for both types comes first, because the single-type cases below would also
            // match it.
            devicesPaired.contains(FMDeviceVersion.ONE) && devicesPaired.contains(FMDeviceVersion.TWO) -> TalririxDevicesConnected.BOTH
            devicesPaired.contains(FMDeviceVersion.ONE) -> TalririxDevicesConnected.ONE
            devicesPaired.contains(FMDeviceVersion.TWO) -> TalririxDevicesConnected.TWO
            else -> TalririxDevicesConnected.NONE
        }
    }

    private fun relativeVolumeType(): RelativeVolumeType {
        // Converts the stored index back to a type.
        return RelativeVolumeType.fromIndex(SoundPrefKeys.relativeVolumeKey.getInt(application))
    }

    /**
     * Stored as Gson JSON like the device volume, with the default value's JSON parsed when the
     * key is missing.
     */
    private fun speechCommandsState(): SpeechCommandsState {
        val speechCommandState = SoundPrefKeys.speechCommandState
        return Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(application).getString(speechCommandState.key, Gson().toJson(speechCommandState.defaultValue)), SpeechCommandsState::class.java) as SpeechCommandsState
    }

    /** A device volume picked by its label: stored for the connected devices and shown. */
    fun setDeviceVolume(label: String) {
        // Matches the label against each entry's localized text; an unknown label returns without
        // writing anything.
        val volume = TalririxDeviceVolume.entries.firstOrNull { application.wrappedContext.getString(it.text) == label } ?: return
        // Written as JSON so deviceVolume() can parse it back. apply updates the in-memory
        // preferences at once, so the re-read below already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putString(PrefKeys.fmOneVolume.key, Gson().toJson(volume)).apply()
        deviceVolumeStateFlow.value = deviceVolume()
    }

    /** An audio stream picked by its label: media and alarm are forced, automatic forces neither. */
    fun selectAudioStreamChannel(label: String) {
        // An unknown label returns without writing anything.
        val type = AudioStreamType.entries.firstOrNull { application.wrappedContext.getString(it.text) == label } ?: return
        // Both flags are written every time, so at most one is true, and any type other than MEDIA
        // and ALARM clears both.
        AppPrefs.setBooleanPref(application, Prefs.forceMediaStream, type == AudioStreamType.MEDIA)
        AppPrefs.setBooleanPref(application, Prefs.forceAlarmStream, type == AudioStreamType.ALARM)
        audioStreamChannelFlow.value = audioStreamChannel()
    }

    /** Switches the front speaker fix and shows the stored delay with it. */
    fun resetToggle(enabled: Boolean) {
        // Stores the frontSpeakerFix flag and then re-reads it together with the delay.
        AppPrefs.setBooleanPref(application, Prefs.frontSpeakerFix, enabled)
        audioDelayFlow.value = audioDelay()
    }

    /** Shows the delay slider only while the front speaker fix is used. */
    fun evaluateIfUserCanToggle(useFrontSpeakerFix: Boolean) {
        // Overrides only the enabled flag on screen and stores nothing, so the next audioDelay()
        // read returns the stored flag again.
        audioDelayFlow.value = audioDelay().copy(enabled = useFrontSpeakerFix)
    }

    /** The audio delay of the front speaker fix, in ms, from its slider. */
    fun onSeekbarChanged(delayInMs: Float) {
        // The slider value is stored as is, for example 250f for 250 ms, and then re-read.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putFloat(Prefs.audioDelay.key, delayInMs).apply()
        audioDelayFlow.value = audioDelay()
    }

    /** The spoken warnings picked by their label (on, warnings only, off), stored as the app keeps them. */
    fun onSpeechCommandsChanged(label: String) {
        // Matches the label against each entry's localized title; an unknown label returns without
        // writing anything.
        val state = SpeechCommandsState.entries.firstOrNull { application.wrappedContext.getString(it.title) == label } ?: return
        // Written as Gson JSON, the form that speechCommandsState() parses.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putString(SoundPrefKeys.speechCommandState.key, Gson().toJson(state)).apply()
        speechCommandsStateFlow.value = speechCommandsState()
    }
}
