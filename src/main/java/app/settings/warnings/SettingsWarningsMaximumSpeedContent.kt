/*
 * Draws the maximum speed warning settings straight from the view model's warning state and gives
 * each switch and row tap back to the caller through its callbacks, so the screen keeps no state
 * of its own. Apart from that state, it reads only the pro banner's measured size, and uses it
 * only to size the closing spacer.
 */
package app.settings.warnings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import app.language.stringResourceLocale
import app.semantics.pxToDp
import app.theme.mediumClip
import app.theme.screenPadding
import app.theme.surfaceColor
import app.theme.tinyArrangement
import app.ui.items.StyledTextItem
import app.util.dpToPx
import kotlin.math.max
import listitem.SwitchItem
import nl.talririx.R
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

/**
 * Body of the maximum speed warning settings: the header with the speed preview, the warning
 * switch and, while the warning is on, the speed picker row and the sound switch. The end of the
 * list keeps clear of the pro banner's measured height.
 */
@Composable
internal fun SettingsWarningsMaximumSpeedContent(
    modifier: Modifier,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    @Suppress("UNUSED_PARAMETER") onPlayTestSound: (SignalScreens, Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") onProBannerClicked: () -> Unit,
    onShowSpeedPicker: () -> Unit,
    @Suppress("UNUSED_PARAMETER") context: Context,
    bottomSheetState: MutableState<IntSize>,
    warningState: WarningsSettingsViewModel.MaximumSpeedWarningUIState,
    isPro: Boolean,
) {
    // The background comes before the padding, so the surface colour also fills the side margins.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = surfaceColor())
            .padding(horizontal = screenPadding()),
        verticalArrangement = tinyArrangement(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header gets the configured speed over the limit, and the warning's on state as
        // isAccessible.
        SettingsMaximumSpeedWarningHeaderItem(
            isPro = isPro,
            maximumSpeed = warningState.speedOverLimit,
            isAccessible = warningState.isEnabled,
        )
        // The switch passes on only the new checked value; it flips once the caller's change comes
        // back through warningState.
        SwitchItem(
            modifier = mediumClip(Modifier),
            text = stringResourceLocale(R.string.common_warning),
            checked = warningState.isEnabled,
            onCheckedChange = { onToggleWarning(SignalScreens.MAXIMUM_SPEED, it) },
        )
        // The picker row and the sound switch are shown only while the warning is on.
        if (warningState.isEnabled) {
            StyledTextItem(
                modifier = mediumClip(Modifier),
                title = stringResourceLocale(R.string.maximum_speed),
                onClick = onShowSpeedPicker,
            )
            // Only DEFAULT shows as on, so every other signal type reads as off. The change also
            // carries the current type.
            SwitchItem(
                modifier = mediumClip(Modifier),
                text = stringResourceLocale(R.string.play_sound_at_warning),
                checked = warningState.soundSignal == AlertSignalTypes.DEFAULT,
                onCheckedChange = { onToggleSound(SignalScreens.MAXIMUM_SPEED, it, warningState.soundSignal) },
            )
        }
        // In pixels, the larger of 70 dp and the banner height plus 56 dp, turned back into dp. At
        // density 2 with a 300 px banner that is max(140, 412) = 412 px, or 206 dp; with no banner
        // it is 70 dp.
        Spacer(Modifier.height(max(dpToPx(70), bottomSheetState.value.height + dpToPx(56)).toInt().pxToDp()))
    }
}
