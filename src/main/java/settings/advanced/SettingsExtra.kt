/*
 * Builds the extra-settings screen from the state of ExtraSettingsViewModel and sends its one-shot
 * events to the dialog and bottom-sheet view models passed in. Each recomposition first acts on
 * the current event (filling and showing the unlock-code dialog, asking for an app restart, or
 * opening one of three sheets) and then calls resetEvent; only Initial leaves the event as it is.
 * Below that, a scrollable column lists each extra option as a switch or a plain, possibly locked
 * item, and user input goes back to the view model. A button at the end opens the hidden-settings
 * FAQ link in an external viewer.
 */
package settings.advanced

import settings.advanced.ExtraSettingsViewModel.UiEvent
import android.content.Intent
import androidx.compose.foundation.background
import app.theme.surfaceColor
import app.theme.mediumClip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import app.theme.screenPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.theme.mediumArrangement
import app.bottomsheet2.CustomRouteBottomSheetViewModel
import app.bottomsheet2.SettingsMapStyleViewModel as SettingsMapStyleBottomSheetViewModel
import app.bottomsheet2.TrafficSignSettingsViewModel
import buttons.ActionButton as AppTextButton
import app.dialogs5.ConfirmationDialogViewModel
import app.dialogs5.UnlockExtraDialogViewModel
import app.dialogs5.UnlockExtraDialogViewModel.UnlockExtraDialogEvent
import app.dialogs5.UnlockExtraDialogViewModel.UnlockExtraDialogContent
import app.language.stringResourceLocale
import app.ui.items.DefaultItem
import nl.talririx.R
import listitem.SwitchItem
import app.theme2.DimensLocals.LocalDimensions

