package draneza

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
import settings.warnings.WarningsSettingsViewModel

/**
 * Body of the speed trap warning settings: the warning switch (it reports the warning's screen,
 * the view model flips it) and, while the warning is on, the sound switch. The end of the list
 * keeps clear of the pro banner's measured size ([bannerSize] holds an IntSize).
 */
@Composable
internal fun SettingsWarningsGalbeZoLazy(
    scrollState: ScrollState,
    isPro: Boolean,
    warningState: WarningsSettingsViewModel.BasicWarningUIState,
    onWarningEnabledToggled: (SignalScreens) -> Unit,
    @Suppress("UNUSED_PARAMETER") onPlayTestSound: (SignalScreens, Boolean) -> Unit,
    onUpgradeClick: Function0<*>,
    onWarningSoundToggled: (SignalScreens, Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") context: Context,
    bannerSize: MutableState<Any?>,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState),
        verticalArrangement = tinyArrangement(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SwitchItem(
            modifier = mediumClip(Modifier),
            text = stringResourceLocale(R.string.common_warning),
            checked = warningState.isEnabled,
            onCheckedChange = { onWarningEnabledToggled(warningState.screenType) },
            // a pro switch: without pro a tap opens the upgrade and nothing is stored
            onClick = if (isPro) null else { { onUpgradeClick() } },
        )
        if (warningState.isEnabled) {
            SwitchItem(
                modifier = mediumClip(Modifier),
                text = stringResourceLocale(R.string.play_sound_at_warning),
                checked = warningState.soundSignal == AlertSignalTypes.DEFAULT,
                onCheckedChange = { onWarningSoundToggled(warningState.screenType, it) },
                onClick = if (isPro) null else { { onUpgradeClick() } },
            )
        }
        val bannerHeight = (bannerSize.value as? IntSize)?.height ?: 0
        Spacer(Modifier.height(max(dpToPx(70), bannerHeight + dpToPx(56)).toInt().pxToDp()))
    }
}
