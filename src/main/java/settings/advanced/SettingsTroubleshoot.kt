/*
 * Builds the scrolling troubleshooting screen from TroubleshootViewModel state. The background
 * access, alert notification and always-on location items appear only when their flags in uiState
 * are set. The Locations header, the alternative location provider switch and the battery settings
 * item are always shown. Each click and switch handler is a small callback object built around the
 * view model and held with remember, so recomposition reuses it until its keys change. On every
 * composition the screen reports to the caller whether it is scrolled away from the top, and it
 * registers a lifecycle listener built from the view model.
 */
package settings.advanced

import android.annotation.SuppressLint
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.callbacks.ActionHandler
import app.callbacks6.DispatchingAction
import app.debugmenu.ServiceActions
import app.compose.wrappers2.AppTheme
import app.design.compose.formatHashBold
import app.design.composables.OnLifecycleEventEffect
import app.language.LocaleStringResources.stringResourceLocale
import app.callbacks5.ScreenEventHandler as LifecycleEventListener
import app.reports.ui.ReportActionCallback
import app.ui.items.StyledTextItem
import listitem.HeaderItem
import listitem.switchItemWithColors
import nl.talririx.R
import app.theme.bodyFontSize
import app.theme.mediumSpacing
import app.theme.screenPadding
import app.theme.textSecondaryColor
import app.theme.mediumClip
import app.theme.surfaceColor

/**
 * Troubleshooting screen with shortcuts to background access, notification,
 * location and battery settings.
 */
@SuppressLint("BatteryLife")
@Composable
fun SettingsTroubleshoot(
    modifier: Modifier = Modifier,
    viewModel: TroubleshootViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit,
){
    // Collect UI state from the ViewModel.
    val state = viewModel.uiState.collectAsState()
    // This feeds the alternative location provider switch further down, and both null and false
    // show it unchecked because checked compares the value with true.
    val enableAlwaysLocationState : State<Boolean?> = viewModel.alarmPermissionFlow.collectAsState()

    // Retrieve the current Android context.
    val context = LocalContext.current

    // Create a scroll state for vertical scrolling.
    val scrollState = rememberScrollState()

    // Notify the caller if the user is scrolling.
    onUserIsScrolling(scrollState.value > 0)

    // Register lifecycle observer.
    OnLifecycleEventEffect(remember(viewModel) { LifecycleEventListener(viewModel, 1) } as (androidx.lifecycle.LifecycleOwner, androidx.lifecycle.Lifecycle.Event) -> Unit)

    // Main column container with scrolling and animated content size.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState)
            .animateContentSize()
    ) {
        // Show background usage section if needed.
        if (state.value.showAllowBackgroundUsage) {
            // General Title section.
            HeaderItem(
                modifier = Modifier,
                text = stringResourceLocale(R.string.screen_settings_home_general_title)
            )

            // Allow background access item.
            StyledTextItem(
                modifier = mediumClip(Modifier),
                title = stringResourceLocale(R.string.allow_background_access),
                onClick = remember(viewModel) { ServiceActions(viewModel, 1) } as () -> Unit
            )

            // Description text for allowing background access.
            Text(
                text = stringResourceLocale(R.string.allow_background_access_description),
                modifier = Modifier.padding(
                    top = mediumSpacing(),
                    bottom = screenPadding()
                ),
                color = textSecondaryColor(),
                fontSize = bodyFontSize(),
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp,
            )
        }

        // Show notification (alert) section if needed.
        if (state.value.showAlertNotification) {
            // Notifications title section.
            HeaderItem(
                modifier = Modifier,
                text = stringResourceLocale(R.string.notifications),
            )

            // Alert notifications item.
            StyledTextItem(
                modifier = mediumClip(Modifier),
                title = stringResourceLocale(R.string.troubleshooting_warning_notification),
                lines = Int.MAX_VALUE,
                onClick = remember { NothingClickAction(0) }
            )

            // Description text for alert notifications.
            Text(
                text = stringResourceLocale(R.string.troubleshooting_warning_notification_description),
                modifier = Modifier.padding(
                    top = mediumSpacing(),
                    bottom = screenPadding()
                ),
                color = textSecondaryColor(),
                fontSize = bodyFontSize(),
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp,
            )
        }

        // Locations section header.
        HeaderItem(
            modifier = Modifier,
            text = stringResourceLocale(R.string.locations),
        )

        // Show the always-on location permission item if needed.
        if (state.value.showAlwaysLocationPermission) {
            // The ReportActionCallback is keyed on both context and view model, so a change to
            // either builds a fresh callback with the current pair. The other handlers on this
            // screen are keyed on the view model alone.
            StyledTextItem(
                modifier = mediumClip(Modifier),
                title = stringResourceLocale(R.string.set_location_permission_always),
                onClick = remember(context, viewModel) { ReportActionCallback(1, context, viewModel) }
            )
            // The padding matches the other descriptions, with medium spacing above and screen
            // padding below to set it apart from the next header.
            Text(
                text = stringResourceLocale(R.string.set_location_permission_always_description),
                modifier = Modifier.padding(
                    top = mediumSpacing(),
                    bottom = screenPadding()
                ),
                color = textSecondaryColor(),
                fontSize = bodyFontSize(),
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp,
            )
        }

        // Show Alternative location provider toggle.
        switchItemWithColors(
            modifier = Modifier.clip(RoundedCornerShape(AppTheme.current().shapes().cornerRadius())),
            onCheckedChange = remember(viewModel) { ActionHandler(viewModel, 3) } as (Boolean) -> Unit,
            text = stringResourceLocale(R.string.alt_location_provider),
            checked = enableAlwaysLocationState.value == true
        )
        // This description and the switch above sit outside any state check, so they render
        // whatever flags uiState holds.
        Text(
            text = stringResourceLocale(R.string.alt_location_provider_description),
            modifier = Modifier.padding(
                top = mediumSpacing(),
                bottom = screenPadding()
            ),
            color = textSecondaryColor(),
            fontSize = bodyFontSize(),
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp,
        )

        // Other category header.
        HeaderItem(
            modifier = Modifier,
            text = stringResourceLocale(R.string.common_other),
        )

        // Battery settings item.
        StyledTextItem(
            modifier = mediumClip(Modifier),
            title = stringResourceLocale(R.string.open_battery_settings),
            onClick = remember(viewModel) { DispatchingAction(viewModel, 2) } as () -> Unit
        )
        // This is the only description passed through formatHashBold. Because it is the last item
        // in the column, it has top padding only.
        Text(
            text = formatHashBold(
                stringResourceLocale(R.string.open_battery_settings_description)
            ),
            modifier = Modifier.padding(top = mediumSpacing()),
            color = textSecondaryColor(),
            fontSize = bodyFontSize(),
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp,
        )
    }
}