@Composable
fun SettingsExtra(
    modifier: Modifier,
    extraSettingsViewModel: ExtraSettingsViewModel,
    confirmationDialogViewModel: ConfirmationDialogViewModel,
    unlockExtraDialogViewModel: UnlockExtraDialogViewModel,
    customRouteBottomSheetViewModel: CustomRouteBottomSheetViewModel,
    settingsTrafficSignBottomSheetViewModel: TrafficSignSettingsViewModel,
    settingsMapStyleBottomSheetViewModel: SettingsMapStyleBottomSheetViewModel,
    onUserIsScrolling: (Boolean) -> Unit,
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current

    // Built again on every composition from the FAQ string resource; only the unlock button at the
    // bottom uses it.
    val intent = Intent(
        Intent.ACTION_VIEW,
        stringResource(R.string.url_hidden_settings_faq).toUri(),
    )

    // collectAsState recomposes this screen whenever the view model publishes a new state, and
    // each new state can bring a new event to handle below.
    val extraSettingsUIState by extraSettingsViewModel.uiState.collectAsState()

    // Runs on every composition, and reading scrollState.value here recomposes on scroll, so the
    // caller gets true as soon as the list leaves its top position and false when it is back at 0.
    onUserIsScrolling(scrollState.value > 0)

    // The branches run during composition, so each one that acts calls resetEvent after its work.
    when (extraSettingsUIState.event) {
        UiEvent.SetUnlockingOption -> {
            // With no unlocking option set, no dialog is shown, but the event is still reset.
            extraSettingsUIState.unlockingOption?.let { unlockOption ->
                val title = stringResourceLocale(unlockOption.titleResource)
                val description =
                    context.getString(R.string.settings_extra_functions_dialog_code_description)
                val hint = context.getString(R.string.settings_extra_functions_dialog_code_hint)

                val unlockExtraDialogContent =
                    UnlockExtraDialogContent(
                        title = title,
                        description = description,
                        emptyText = hint,
                        buttonText =
                            context.getString(R.string.action_ok).uppercase(),
                        unlockCallback = unlockOption.unlockCallback,
                    )
                // The content and the expected code (the dialog's text) are set before the state switches to Show.
                // Anything reacting to Show then already reads the values for this option.
                unlockExtraDialogViewModel.content = unlockExtraDialogContent
                unlockExtraDialogViewModel.text = unlockOption.code
                unlockExtraDialogViewModel.stateFlow.value =
                    unlockExtraDialogViewModel.stateFlow.value.copy(
                        state = UnlockExtraDialogEvent.Show(unlockExtraDialogContent),
                    )
            }
            extraSettingsViewModel.resetEvent()
        }

        UiEvent.ReportCategoryNone -> {
            // Confirming restarts the app by starting the launch intent of its own package; if the
            // package manager returns no launch intent, the safe call skips the start and nothing
            // happens.
            confirmationDialogViewModel.showDialog(
                title = stringResourceLocale(R.string.common_restart),
                description = stringResourceLocale(R.string.common_restart_msg),
                icon = null,
                buttonText = stringResourceLocale(R.string.action_ok),
                cancelButtonText = stringResourceLocale(R.string.close),
                confirmationCallback =
                    remember(context) {
                        {
                            context.packageManager
                                .getLaunchIntentForPackage(context.packageName)
                                ?.also {
                                    ContextCompat.startActivity(context, it, null)
                                }
                        }
                    },
            )

            extraSettingsViewModel.resetEvent()
        }

        UiEvent.ShowCustomRouteSheet -> {
            customRouteBottomSheetViewModel.showSheet()
            extraSettingsViewModel.resetEvent()
        }

        UiEvent.ShowTrafficSignSheet -> {
            settingsTrafficSignBottomSheetViewModel.showSheet()
            extraSettingsViewModel.resetEvent()
        }

        UiEvent.ShowMapStyleSheet -> {
            settingsMapStyleBottomSheetViewModel.showSheet()
            extraSettingsViewModel.resetEvent()
        }

        // These events have no UI work on this screen and are only cleared.
        UiEvent.Loading, UiEvent.Refresh, UiEvent.Error, UiEvent.Dismiss, UiEvent.EnvironmentChanged, UiEvent.SettingChanged -> {
            extraSettingsViewModel.resetEvent()
        }

        UiEvent.Initial -> Unit
    }

    // The outer column owns the scroll state read above; the inner column groups the option items
    // with a clipped shape and medium spacing.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(color = surfaceColor())
                .padding(horizontal = screenPadding())
                .verticalScroll(scrollState),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = mediumClip(Modifier),
            verticalArrangement = mediumArrangement(),
        ) {
            // Items are drawn in the order the view model gives them; hasSwitch picks a toggle
            // bound to enabled, otherwise a clickable item that shows locked.
            extraSettingsUIState.extraOptions.forEach { uiItem ->
                if (uiItem.hasSwitch) {
                    // Each switch is keyed by its title resource, so its composition state stays
                    // with the same item if the list changes order. This relies on switch items
                    // having distinct titles.
                    key(uiItem.titleResource) {
                        SwitchItem(
                            title = stringResourceLocale(uiItem.titleResource),
                            isChecked = uiItem.enabled,
                            onCheckedChange =
                                remember(uiItem, extraSettingsViewModel) {
                                    { isChecked: Boolean ->
                                        extraSettingsViewModel.onSwitchChanged(uiItem, isChecked)
                                    }
                                },
                        )
                    }
                } else {
                    DefaultItem(
                        title = stringResourceLocale(uiItem.titleResource),
                        locked = uiItem.locked,
                        onClick =
                            remember(uiItem, extraSettingsViewModel) {
                                { extraSettingsViewModel.onClickItem(uiItem) }
                            },
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(LocalDimensions.current.spaces.medium))

        // Fixed 280 by 60 dp and centred in the column, unlike the start-aligned items above.
        AppTextButton(
            modifier =
                Modifier
                    .width(280.dp)
                    .height(60.dp)
                    .align(Alignment.CenterHorizontally),
            text = stringResourceLocale(R.string.unlock_extra_features),
            onClick =
                remember(context, intent) {
                    { context.startActivity(intent) }
                },
        )

        // Extra blank space after the button lets the last content scroll clear of the screen
        // bottom.
        Spacer(modifier = Modifier.height(70.dp))
    }
}
