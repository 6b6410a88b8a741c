/*
 * Lays out the railway crossing warning settings as a scrolling column of switches. Both switches
 * report through the caller's callbacks, tagged with the railway crossing screen. The sound switch
 * shows only while the warning state says the warning is on. A trailing spacer sized from
 * bannerSize keeps the last switch from being covered by the banner.
 */
package app.valsadex

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import app.language.stringResourceLocale
import app.semantics.pxToDp
import app.theme.mediumClip
import app.theme.screenPadding
import app.theme.surfaceColor
import app.theme.tinyArrangement
import app.util.dpToPx
import kotlin.math.max
import listitem.SwitchItem
import nl.talririx.R
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState

/**
 * Body of the railway crossing warning settings: the warning switch (switching it on plays the
 * example) and, while the warning is on, the sound switch. The end of the
 * list keeps clear of the pro banner's measured height.
 */
@Composable
internal fun RailwayCrossingWarningContent(
    modifier: Modifier,
    scrollState: ScrollState,
    warningState: BasicWarningUIState,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onPlayTestSound: (SignalScreens) -> Unit,
    @Suppress("UNUSED_PARAMETER") onDetailClicked: Function0<*>,
    @Suppress("UNUSED_PARAMETER") isPro: Boolean,
    onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    @Suppress("UNUSED_PARAMETER") context: Context,
    bannerSize: MutableState<IntSize>,
) {
    // background comes before padding, so the surface colour also fills the side padding.
    // verticalScroll comes last, so the scrolling area sits inside that padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState),
        verticalArrangement = tinyArrangement(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The callback is remembered with warningState as a key, so it is rebuilt whenever the
        // state changes and always passes the current screenType.
        SwitchItem(
            modifier = mediumClip(Modifier),
            text = stringResourceLocale(R.string.common_warning),
            checked = warningState.isEnabled,
            onCheckedChange = remember(onToggleWarning, warningState, onPlayTestSound) {
                { checked: Boolean ->
                    onToggleWarning(warningState.screenType, checked)
                    // The example sound plays only when the warning is switched on, not when it is
                    // switched off.
                    if (checked) onPlayTestSound(SignalScreens.RAILWAY_CROSSING)
                }
            },
        )
        // When the warning is off, this switch leaves the composition and its sound setting is not
        // shown.
        if (warningState.isEnabled) {
            // The switch is checked only while soundSignal is DEFAULT. Its callback passes the new
            // checked value together with the current soundSignal.
            SwitchItem(
                modifier = mediumClip(Modifier),
                text = stringResourceLocale(R.string.play_sound_at_warning),
                checked = warningState.soundSignal == AlertSignalTypes.DEFAULT,
                    onCheckedChange = remember(onToggleSound, warningState) {
                    { onToggleSound(SignalScreens.RAILWAY_CROSSING, it, warningState.soundSignal) }
                },
            )
        }
        // Worked example with dpToPx giving 2 px per dp: a banner 100 px high gives max(140, 100 +
        // 112) = 212 px, which pxToDp turns back into dp. With no banner height yet (0), the gap
        // is 140 px, because 112 is less than 140.
        Spacer(Modifier.height(max(dpToPx(70), bannerSize.value.height + dpToPx(56)).toInt().pxToDp()))
    }
}
