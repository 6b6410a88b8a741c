/*
 * Compose screen for the navigation notification setting. It reads the flag from FlagViewModel,
 * draws one switch plus a description line, and reports the scroll position to its caller. A tap
 * does not flip the switch locally. Instead it launches a coroutine that hands the new value to
 * NavigationNotificationUpdater, and the switch follows only when the flag emits again.
 */
@file:JvmName("SettingsNavigationAlertKt")

package settings.alerts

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import kotlinx.coroutines.launch
import listitem.switchItemWithColors
import nl.talririx.R

/**
 * Switches the navigation notification on and off.
 *
 * @param onUserIsScrolling tells whether the screen has scrolled off its top
 */
@Composable
fun SettingsNavigationAlert(
    modifier: Modifier = Modifier,
    viewModel: FlagViewModel = hiltViewModel(),
    onUserIsScrolling: (isScrolling: Boolean) -> Unit,
) {
    // The flag drives both the switch and the choice of description text, so both change together
    // on each emission.
    val enabled = viewModel.flag.collectAsState().value as Boolean
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Reading scrollState.value here recomposes the screen as it scrolls. The callback gets true
    // once the offset is above 0 (say 12 px) and false back at 0. It runs on every recomposition,
    // so it may repeat the same value.
    onUserIsScrolling(scrollState.value > 0)
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .padding(horizontal = AppTheme.dimensions.spacing.medium)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        switchItemWithColors(
            onCheckedChange = { scope.launch { NavigationNotificationUpdater(viewModel, it).update() } },
            text = stringResourceLocale(R.string.navigation_notification_settings),
            checked = enabled,
        )
        Text(
            text = stringResourceLocale(if (enabled) R.string.settings_navigation_alert_desc else R.string.settings_navigation_alert_desc_off),
            modifier = Modifier.padding(top = AppTheme.dimensions.spacing.small),
            color = AppTheme.colors.text.secondary,
        )
    }
}
