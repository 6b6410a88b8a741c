/*
 * Builds the advanced settings screen as a scrolling column of entries. Tapping an entry hands its
 * destination to onScreenStateChanged instead of navigating, so the caller owns navigation. The
 * exit-alert switch reflects the view model's pro flag, and its changes go back through
 * updateAlertOptionHideWarningWithProtection. Each resume refreshes the notification blocker info,
 * and each recomposition reports whether the content is scrolled away from the top.
 */
package settings.advanced

import app.navigation4.SettingsDestination
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.settings.advanced.AdvancedSettingsViewModel
import app.design.composables.OnLifecycleEventEffect.OnLifecycleEvent as OnLifecycleEventEffect
import app.ui.items.StyledTextItem
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import listitem.SwitchItem
import nl.talririx.R
import settings.clipWithRoundedCorners
import settings.themeColorValue

/**
 * The modifier is typed Modifier.Companion, so callers can only pass the bare Modifier. The same
 * value starts the chains of both the outer and the inner Column.
 */
@Composable
fun SettingsAdvanced(
    modifier: Modifier.Companion = Modifier,
    viewModel: AdvancedSettingsViewModel = hiltViewModel(),
    onScreenStateChanged: (SettingsDestination?) -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
) {
    // Remembered across recompositions and shared by verticalScroll and the scroll report below,
    // so both read the same position.
    val scrollState = rememberScrollState()
    // Until the flow first emits, the initial true leaves the switch checked. Collection pauses
    // while the lifecycle is below STARTED.
    val isPro by viewModel.isProFlow.collectAsStateWithLifecycle(true)

    // This runs during composition, not in an effect, so it fires on each recomposition. Reading
    // scrollState.value makes scrolling trigger recomposition. At 0 it reports false; after any
    // scroll, for example 12 px, it reports true.
    onUserIsScrolling(scrollState.value > 0)

    // Only ON_RESUME refreshes the blocker info, so returning from the system settings updates it.
    // All other events are ignored.
    OnLifecycleEventEffect { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> viewModel.updateNotificationBlockerInfo()
            else -> {}
        }
    }

    // Padding comes before verticalScroll, so the 16.dp side margins stay fixed outside the
    // scrolling content. The background covers the full size, including the padding area.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(color = themeColorValue())
                .padding(
                    horizontal = 16.dp,
                    vertical = 0.dp,
                ).verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        //region App experience
        Column(
            modifier = modifier.clipWithRoundedCorners(),
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Both entries sit inside the inner Column's rounded clip with 1.dp gaps, so they show
            // as one grouped card.
            StyledTextItem(
                text = stringResourceLocale(id = R.string.screen_settings_advanced_social_media_blocker),
                onClick = {
                    onScreenStateChanged(SettingsDestination.AdvancedDestination.DoNotDisturbDestination.INSTANCE)
                },
            )
            StyledTextItem(
                text = stringResourceLocale(id = R.string.fix_problems),
                onClick = {
                    onScreenStateChanged(SettingsDestination.AdvancedDestination.TroubleshootDestination.INSTANCE)
                },
            )
        }
        //endregion
        //region Privacy
        StyledTextItem(
            modifier =
                Modifier.clip(
                    RoundedCornerShape(AppTheme.dimensions.corners.itemsBig),
                ),
            text = stringResourceLocale(id = R.string.privacy),
            onClick = {
                onScreenStateChanged(SettingsDestination.AdvancedDestination.PrivacyDestination.INSTANCE)
            },
        )
        //endregion
        //region Alert on exit
        SwitchItem(
            modifier = Modifier.clipWithRoundedCorners(),
            checked = isPro,
            title = stringResourceLocale(id = R.string.alert_on_exit_title),
            onCheckedChange = {
                viewModel.updateAlertOptionHideWarningWithProtection(it)
            },
        )
        //endregion
        //region Extra functions
        StyledTextItem(
            modifier =
                Modifier.clip(
                    RoundedCornerShape(AppTheme.dimensions.corners.itemsBig),
                ),
            text = stringResourceLocale(id = R.string.settings_advanced_extra_functions),
            onClick = { onScreenStateChanged(SettingsDestination.AdvancedDestination.ExtraFunctionsDestination.INSTANCE) },
        )
        //endregion
        Spacer(modifier = Modifier.height(AppTheme.dimensions.margins.small))
    }
}
