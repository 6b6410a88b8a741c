/*
 * Builds the list of hidden extra settings, each backed by a stored locked flag and usually an
 * enabled flag, and publishes it through a StateFlow together with a one-shot event and the option
 * waiting for its code. updateUIState rereads every preference and replaces the list. Each
 * option's unlock and toggle callbacks write a preference and then call updateUIState again, so
 * observers see the new values. Taps reach onSwitchChanged or onClickItem, which send a locked
 * option to setUnlockingOption or act on an unlocked one directly. An event stays in the state
 * until clearEvent puts Initial back.
 */
package settings.advanced

import android.app.Application
import androidx.lifecycle.ViewModel
import app.core.AppPrefs
import app.notification.PreferenceKeys
import app.preferences.PreferencesRepository
import app.preferences2.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import nl.talririx.R

/**
 * The injected application is the context for every PreferenceKeys and AppPrefs read and write.
 * The other two stores are read and saved inside runBlocking.
 */
class ExtraSettingsViewModel @Inject constructor(
    val application: Application,
    val preferences: AppPreferences,
    val featureFlags: PreferencesRepository,
) : ViewModel() {
    /**
     * Starts with the Initial event, an empty option list and no option being unlocked.
     */
    internal val _uiState = MutableStateFlow(
        ExtraSettingsUIState(
            event = UiEvent.Initial,
            extraOptions = mutableListOf(),
            unlockingOption = null
        )
    )

    /**
     * Read-only view for observers. Every change copies the current value, so fields not named in
     * the copy keep their values.
     */
    val uiState = _uiState.asStateFlow()

    /** The application, under the name the Java callers read. */
    @JvmField val context: android.content.Context = application

    init {
        // Runs once on construction, so the first collected state already holds the options rather
        // than the empty list.
        updateUIState()
    }

    /**
     * Rebuilds the whole list on each call instead of patching one entry, so locked and enabled
     * always match what is stored at that moment. The callbacks capture this view model and call
     * back here, so any unlock or toggle triggers a full rebuild.
     */
    fun updateUIState() {
        val extraOptions = mutableListOf<ExtraOption>()
        // Read once per rebuild. When true, the smart traffic lights option is left out, so the
        // list has eight entries instead of nine.
        val citsEnabled = PreferenceKeys.citsVriEnabled.getBoolean(context = application)

        // Rows like this one have hasSwitch false, enabled fixed to false and an empty
        // toggleCallback. Once unlocked they act through onClickItem, which maps their title to a
        // sheet event.
        extraOptions.add(ExtraOption(
            titleResource = R.string.setting_map_style,
            code = "7829",
            locked = PreferenceKeys.lockedMapStyle.getBoolean(context = application),
            enabled = false,
            unlockCallback = {
                PreferenceKeys.lockedMapStyle.setBoolean(application, false)
                updateUIState()
            },
            toggleCallback = {},
            hasSwitch = false,
        ))

        // Unlocking only clears the locked flag. The enabled flag keeps whatever value it had, so
        // an option can show as enabled as soon as it unlocks.
        extraOptions.add(
            ExtraOption(
                titleResource = R.string.time_to_green,
                code = "7781",
                locked = PreferenceKeys.timeToGreenExtraLocked.getBoolean(context = application),
                enabled = PreferenceKeys.timeToGreenExtraEnabled.getBoolean(context = application),
                unlockCallback = {
                    PreferenceKeys.timeToGreenExtraLocked.setBoolean(application, false)
                    updateUIState()
                },
                toggleCallback = { enabled ->
                    PreferenceKeys.timeToGreenExtraEnabled.setBoolean(application, enabled)
                    updateUIState()
                },
                hasSwitch = true,
            )
        )

        extraOptions.add(
            ExtraOption(
                titleResource = R.string.app_development_environment,
                code = "8097",
                locked = PreferenceKeys.lockedAppUrlDevMode.getBoolean(context = application),
                enabled = PreferenceKeys.appUrlDevMode.getBoolean(context = application),
                unlockCallback = {
                    PreferenceKeys.lockedAppUrlDevMode.setBoolean(application, false)
                    updateUIState()
                },
                toggleCallback = { enabled ->
                    PreferenceKeys.appUrlDevMode.setBoolean(application, enabled)
                    updateUIState()
                },
                hasSwitch = true,
            )
        )

        // code is a String, so the leading zero of 0945 is kept; stored as an integer it would
        // become 945.
        extraOptions.add(
            ExtraOption(
                titleResource = R.string.custom_route_provider,
                code = "0945",
                locked = AppPrefs.extraLockedRouteProvider.getBoolean(application),
                enabled = false,
                unlockCallback = {
                    AppPrefs.extraLockedRouteProvider.setBoolean(application, false)
                    updateUIState()
                },
                toggleCallback = {},
                hasSwitch = false,
            )
        )

        // Turning citsVriEnabled on leaves the smart traffic light preferences as stored; the row
        // is just absent until a rebuild sees the flag off.
        if (!citsEnabled) {
            extraOptions.add(
                ExtraOption(
                    titleResource = R.string.settings_smart_traffic_lights,
                    code = "4428",
                    locked = PreferenceKeys.extraLockedSmartTrafficLights.getBoolean(context = application),
                    enabled = PreferenceKeys.extraSmartTrafficLights.getBoolean(context = application),
                    unlockCallback = {
                        PreferenceKeys.extraLockedSmartTrafficLights.setBoolean(application, false)
                        updateUIState()
                    },
                    toggleCallback = { enabled ->
                        PreferenceKeys.extraSmartTrafficLights.setBoolean(application, enabled)
                        updateUIState()
                    },
                    hasSwitch = true,
                )
            )
        }

        // Codes differ in length, six digits here against four elsewhere, which a String holds
        // without any padding rule.
        extraOptions.add(
            ExtraOption(
                titleResource = R.string.logview,
                code = "403924",
                locked = AppPrefs.extraLockedLogview.getBoolean(application),
                enabled = AppPrefs.logview.getBoolean(application),
                unlockCallback = {
                    AppPrefs.extraLockedLogview.setBoolean(application, false)
                    updateUIState()
                },
                toggleCallback = { enabled ->
                    AppPrefs.logview.setBoolean(application, enabled)
                    updateUIState()
                },
                hasSwitch = true,
            )
        )

        // The locked and enabled flags come from differently named keys, extraLockedMobilidata and
        // extraM3.
        extraOptions.add(
            ExtraOption(
                titleResource = R.string.settings_mobilidata,
                code = "0303",
                locked = PreferenceKeys.extraLockedMobilidata.getBoolean(context = application),
                enabled = PreferenceKeys.extraM3.getBoolean(context = application),
                unlockCallback = {
                    PreferenceKeys.extraLockedMobilidata.setBoolean(application, false)
                    updateUIState()
                },
                toggleCallback = { enabled ->
                    PreferenceKeys.extraM3.setBoolean(application, enabled)
                    updateUIState()
                },
                hasSwitch = true,
            )
        )

        // The list is built synchronously, so this read runs inside runBlocking, which blocks the
        // calling thread until the read returns.
        extraOptions.add(
            ExtraOption(
                titleResource = R.string.settings_traffic_sign_warnings,
                code = "8581",
                locked = runBlocking { preferences.jalleZaLocked.read() },
                enabled = false,
                unlockCallback = {
                    runBlocking {
                        // The save finishes before updateUIState runs, so the rebuild reads the
                        // new locked value and not the old one.
                        preferences.jalleZaLocked.save(false)
                    }
                    updateUIState()
                },
                toggleCallback = {},
                hasSwitch = false,
            )
        )

        // Both flags come from the PreferencesRepository injected as featureFlags, each read in
        // its own runBlocking.
        extraOptions.add(
            ExtraOption(
                titleResource = R.string._5g_road_safety,
                code = "2863",
                locked = runBlocking { featureFlags.lockedSensorDataCollection.read() },
                enabled = runBlocking { featureFlags.enabledSensorDataCollection.read() },
                unlockCallback = {
                    runBlocking {
                        // As with the other store, the save completes before the rebuild reads the
                        // flag back.
                        featureFlags.lockedSensorDataCollection.save(false)
                    }
                    updateUIState()
                },
                toggleCallback = { enabled ->
                    runBlocking {
                        // The toggle writes the checked value as given, then rebuilds so enabled
                        // reflects it.
                        featureFlags.enabledSensorDataCollection.save(enabled)
                    }
                    updateUIState()
                },
                hasSwitch = true,
            )
        )

        // Replaces only extraOptions and keeps any pending event and unlockingOption, so a rebuild
        // started by an unlock leaves that state for the screen to reset.
        _uiState.value = _uiState.value.copy(extraOptions = extraOptions)
    }

    fun setUnlockingOption(option: ExtraOption?) {
        // A null option still sets SetUnlockingOption as the event, with no option attached.
        _uiState.value = _uiState.value.copy(
            unlockingOption = option,
            event = UiEvent.SetUnlockingOption,
        )
    }

    fun clearEvent() {
        // Only the event goes back to Initial; unlockingOption stays as it was.
        _uiState.value = _uiState.value.copy(
            event = UiEvent.Initial,
        )
    }

    /** The screen resets the event once it has shown the dialog or sheet the event asks for. */
    fun resetEvent() = clearEvent()

    /** Rebuilds the options after a preference changed elsewhere. */
    fun refresh() = updateUIState()

    /** A switch row: a locked option asks for its code first; an unlocked one is toggled. */
    fun onSwitchChanged(option: ExtraOption, checked: Boolean) {
        // For a locked option, checked is dropped. The switch state still comes from enabled,
        // which has not changed.
        if (option.locked) setUnlockingOption(option) else option.toggleCallback(checked)
    }

    /**
     * A row without a switch: a locked option asks for its code first; an unlocked one opens its
     * sheet (map style, route provider, traffic signs).
     */
    fun onClickItem(option: ExtraOption) {
        // The early return works because setUnlockingOption returns Unit, which matches this
        // function's return type.
        if (option.locked) return setUnlockingOption(option)
        // Picks the sheet by title resource, so titles must stay unique across options. For
        // example, an unlocked route provider row yields ShowCustomRouteSheet, while an unlocked
        // time to green row hits else and returns without touching the state.
        val event = when (option.titleResource) {
            R.string.setting_map_style -> UiEvent.ShowMapStyleSheet
            R.string.custom_route_provider -> UiEvent.ShowCustomRouteSheet
            R.string.settings_traffic_sign_warnings -> UiEvent.ShowTrafficSignSheet
            else -> return
        }
        // Only the event changes, so the option list and unlockingOption carry over.
        _uiState.value = _uiState.value.copy(event = event)
    }

    /**
     * userAccountDialogResource defaults to null and is not set anywhere in this class.
     */
    data class ExtraSettingsUIState(
        val event: UiEvent,
        val extraOptions: List<ExtraOption>,
        val unlockingOption: ExtraOption?,
        val userAccountDialogResource: Int? = null,
    )

    /**
     * Equality also compares the callback lambdas by reference. Each rebuild creates new capturing
     * lambdas, so two rebuilds with identical flags produce options that are not equal.
     */
    data class ExtraOption(
        val titleResource: Int,
        val code: String,
        val locked: Boolean,
        val enabled: Boolean,
        val unlockCallback: () -> Unit,
        val toggleCallback: (checked: Boolean) -> Unit,
        val hasSwitch: Boolean,
    )

    /**
     * Of these events, this class only sets Initial, SetUnlockingOption and the three sheet events.
     */
    sealed class UiEvent {
        object Loading : UiEvent()
        object Refresh : UiEvent()
        object Error : UiEvent()
        object Dismiss : UiEvent()
        object Initial : UiEvent()
        object SetUnlockingOption : UiEvent()
        object ReportCategoryNone : UiEvent()
        object ShowMapStyleSheet : UiEvent()
        object ShowCustomRouteSheet : UiEvent()
        object ShowTrafficSignSheet : UiEvent()
        object EnvironmentChanged : UiEvent()
        /** A switch of the screen changed (DispatchingConsumer kind 3): observers get a new state. */
        object SettingChanged : UiEvent()
    }
}
