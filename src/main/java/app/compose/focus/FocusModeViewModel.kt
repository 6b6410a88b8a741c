/*
 * Keeps the focus mode settings screen's state in separate mutable flows and merges them into one
 * uiState for the screen. The focus mode switch starts from a feature flag and the autostart
 * switch from the autostart preference. Screen code changes a preference and then writes the
 * matching flow here. Each time a flow emits, uiState reads again which autostart options are
 * enabled, so a preference change appears only after some flow emits. buildAutoStartDescription
 * builds its summary text from the same preferences, and onLifecycleEvent refreshes the autostart
 * values on resume.
 */
package app.compose.focus

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.featureflags.FeatureFlagsImpl
import app.notification.PreferenceKeys
import app.util.getWrappedContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import nl.talririx.R
import nl.talririx.models.enums.FocusModeAutoStartOptions
import javax.inject.Inject

/**
 * The application is a public field so that screen code can read and write preferences through it.
 */
class FocusModeViewModel @Inject constructor(
    @JvmField
    val application: Application,
    featureFlags: FeatureFlagsImpl
) : ViewModel() {


    /**
     * Seeded from the feature flag rather than from a preference; the screen updates it when the
     * switch is toggled.
     */
    @JvmField
    val isFocusModeEnabled = MutableStateFlow(featureFlags.isContextReady(application))

    @JvmField
    val isFeatureAvailable = MutableStateFlow(PreferenceKeys.hudAutostart.getBoolean(application))

    /**
     * Built once from the preferences at construction; later values come only from
     * onLifecycleEvent or from callers that assign a freshly built string.
     */
    val autoStartDescription = MutableStateFlow(buildAutoStartDescription())


    /**
     * Holds every enum value in declaration order and supplies the full item list, while uiState
     * derives the enabled subset.
     */
    val autoStartOptions = MutableStateFlow(FocusModeAutoStartOptions.values().toList())

    // The enabled options are read again from the preferences each time one of the flows emits
    val uiState: StateFlow<FocusModeUIState> = MutableStateFlow(FocusModeUIState()).let { initialState ->
        combine(
            isFocusModeEnabled,
            isFeatureAvailable,
            autoStartDescription,
            autoStartOptions,
            initialState
        ) { focusModeEnabled: Boolean, autoStartEnabled: Boolean, description: String, allAutoStartOptions: List<FocusModeAutoStartOptions>, _: FocusModeUIState ->

            val allOptions: List<FocusModeAutoStartOptions> = allAutoStartOptions
            // Keeps the allOptions order; an option counts as enabled when its own preference
            // reads true.
            val enabledOptions = allOptions.filter { focusModeAutoStartOption -> focusModeAutoStartOption.pref.getBoolean(application) }
            val allEnabledOptions: List<FocusModeAutoStartOptions> = enabledOptions

            FocusModeUIState(
                isFocusModeEnabled = focusModeEnabled,
                isAutoStartEnabled = autoStartEnabled,
                description = description,
                allFocusModeAutoStartItems = allOptions,
                allEnabledFocusModeAutoStartOptions = allEnabledOptions
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialState.value)
    }


    /**
     * These defaults are what uiState reports until the combined flow first emits, because stateIn
     * starts from initialState.value. With WhileSubscribed(5_000), the upstream stays active for
     * five seconds after the last collector leaves.
     */
    data class FocusModeUIState(
        val isFocusModeEnabled: Boolean = true, // Default value
        val isAutoStartEnabled: Boolean = false, // Default value
        val description: String = "",
        val allFocusModeAutoStartItems: List<FocusModeAutoStartOptions> = listOf(),
        val allEnabledFocusModeAutoStartOptions: List<FocusModeAutoStartOptions> = listOf(),
    )

    /** Back on the screen: the autostart switch and its description are read again from the preferences. */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            isFeatureAvailable.value = PreferenceKeys.hudAutostart.getBoolean(application)
            autoStartDescription.value = buildAutoStartDescription()
        }
    }

    fun buildAutoStartDescription(): String {
        // With autostart off the description is always empty, whatever options are enabled.
        return if (!PreferenceKeys.hudAutostart.getBoolean(application)) {
            ""
        } else {
            val allEnabledFocusModeOptions: List<FocusModeAutoStartOptions> =
                FocusModeAutoStartOptions.values().asList().filter {
                    it.pref.getBoolean(application) == true
                }

            // For example, one enabled option gives its descRes filled with the focus mode name.
            // Two enabled options A and B give the header, then a new line starting with a middle
            // dot and A, then another such line with B.
            when (allEnabledFocusModeOptions.size) {
                0 -> ""
                1 -> getWrappedContext(application).getString(
                    allEnabledFocusModeOptions.first().descRes,
                    getWrappedContext(application).getString(R.string.focus_mode)
                )
                else -> {
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(
                        getWrappedContext(application).getString(
                            R.string.focus_mode_autostart_desc_header,
                            getWrappedContext(application).getString(R.string.focus_mode)
                        )
                    )
                    allEnabledFocusModeOptions.forEachIndexed { _, focusModeAutoStartOption ->
                        stringBuilder.append("\n· ")
                        stringBuilder.append(getWrappedContext(application).getString(focusModeAutoStartOption.titleRes))
                    }
                    stringBuilder.toString()
                }
            }
        }
    }


}
