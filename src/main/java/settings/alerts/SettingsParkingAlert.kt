/*
 * A scrollable Compose settings screen for the active parking session notification. A switch
 * toggles the notification through the view model. While it is on, an interval chooser and a
 * description slide into view. Choosing an interval writes it to app preferences and to the view
 * model's interval state. The collected uiState drives the switch, the preselected option and the
 * description text.
 */
package settings.alerts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.language.stringResourceLocale
import app.notification.AppPrefs
import app.ui.buttons.FMXMultiToggleColumn as fmxMultiToggleColumnWithDefault
import listitem.proSwitchItem
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.models.enums.ActiveParkingNotificationTimes
import settings.general.SettingsParkingViewModel
import settings.themeColorValue
import settings.screenHorizontalPadding
import settings.pagePadding
import settings.listItemSpacing
import app.theme.textSecondaryColor
import app.theme.bodyFontSize

@Composable
fun SettingsParkingAlert(
    modifier: Modifier = Modifier,
    viewModel: SettingsParkingViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val scrollState = rememberScrollState()
    // Reading scrollState.value here recomposes the screen as it scrolls, so the caller hears true
    // once the offset leaves 0 and false again at the top.
    onUserIsScrolling(scrollState.value > 0)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = themeColorValue())
            .padding(horizontal = screenHorizontalPadding())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(top = pagePadding()),
            verticalArrangement = Arrangement.spacedBy(listItemSpacing()),
        ) {
            proSwitchItem(
                onCheckedChange = { viewModel.onParkingNotificationChanged(it) },
                text = R.string.parking_4411_active_session.stringResourceLocale(),
                checked = uiState.parkingNotificationEnabled,
                interactive = true,
            )

            // Interval choices exist only while the notification is enabled, and
            // AnimatedVisibility animates them in and out when the switch flips.
            AnimatedVisibility(visible = uiState.parkingNotificationEnabled) {
                Column(verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.small)) {
                    // Labels follow the enum's declaration order, so a toggle index maps straight
                    // back to its entry. This same list is reused inside onSelected for that
                    // lookup.
                    val activeParkingOptions = ActiveParkingNotificationTimes.values().map { it.text }
                    // The current interval's localized label marks the preselected option. On
                    // selection, the index is turned back into an enum value with fromValue. Its
                    // time value is saved under the parking interval preference first, and then
                    // assigned to the view model's parkingInterval.
                    fmxMultiToggleColumnWithDefault(modifier = Modifier,
                        items = activeParkingOptions.map { it.stringResourceLocale() },
                        defaultOption = uiState.parkingInterval.text.stringResourceLocale(),
                        onSelected = { _, toggleIndex ->
                            val selectedValue = ActiveParkingNotificationTimes.fromValue(activeParkingOptions[toggleIndex])

                            AppPrefs.setLongPref(
                                viewModel.application,
                                AppPrefs.parkingActiveSessionNotificationInterval,
                                selectedValue.time
                            )
                            viewModel.parkingInterval.value = selectedValue
                        })
                }
            }
        }

        // This sits outside the inner column, so it takes its own top padding instead of the list
        // spacing. The selected interval's localized label is passed into the text, so it follows
        // the chosen option.
        AnimatedVisibility(visible = uiState.parkingNotificationEnabled) {
            Text(
                text = stringResourceLocale(R.string.parking_4411_notification_settings_description,
                    uiState.parkingInterval.text.stringResourceLocale()),
                color = textSecondaryColor(),
                fontSize = bodyFontSize(),
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp,
                modifier = Modifier.padding(top = pagePadding()),
                )
        }

    }
}
