/*
 * Compose UI for the average speed check warnings, with two pager helpers.
 * SettingsWarningsSpeedCheck collects the view model's speed-check state and the pro status. It
 * wires each row's callback to one of three things: a view model call, a direct preference write,
 * or a coroutine in a scope bound to the composition. SettingWarningSpeedCheckContent only draws
 * rows from the state and callbacks it is given.
 */
package draneza

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.compose.util.rememberIsPro
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.notification.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listitem.HeaderItem
import listitem.switchItem
import nl.talririx.R
import nl.talririx.models.enums.SignalScreens
import prefs.WarningPrefs
import settings.warnings.WarnOnTooFastCoroutine
import settings.warnings.WarningsSettingsViewModel
import settings.warnings.toggleAvgSpeedCoroutine

/** Shows [page] of a pager, animated, from a click handler's [scope]. */
fun animateToPage(scope: CoroutineScope, pagerState: PagerState, page: Int) {
    // Returns at once while the animation runs inside the launched coroutine, so cancelling scope
    // stops it midway.
    scope.launch { pagerState.animateScrollToPage(page) }
}

/** Shows [page] of a pager at once, from a click handler's [scope]. */
fun scrollToPage(scope: CoroutineScope, pagerState: PagerState, page: Int) {
    // Same as animateToPage, but the pager jumps without animation; scope still owns the
    // coroutine.
    scope.launch { pagerState.scrollToPage(page) }
}

/**
 * The warning settings of the average speed checks: whether they warn, the sounds at the
 * beginning and the end, the sound when driving too fast, and (pro) the average speed and the
 * too-fast warning while in a check.
 */
@Composable
fun SettingsWarningsSpeedCheck(
    modifier: Modifier = Modifier,
    onProFeatureTapped: () -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
    viewModel: WarningsSettingsViewModel,
    onPlayTestSound: (SignalScreens, Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Recomposes this screen whenever speedCheckFlow emits, and state always holds its latest
    // value.
    val state by viewModel.speedCheckFlow.collectAsState()
    val isPro by rememberIsPro()
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Reading scrollState.value during composition makes this composable recompose as the user
    // scrolls. The caller therefore hears true once the column leaves its top and false when it
    // returns.
    onUserIsScrolling(scrollState.value > 0)
    // The lambdas are positional and must stay in parameter order. The enabled switch maps to
    // toggleWarningEnabled, the beginning sound to setPinEnabled, the end sound to
    // setSoundAlertEnabled, too fast to a preference write, and the last two pro rows to
    // coroutines.
    SettingWarningSpeedCheckContent(
        modifier,
        { viewModel.toggleWarningEnabled(SignalScreens.AVG_SPEED_CHECKS, it) },
        { viewModel.setPinEnabled(SignalScreens.AVG_SPEED_CHECKS, it) },
        { viewModel.setSoundAlertEnabled(SignalScreens.AVG_SPEED_CHECKS, it) },
        {
            // This setting is written straight to preferences, bypassing the view model.
            // refreshUiState must follow so the emitted state, and with it the switch, picks up
            // the new value.
            AppPrefs.setBooleanPref(context, WarningPrefs.signalAvgSpeedCheckWhenTooFast, it)
            viewModel.refreshUiState()
        },
        { scope.launch { toggleAvgSpeedCoroutine(viewModel, it) } },
        { scope.launch { WarnOnTooFastCoroutine(viewModel, it)() } },
        onProFeatureTapped,
        scrollState,
        onPlayTestSound,
        state,
        isPro,
    )
}

/** The rows of [SettingsWarningsSpeedCheck]; the pro rows open the pro offer for a free user. */
@Composable
fun SettingWarningSpeedCheckContent(
    modifier: Modifier,
    onEnabledChanged: (Boolean) -> Unit,
    onSoundAtBeginningChanged: (Boolean) -> Unit,
    onSoundAtEndChanged: (Boolean) -> Unit,
    onSoundWhenTooFastChanged: (Boolean) -> Unit,
    onShowAvgSpeedChanged: (Boolean) -> Unit,
    onWarnOnTooFastChanged: (Boolean) -> Unit,
    onProFeatureTapped: () -> Unit,
    scrollState: ScrollState,
    onPlayTestSound: (SignalScreens, Boolean) -> Unit,
    state: WarningsSettingsViewModel.SpeedCheckWarningUIState,
    isPro: Boolean,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .padding(horizontal = AppTheme.dimensions.spacing.medium)
            .verticalScroll(scrollState)
    ) {
        HeaderItem(text = stringResourceLocale(R.string.common_trajectcontroles))
        // Only the main switch stays enabled at all times. The other rows receive state.isEnabled,
        // so they grey out while warnings are off but still show their stored values.
        SpeedCheckSwitch(R.string.common_enabled, state.isEnabled, true, onEnabledChanged)
        if (state.showSoundAtBeginning) {
            SpeedCheckSwitch(R.string.play_sound_at_beginning, state.soundAtBeginning, state.isEnabled, onSoundAtBeginningChanged)
        }
        if (state.showSoundAtEnd) {
            SpeedCheckSwitch(R.string.play_sound_at_end, state.soundAtEnd, state.isEnabled, onSoundAtEndChanged)
        }
        SpeedCheckSwitch(R.string.youre_driving_too_fast, state.soundWhenTooFast, state.isEnabled, onSoundWhenTooFastChanged)
        HeaderItem(text = stringResourceLocale(R.string.pro_functions))
        // For a free user the row always shows unchecked, whatever is stored, and a toggle opens
        // the pro offer without changing anything. For example, with isPro false and showAvgSpeed
        // true, the switch is drawn off and a tap calls onProFeatureTapped.
        SpeedCheckSwitch(R.string.avg_speed_in_avg_speed_checks, isPro && state.showAvgSpeed, state.isEnabled) {
            if (isPro) onShowAvgSpeedChanged(it) else onProFeatureTapped()
        }
        SpeedCheckSwitch(R.string.speed_check_warn_on_too_fast, isPro && state.warnOnTooFast, state.isEnabled) {
            if (isPro) onWarnOnTooFastChanged(it) else onProFeatureTapped()
        }
        // Not tied to state.isEnabled, so this button stays tappable with warnings off. It hands
        // isPro to the caller to decide how the sound plays.
        TextButton(onClick = { onPlayTestSound(SignalScreens.AVG_SPEED_CHECKS, isPro) }) {
            Text(stringResourceLocale(R.string.play_test_sound))
        }
    }
}

/**
 * A row whose title is a string resource id, with empty trailing content. When enabled is false,
 * the switch cannot be toggled.
 */
@Composable
private fun SpeedCheckSwitch(title: Int, checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    switchItem(
        onCheckedChange = onCheckedChange,
        checked = checked,
        leadingContent = { Text(stringResourceLocale(title)) },
        trailingContent = {},
        enabled = enabled,
    )
}
