/*
 * Builds the maximum speed warning settings from three parts: a non-interactive header that shows
 * the configured speed, a fixed-height bottom-sheet preview with a live speed display and save
 * button, and the screen that joins them. The screen creates one scroll state and hands it both to
 * the pro banner and to the scrolling content, so both track the same position. It also keeps a
 * remembered size value that the banner writes through onClose and the content receives. Callbacks
 * for toggles, sounds and the speed picker pass straight through to the content.
 */
@file:JvmName("SettingsWarningsMaximumSpeedKt")
package app.settings.warnings

import androidx.compose.ui.unit.IntSize

import androidx.compose.runtime.mutableStateOf

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import buttons.FilledButton
import nl.talririx.R
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import settings.warnings.SettingsHeaderMapItem
import settings.warnings.WarningsSettingsViewModel
import app.zalrevel.LiveSpeed
import app.language.stringResourceLocale
import app.compose.util.rememberIsPro
import app.compose.wrappers2.AppTheme
import app.ui.theme.Size2
import app.ui.theme.Tone
import app.theme.largeSpacing
import app.theme.outlineColor
import app.theme.topBarColor

@Composable
fun SettingsMaximumSpeedWarningHeaderItem(
    modifier: Modifier = Modifier,
    isPro: Boolean,
    maximumSpeed: Int,
    isAccessible: Boolean,
) {
    // isClickable is false and onClick is null, so the header only displays the speed. minHeight
    // keeps it at least 80dp tall.
    SettingsHeaderMapItem(modifier = modifier, isClickable = false, onClick = null, minHeight = 80.dp, item = {
        MaximumSpeedHeaderItem(
            maximumSpeed = maximumSpeed,
            isPro = isPro,
            isAccessible = isAccessible
        )
    })
}

@Composable
fun SettingsMaxSpeedBottomSheet(
    modifier: Modifier = Modifier,
    isPro: Boolean,
    maximumSpeed: Int,
    isAccessible: Boolean,
) {

    // Only the top two corners take the bottom sheet radius, and the bottom corners stay square.
    // Padding is applied at the end side only, so the button sits inset from the right edge while
    // the live speed display starts flush left.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppTheme.dimensions().corners().bottomSheet(), AppTheme.dimensions().corners().bottomSheet(), 0.dp, 0.dp))
            .height(92.dp)
            .background(outlineColor())
            .padding(
                start = 0.dp, top = 0.dp, end = largeSpacing(), bottom = 0.dp
            ), contentAlignment = Alignment.TopStart
    ) {
        // Drag handle at the top of the sheet
        Box(
            modifier = Modifier
                .padding(top = 3.3.dp)
                .size(width = 26.4.dp, height = 3.3.dp)
                .align(Alignment.TopCenter)
                .background(topBarColor())
        )
        // Arguments are positional. The first number is maximumSpeed plus 50, so a maximum of 100
        // passes 150. It is followed by a fixed 50, then isAccessible and isPro.
        LiveSpeed(
            Modifier.graphicsLayer { },
            {},
            maximumSpeed + 50,
            50,
            isAccessible,
            isPro,
            true,
            false,
        )
        // Centered vertically against the right edge with a fixed 150dp width.
        FilledButton(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(150.dp),
            tone = Tone.Primary,
            size = Size2.Large,
            enabled = true,
            onClick = {},
            content = {
                Text(
                    text = stringResourceLocale(R.string.maximum_speed_warning_screen_save),
                )
            })
    }
}

@Composable
fun SettingsWarningsMaximumSpeed(
    modifier: Modifier = Modifier,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    onPlayTestSound: (SignalScreens, Boolean) -> Unit,
    onShowSpeedPicker: () -> Unit,
    onProBannerClicked: () -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
    warningState: WarningsSettingsViewModel.MaximumSpeedWarningUIState,
    state: WarningsSettingsViewModel.WarningsSettingsUIState,
    isPro: Boolean = rememberIsPro().value,
) {
    val settingsMaximumSpeedWarningState = rememberScrollState()
    val context = LocalContext.current
    // Starts at 0 by 0 and survives recomposition. It is replaced by the value the banner passes
    // to onClose.
    val bottomSheetState = remember {
        mutableStateOf(IntSize(0, 0))
    }

    // Runs during composition rather than in an effect, so the caller is notified on every
    // recomposition. Reading the scroll value also makes this function recompose as scrolling
    // changes. Any offset above 0 pixels counts as scrolling.
    onUserIsScrolling(settingsMaximumSpeedWarningState.value > 0)
    val shouldShowProBanner = rememberSettingsProBannerState()

    SettingsProBanner(
        state = shouldShowProBanner.value,
        onProBannerClicked = onProBannerClicked,
        onClose = { bottomSheetState.value = it },
        visible = isPro,
        scrollState = settingsMaximumSpeedWarningState,
    ) {
        // The caller's modifier gets vertical scrolling appended, driven by the shared scroll
        // state.
        SettingsWarningsMaximumSpeedContent(
        modifier = modifier
            .verticalScroll(
                state = settingsMaximumSpeedWarningState,
                enabled = true
            ),
        onToggleWarning = onToggleWarning,
        onToggleSound = onToggleSound,
        onPlayTestSound = onPlayTestSound,
        onProBannerClicked = onProBannerClicked,
        onShowSpeedPicker = onShowSpeedPicker,
        context = context,
        bottomSheetState = bottomSheetState,

        warningState = warningState,
        isPro = isPro,
        )
    }
}
