/*
 * Renders the auto-start-on-movement settings screen and passes every user action to callbacks
 * supplied by the caller, keeping only the scroll position and a dialog flag locally.
 * SettingsAutoStartOnMovement wraps its content in the pro banner and reacts to lifecycle events
 * to initialise and refresh the state. It shows a pro-gated switch and, while uiState reports
 * autostart enabled, adds SettingsOnMovementSensitivity below it. The switch and slider both read
 * their values from uiState, so they change only after the caller publishes a new state.
 */
package app.autostart

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import app.util.DispatchHandler
import app.dialogs5.ConfirmationDialogViewModel
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import app.design.composables.OnLifecycleEvent
import app.compose.util.rememberIsPro
import app.language.stringResourceLocale
import composables.texts.FontSpec.CustomFont
import composables.texts.GradientLabel
import app.design.composables.SettingsItemText
import app.ui.buttons.DefaultThumb
import app.ui.buttons.FMXSlider
import app.ui.items.DefaultItem
import listitem.SwitchItem
import app.compose.wrappers2.body

@Composable
fun SettingsAutoStartOnMovement(
    modifier: Modifier = Modifier,
    confirmationDialogViewModel: ConfirmationDialogViewModel,
    dispatchHandler: DispatchHandler,
    uiState: AutoStartUiState.AutoStartOnMovementState,
    onResume: (Context) -> Unit,
    onCreate: (ConfirmationDialogViewModel) -> Unit,
    sensitivityViewModel: Function0<*>,
    enableAutostartIfPermissionsAreGiven: (ConfirmationDialogViewModel, (Boolean) -> Unit) -> Unit,
    showNotAvailableDialog: (ConfirmationDialogViewModel) -> Unit,
    onAutostartChanged: (Boolean) -> Unit,
    onSensitivityChanged: (Float) -> Unit,
    onSensitivityChangedCompleted: (Float) -> Unit,
) {
    val scroll = rememberScrollState()
    val context = LocalContext.current
    // Reading scroll.value during composition makes this body recompose as the column scrolls, so
    // dispatchHandler is called again with false at the top (value 0) and true after any scroll
    // (value 1 or more).
    dispatchHandler(scroll.value > 0)
    // remember keeps the flag across recompositions; the banner's showInfoDialog callback sets it
    // to true.
    val showInfoDialog = remember { mutableStateOf(false) }

    val settingsBannerState = rememberSettingsProBannerState()
    // isPro is held as state and read through .value inside the lifecycle and switch callbacks, so
    // each event sees the pro status at that moment rather than at first composition.
    val isPro = rememberIsPro()

    // Refreshes the state on resume and initialises it on create
    OnLifecycleEvent { _, event ->
        when (event) {
            // onResume refreshes the state first. If autostart is still disabled afterwards and
            // the user is pro, enabling is tried again, so it turns on once permissions are
            // present without the user toggling the switch.
            Lifecycle.Event.ON_RESUME -> {
                onResume(context)
                if (!uiState.isEnabled && isPro.value) {
                    enableAutostartIfPermissionsAreGiven(confirmationDialogViewModel, onAutostartChanged)
                }
            }
            // Creation only passes the dialog view model to onCreate; the pro check and the enable
            // retry happen on resume.
            Lifecycle.Event.ON_CREATE -> onCreate(confirmationDialogViewModel)
            else -> Unit
        }
    }

    // The banner receives the same scroll state that the inner Column scrolls with, so both work
    // from one scroll position.
    SettingsProBanner(
        autoStartBannerState = settingsBannerState.value,
        viewModel = sensitivityViewModel,
        showInfoDialog = { showInfoDialog.value = true },
        scroll = scroll,
        isPro = isPro.value,
        bodyText = stringResourceLocale(id = R.string.settings_pro_banner_body_text_auto_start),
        checkTexts = {
            Column(modifier = modifier.verticalScroll(scroll)) {
                // The switch is controlled: checked comes only from uiState.isEnabled, so a tap
                // changes nothing visible until a callback leads to a new uiState.
                SwitchItem(
                    title = stringResourceLocale(id = R.string.feature_autostart),
                    checked = uiState.isEnabled,
                    onCheckedChange = { checked ->
                        when {
                            // The pro check comes first, so for a non-pro user both turning on and
                            // turning off only show the not-available dialog, and
                            // onAutostartChanged is not called.
                            !isPro.value -> showNotAvailableDialog(confirmationDialogViewModel)
                            // Turning on goes through the permission path, which receives
                            // onAutostartChanged to report the outcome; turning off calls
                            // onAutostartChanged(false) directly, without any dialog.
                            checked -> enableAutostartIfPermissionsAreGiven(
                                confirmationDialogViewModel,
                                onAutostartChanged,
                            )
                            else -> onAutostartChanged(false)
                        }
                    },
                    trailingContent = {
                        GradientLabel(
                            modifier = Modifier.padding(end = FMXTheme.dimensions.padding.medium),
                            label = stringResourceLocale(id = R.string.common_pro),
                        )
                    },
                )
                // The sensitivity section exists only while autostart is enabled, so switching off
                // removes the slider and its texts from the column.
                if (uiState.isEnabled) {
                    SettingsOnMovementSensitivity(
                        autoStartOnMovementState = uiState,
                        onSensitivityChanged = onSensitivityChanged,
                        onSensitivityChangedCompleted = onSensitivityChangedCompleted,
                    )
                }
            }
        },
    )
}

