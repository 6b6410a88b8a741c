/*
 * Builds and runs a settings screen for sound and vibration. setBinding inflates the layout, looks
 * up every required child view and packs the kept ones into a SettingVolumeAndVibrateBinding.
 * onStart casts that binding back, reads stored preferences (some are plain booleans, some are
 * Gson-encoded enums), sets each radio group, switch and secondary text, and then attaches a
 * listener to each row. onAttach fetches the system vibrator, which vibrate uses and onStop always
 * cancels; onPause cancels it only in a cached multi-window case.
 */
package nl.talririx.controllers.fragments.settings.audio

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import device.isPortrait
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import extensions.setVisible
import prefs.NightModePrefs
import base.BaseBindingFragment
import text.Analytics
import appinfo.AppInfo
import app.preferences2.AppPreferences
import settings.AppSettings
import app.notification.MultiWindowState
import rows.SettingsRowClickListener
import databinding.SettingVolumeAndVibrateBinding
import listeners.SettingClickListener
import nl.talririx.controllers.fragments.settings.general.ToggleClickListener
import audiosettings.RegisterViewModel
import audiosettings.VibrateCheckListener
import audiosettings.FmVolumeCheckListener
import clickhandlers.AudioStreamClickListener
import clickhandlers.ShutDownClickListener
import app.audio.TextToSpeechManager
import app.language.LanguageManager
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.controllers.activities.main.SoundDelayClickListener
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.enums.TalririxDeviceVolume
import nl.talririx.views.settings.SettingsHeaderLayout
import nl.talririx.views.settings.SettingsNormalLayout
import nl.talririx.views.settings.SettingsSoundDelaySlider

/**
 * The binding is typed as plain ViewBinding, so each block in onStart casts it to
 * SettingVolumeAndVibrateBinding?, and the safe call skips the block when no binding exists.
 */
class SettingsAudioFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * Resolved from resources on every read, so it follows the current locale.
     */
    override val pageTitle: String
        get() = getString(R.string.sound_options)

    /**
     * Null until onAttach runs; every use goes through a safe call, so vibrate before attach does
     * nothing.
     */
    private var vibrator: Vibrator? = null

    // Vibrates once for the given duration in milliseconds
    fun vibrate(duration: Long){
        // From API 26 a one-shot effect is used with the device's default amplitude.
        // Older versions use the plain duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        }else{
            vibrator?.vibrate(duration)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast is to a non-null type, so a null service would throw here instead of leaving
        // the field null.
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onPause() {
        // Only cancel the vibration here while in multi window mode
        val multiWindowState = if (!MultiWindowState.checked) {
            MultiWindowState.checked = true
            // A null activity, an API below 24 or a portrait activity all give false, so in those
            // cases the vibration keeps running past the pause.
            val activity = TalririxApplication.currentActivity()
            (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode && !isPortrait(activity))
                .also { MultiWindowState.inMultiWindow = it }
        } else {
            // Below API 24 this is always false, whatever the stored state says.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && MultiWindowState.inMultiWindowMode
        }
        if (multiWindowState) {
            vibrator?.cancel()
        }
        // The vibration is cancelled before the superclass pause runs.
        super.onPause()
    }

    /**
     * Every block rereads its preference, so values changed elsewhere show again each time the
     * screen becomes visible.
     */
    override fun onStart() {
        super.onStart()

        // Sound content
        (binding as SettingVolumeAndVibrateBinding?)?.apply {

            context?.let { safeContext ->
                // Speech command settings
                val speechCommandsKey = NightModePrefs.speechCommandsState
                // The speech-command state is stored as a JSON string; when the key is missing,
                // the default enum is serialized and parsed back, e.g. an unset key yields
                // speechCommandsKey.defaultValue.
                val speechCommandSate = Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(safeContext)
                                .getString(speechCommandsKey.key, Gson().toJson(speechCommandsKey.defaultValue)), SpeechCommandsState::class.java)
                // A null result from fromJson falls to the else branch, so no button gets checked
                // and the subtext keeps its layout state.
                when (speechCommandSate) {
                    SpeechCommandsState.ON -> {
                        // ON is the only state that clears and hides the explanation line below
                        // the group.
                        settingsAudioGroup.check(R.id.settingsAudioOn)
                        settingsAudioSubtext.text = ""
                        settingsAudioSubtext.visibility = View.GONE
                    }
                    SpeechCommandsState.OFF -> {
                        settingsAudioGroup.check(R.id.settingsAudioOff)
                        settingsAudioSubtext.text = getString(R.string.settings_audio_off)
                        settingsAudioSubtext.visibility = View.VISIBLE
                    }
                    SpeechCommandsState.SILENT -> {
                        settingsAudioGroup.check(R.id.settingsAudioWarnings)
                        settingsAudioSubtext.text = getString(R.string.settings_audio_warnings)
                        settingsAudioSubtext.visibility = View.VISIBLE
                    }
                    else -> {}
                }

                // Change listener
                settingsAudioGroup.setOnCheckedChangeListener(RegisterViewModel(safeContext, this, this@SettingsAudioFragment))
            }
        }

        // Vibrate content
        (binding as SettingVolumeAndVibrateBinding?)?.apply {

            // Check which vibrate mode is needed
            val vibrateShort = AppPreferences.getBoolean(AppCompatActivity@activity, AppPreferences.VIBRATE_SHORT)
            // These two flags pick one of three buttons; see the order below.
            val vibrateLong = AppPreferences.getBoolean(AppCompatActivity@activity, AppPreferences.VIBRATE_LONG)

            // Update the correct vibrate mode
            if (vibrateLong) {
                // Long is tested first, so if both flags are true (long = true, short = true) the
                // Long button is checked, and Never is checked only when both are false.
                settingVibrateGroup.check(R.id.settingVibrateLong)
            } else if (vibrateShort) {
                settingVibrateGroup.check(R.id.settingVibrateShort)
            } else {
                settingVibrateGroup.check(R.id.settingVibrateNever)
            }

            // Change listener
            settingVibrateGroup.setOnCheckedChangeListener(VibrateCheckListener(this@SettingsAudioFragment, 0))
        }

        // Device content
        context?.let { safeContext ->
            (binding as SettingVolumeAndVibrateBinding?)?.apply {
                // Device content text
                val start = safeContext.getString(R.string.fm_one_and_two)
                val startWithDeviceVersion = safeContext.getString(R.string.autostart_with_device, start)

                // The set of paired device versions decides both the header title and the short
                // name used in the subtext below.
                val pairedBleManagers = BleDeviceManager.getInstance(safeContext).pairedTypes
                // Both versions paired, or none at all, gives the combined title; e.g. {ONE} gives
                // fm_one_volume, {} gives fm_two_and_one_volume, and a set holding only other
                // versions also falls back to the combined title.
                val title = if ((pairedBleManagers.contains(FMDeviceVersion.ONE) && pairedBleManagers.contains(FMDeviceVersion.TWO)) || pairedBleManagers.isEmpty()) {
                    safeContext.getString(R.string.fm_two_and_one_volume)
                } else if (pairedBleManagers.contains(FMDeviceVersion.ONE)) {
                    safeContext.getString(R.string.fm_one_volume)
                } else if (pairedBleManagers.contains(FMDeviceVersion.TWO)) {
                    safeContext.getString(R.string.fm_two_volume)
                } else {
                    safeContext.getString(R.string.fm_two_and_one_volume)
                }
                (fmDeviceVolumeHeader.binding.title as NightmodeTextView).text = title

                // Device settings
                val deviceInfo = BleDeviceInformation.getDeviceInfosAsList(safeContext)
                // With no stored device info the whole volume block is hidden and no change
                // listener is attached to its group.
                if (deviceInfo.isEmpty()) {
                    settingsFMOneVolumeContainer.visibility = View.GONE
                } else {
                    settingsFMOneVolumeContainer.visibility = View.VISIBLE
                    // The volume goes into a mutable holder rather than a plain value, so the
                    // listener created below receives the same holder object.
                    val deviceOneAndTwoVolume = Ref.ObjectRef<TalririxDeviceVolume?>()
                    val deviceVolumeKey = AppSettings.deviceVolume
                    // Same JSON-with-default scheme as the speech-command state; a missing key
                    // parses back to deviceVolumeKey.defaultValue.
                    deviceOneAndTwoVolume.element = Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(safeContext)
                                    .getString(deviceVolumeKey.key, Gson().toJson(deviceVolumeKey.defaultValue)), TalririxDeviceVolume::class.java)
                    // Same selection order as the title, but yielding a short name that is
                    // inserted into the silent-mode description.
                    val deviceVersion = if ((pairedBleManagers.contains(FMDeviceVersion.ONE) && pairedBleManagers.contains(FMDeviceVersion.TWO)) || pairedBleManagers.isEmpty()) {
                        safeContext.getString(R.string.fm_one_and_two_short)
                    } else if (pairedBleManagers.contains(FMDeviceVersion.ONE)) {
                        safeContext.getString(R.string.one)
                    } else if (pairedBleManagers.contains(FMDeviceVersion.TWO)) {
                        safeContext.getString(R.string.two)
                    } else {
                        safeContext.getString(R.string.fm_one_and_two_short)
                    }
                    settingsFMDeviceVolumeSubtext.text = safeContext.getString(R.string.fm_device_sound_silent_description, deviceVersion)
                    // The description is visible only while the stored volume is SILENT.
                    settingsFMDeviceVolumeSubtext.visibility = if (deviceOneAndTwoVolume.element == TalririxDeviceVolume.SILENT) View.VISIBLE else View.GONE
                    // A null volume matches no branch, leaving the group unchecked.
                    when (deviceOneAndTwoVolume.element) {
                        TalririxDeviceVolume.SILENT -> settingFMOneVolumeGroup.check(R.id.settingFMOneVolumeSilent)
                        TalririxDeviceVolume.LOW -> settingFMOneVolumeGroup.check(R.id.settingFMOneVolumeLow)
                        TalririxDeviceVolume.NORMAL -> settingFMOneVolumeGroup.check(R.id.settingFMOneVolumeNormal)
                        TalririxDeviceVolume.HARD -> settingFMOneVolumeGroup.check(R.id.settingFMOneVolumeHard)
                        else -> {}
                    }
                    settingFMOneVolumeGroup.setOnCheckedChangeListener(FmVolumeCheckListener(this, deviceOneAndTwoVolume, safeContext))
                }
            }
        }

        // Force speaker content
        (binding as SettingVolumeAndVibrateBinding?)?.forceSpeaker?.apply {
            // Inside apply on the row, context is the row view's own context, not the fragment's.
            val isSpeakerForcedOn = AppPreferences.getBoolean(context, AppPreferences.FORCE_SPEAKER)
            setSecondaryText(
                    if (isSpeakerForcedOn) getString(R.string.common_enabled)
                    else getString(R.string.common_disabled)
            )
            // The listener receives the row itself, so it can work on this row.
            setOnClickListener(
                    SettingClickListener(this, 4)
            )
        }

        // Force Audio Stream content
        (binding as SettingVolumeAndVibrateBinding?)?.forceAudioStream?.apply {
            val isMediaPlayerEnabled = AppPreferences.getBoolean(context, AppPreferences.FORCE_MEDIA_STREAM)
            val isAlarmPlayerEnabled = AppPreferences.getBoolean(context, AppPreferences.FORCE_ALARM_STREAM)
            setSecondaryText(
                when {
                    // Media is tested before alarm, so with both flags true the text reads as the
                    // media stream; with neither, it reads automatic.
                    isMediaPlayerEnabled -> getString(R.string.audiostream_media_short)
                    isAlarmPlayerEnabled -> getString(R.string.audiostream_alarm_short)
                    else -> getString(R.string.audiostream_automatic)
                }
            )
            setOnClickListener(AudioStreamClickListener(this, 2))
        }

        // Startup sound content
        (binding as SettingVolumeAndVibrateBinding?)?.startupSound?.apply {
            // The switch only mirrors the stored flag; the toggle listener below gets the row.
            switchOnOff.isChecked = AppPreferences.getBoolean(context, AppPreferences.STARTUP_SOUND)
            setOnClickListener(ToggleClickListener(this, 5))
        }

        // Shutdown sound content
        (binding as SettingVolumeAndVibrateBinding?)?.shutDownSound?.apply {
            // Same pattern as the startup sound row, but handled by ShutDownClickListener.
            switchOnOff.isChecked = AppPreferences.getBoolean(context, AppPreferences.SHUTDOWN_SOUND)
            setOnClickListener(ShutDownClickListener(this, 2))
        }

        // Bluetooth profile content
        (binding as SettingVolumeAndVibrateBinding?)?.bluetoothProfile?.apply {
            // true shows the HSP label and false shows the A2DP label.
            var isHspEnabled = AppPreferences.getBoolean(context, AppPreferences.BLUETOOTH_HSP)
            setSecondaryText(
                    if (isHspEnabled) getString(R.string.audio_hsp)
                    else getString(R.string.audio_a2dp)
            )
            setOnClickListener(SettingClickListener(this, 5))
        }

        // Sound delay content
        (binding as SettingVolumeAndVibrateBinding?)?.apply {
            // Here the receiver is the binding, not a view, so context is the fragment's context.
            val delayEnabled = AppPreferences.getBoolean(context, AppPreferences.SOUND_DELAY)
            soundDelay.switchOnOff.isChecked = delayEnabled
            // The slider is shown only while the delay switch is on.
            soundDelaySlider.visibility = if (delayEnabled) View.VISIBLE else View.GONE
            // The listener receives the binding as well as the fragment and the row, so it can
            // reach views other than the clicked row.
            soundDelay.setOnClickListener(SoundDelayClickListener(29, this@SettingsAudioFragment, this))
        }

        // Sounds while call content
        (binding as SettingVolumeAndVibrateBinding?)?.soundsWhileCalling?.apply {
            // The setting is read through its get operator with the row's context.
            switchOnOff.isChecked = AppSettings.soundsWhileCalling[context]
            setOnClickListener(ToggleClickListener(this, 6))
        }

        // Check TTS content
        (binding as SettingVolumeAndVibrateBinding?)?.checkTTS?.apply {
            // The let block ignores its AppInfo receiver; audioRouteBasedOnBT is only the locale
            // resolved from the row's context.
            val audioRouteBasedOnBT = AppInfo.let {
                LanguageManager.resolveLocale(context)
            }
            // Asks the shared text-to-speech instance whether that locale is supported.
            val isEnabled = TextToSpeechManager.creator.getInstance(context).isLanguageSupported(audioRouteBasedOnBT)
            // The row is shown only when the locale is not supported, so a supported language
            // hides it.
            setVisible(!isEnabled,false)

            // The click listener receives the same resolved locale that was checked above.
            setOnClickListener(
                    SettingsRowClickListener(
                            6,
                            this,
                            audioRouteBasedOnBT,
                            this@SettingsAudioFragment
                    )
            )
        }
    }

    override fun onStop() {
        // Unlike onPause, this cancels any running vibration unconditionally.
        vibrator?.cancel()

        super.onStop()
    }

    /**
     * When starting the view. Track the screen.
     *
     * @param view               The inflated view.
     * @param savedInstanceState The saved instance state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The screen is tracked once each time the view is created.
        super.onViewCreated(view, savedInstanceState)

        // Track the current screen.
        Analytics.trackScreen("settings - audio - screen")
    }

    override fun setBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // A null parent with attachToRoot false returns the layout's root unattached; the root's
        // own layout_ attributes then have no parent to apply to.
        val view = inflater.inflate(R.layout.setting_volume_and_vibrate, null, false)

        // Every listed view is required, a missing one fails with its resource name
        fun <T : View> findRequiredView(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views whose result is not kept are still looked up, so a layout lacking any of them
        // fails here with its resource name.
        val bluetoothProfile = findRequiredView<SettingsNormalLayout>(R.id.bluetoothProfile)
        val checkTTS = findRequiredView<SettingsNormalLayout>(R.id.checkTTS)
        // Only checked for presence; the header is not part of the binding.
        findRequiredView<SettingsHeaderLayout>(R.id.extraHeader)
        val fmDeviceVolumeHeader = findRequiredView<SettingsHeaderLayout>(R.id.fmDeviceVolumeHeader)
        val forceAudioStream = findRequiredView<SettingsNormalLayout>(R.id.forceAudioStream)
        val forceSpeaker = findRequiredView<SettingsNormalLayout>(R.id.forceSpeaker)
        // The layout root must be a ScrollView, or this cast throws.
        val root = view as ScrollView
        val settingFMOneVolumeGroup = findRequiredView<RadioGroup>(R.id.settingFMOneVolumeGroup)
        findRequiredView<RadioButton>(R.id.settingFMOneVolumeHard)
        findRequiredView<RadioButton>(R.id.settingFMOneVolumeLow)
        findRequiredView<RadioButton>(R.id.settingFMOneVolumeNormal)
        findRequiredView<RadioButton>(R.id.settingFMOneVolumeSilent)
        val settingVibrateGroup = findRequiredView<RadioGroup>(R.id.settingVibrateGroup)
        findRequiredView<RadioButton>(R.id.settingVibrateLong)
        findRequiredView<RadioButton>(R.id.settingVibrateNever)
        findRequiredView<RadioButton>(R.id.settingVibrateShort)
        val settingsAudioGroup = findRequiredView<RadioGroup>(R.id.settingsAudioGroup)
        findRequiredView<RadioButton>(R.id.settingsAudioOff)
        findRequiredView<RadioButton>(R.id.settingsAudioOn)
        val settingsAudioSubtext = findRequiredView<TextView>(R.id.settingsAudioSubtext)
        findRequiredView<RadioButton>(R.id.settingsAudioWarnings)
        val settingsFMDeviceVolumeSubtext = findRequiredView<TextView>(R.id.settingsFMDeviceVolumeSubtext)
        val settingsFMOneVolumeContainer = findRequiredView<LinearLayout>(R.id.settingsFMOneVolumeContainer)
        val shutDownSound = findRequiredView<SettingsNormalLayout>(R.id.shutDownSound)
        val soundDelay = findRequiredView<SettingsNormalLayout>(R.id.soundDelay)
        val soundDelaySlider = findRequiredView<SettingsSoundDelaySlider>(R.id.soundDelaySlider)
        findRequiredView<SettingsHeaderLayout>(R.id.soundHeader)
        val soundsWhileCalling = findRequiredView<SettingsNormalLayout>(R.id.soundsWhileCalling)
        val startupSound = findRequiredView<SettingsNormalLayout>(R.id.startupSound)

        // Arguments are positional: the root followed by the 16 kept views, in the order the
        // binding's constructor expects.
        return SettingVolumeAndVibrateBinding(
                root,
                bluetoothProfile,
                checkTTS,
                fmDeviceVolumeHeader,
                forceAudioStream,
                forceSpeaker,
                settingFMOneVolumeGroup,
                settingVibrateGroup,
                settingsAudioGroup,
                settingsAudioSubtext,
                settingsFMDeviceVolumeSubtext,
                settingsFMOneVolumeContainer,
                shutDownSound,
                soundDelay,
                soundDelaySlider,
                soundsWhileCalling,
                startupSound
        )
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