/**
 * Lays out the sensitivity slider with the state's label under it, followed by two explanatory
 * texts; slider events are only forwarded to the two callbacks.
 */
@Composable
fun SettingsOnMovementSensitivity(
    modifier: Modifier = Modifier,
    autoStartOnMovementState: AutoStartUiState.AutoStartOnMovementState,
    onSensitivityChanged: (Float) -> Unit,
    onSensitivityChangedCompleted: (Float) -> Unit,
) {
    // Only this outer Column takes the caller's modifier; the inner elements start from a fresh
    // Modifier.
    Column(modifier = modifier) {
        SettingsItemText(
            modifier = Modifier,
            text = stringResourceLocale(id = R.string.autostart_sensitivity_slider_text),
        )
        // Adds medium padding above the slider item and, through spacedBy, the same gap between
        // its children.
        Column(
            modifier = Modifier.padding(top = FMXTheme.dimensions.padding.medium),
            verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.padding.medium),
        ) {
            // The slider's label (its end-of-drag callback) reports the sensitivity held in the
            // state, not the slider's last value. The final value only arrives if
            // onSensitivityChanged has already written it into the state.
            DefaultItem(
                backgroundColor = FMXTheme.colors.background.secondary,
                centerContent = {
                    FMXSlider(
                        value = autoStartOnMovementState.sensitivity,
                        onValueChange = onSensitivityChanged,
                        label = {
                            onSensitivityChangedCompleted(autoStartOnMovementState.sensitivity)
                        },
                        thumb = { DefaultThumb() },
                    )
                },
                footer = {
                    Text(text = autoStartOnMovementState.sensitivityLabel)
                },
            )
        }
        // Both explanatory texts share the secondary text colour, body font size, W400 weight and
        // a fixed 21.sp line height, with medium padding above each.
        Text(
            text = stringResourceLocale(id = R.string.autostart_sensitivity_text),
            modifier = Modifier.padding(top = FMXTheme.dimensions.padding.medium),
            color = FMXTheme.colors.text.secondary,
            fontSize = FMXTheme.typography.body.fontSize,
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp,
        )
        Text(
            text = stringResourceLocale(id = R.string.autostart_content_text),
            modifier = Modifier.padding(top = FMXTheme.dimensions.padding.medium),
            color = FMXTheme.colors.text.secondary,
            fontSize = FMXTheme.typography.body.fontSize,
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp,
        )
    }
}
