/*
 * Draws the wrong-way driver settings banner as a scrollable column inside a BoxScope: an icon
 * header, two grouped switches, a play-sound status text, a play-example button and a trailing
 * spacer. Every value and callback comes in through the constructor and the class keeps no state
 * of its own. Each toggle or click is passed back to the caller with
 * SignalScreens.WRONG_WAY_DRIVER, so a changed switch only shows once the caller supplies new
 * signalState or playState. The spacer reads bannerSize, so whatever measures the banner must
 * write its size there for the bottom gap to follow it.
 */
package app.valsadex

import app.util.dpToPx

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.buttons.fmButton
import kotlin.math.max
import app.language.stringResourceLocale
import app.settings.warnings.wrongWayWarningIcon
import listitem.IconHeaderItem
import listitem.SwitchItem
import nl.talririx.R
import nl.talririx.models.enums.SignalScreens
import app.semantics.pxToDp
import app.compose.wrappers2.AppTheme
import settings.warnings.PlaySoundText
import settings.warnings.WarningsSettingsViewModel
import app.theme.itemPadding
import app.theme.mediumArrangement
import app.theme.mediumSpacing
import app.theme.screenPadding
import app.theme.mediumClip
import app.theme.surfaceColor
import app.theme.accentColor

/**
 * Content of the banner on the wrong-way driver warning settings screen.
 */
class WrongWayBannerContent(val modifier: Modifier, val scrollState: ScrollState, val onClose: Function0<Unit>, val playState: WarningsSettingsViewModel.WarningsSettingsUIState, val onPlayExample: Function1<SignalScreens, Unit>, val context: Context, val signalState: WarningsSettingsViewModel.WrongWayWarningUIState, val onNearingToggle: Function2<SignalScreens, Boolean, Unit>, val nearingEnabled: Boolean, val onWrongWayToggle: Function2<SignalScreens, Boolean, Unit>, val bannerSize: MutableState<IntSize>) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The scroll position lives in the caller-owned scrollState, so the caller can read or
        // reset it, and the column fills the box with horizontal screen padding.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(color = surfaceColor())
                .padding(horizontal = screenPadding())
                .verticalScroll(scrollState)
        ) {
            // Clicking the header row calls onClose, and isChecked is always false here.
            IconHeaderItem(
                modifier = mediumClip(Modifier),
                icons = listOf(wrongWayWarningIcon),
                text = stringResourceLocale(R.string.description_wrong_way_driver),
                onClick = remember(onClose) { { onClose() } },
                isChecked = false
            )
            // Wraps both switches in one column clipped with the theme corner radius, so they look
            // like a single rounded group set below the header by itemPadding.
            Column(
                modifier = Modifier
                    .padding(top = itemPadding())
                    .clip(RoundedCornerShape(AppTheme.current.shapes.cornerRadius)),
                verticalArrangement = mediumArrangement()
            ) {
                // The checked value is signalState.warnOnApproach, and a toggle sends the new
                // value to onNearingToggle. A plain row click calls onClose instead.
                // nearingEnabled also controls the second switch, so setting it false disables
                // both.
                SwitchItem(
                    modifier = Modifier,
                    text = stringResourceLocale(R.string.signal_when_nearing),
                    checked = signalState.warnOnApproach,
                    onCheckedChange = remember(onNearingToggle) {
                        { onNearingToggle(SignalScreens.WRONG_WAY_DRIVER, it) }
                    },
                    onClick = remember(onClose) { { onClose() } },
                    enabled = nearingEnabled
                )
                // Works like the nearing switch, but it reads signalState.warnOnSelf and reports
                // to onWrongWayToggle. It is enabled by nearingEnabled, not by a flag of its own.
                SwitchItem(
                    modifier = Modifier,
                    text = stringResourceLocale(R.string.settings_signal_wdw_sub),
                    checked = signalState.warnOnSelf,
                    onCheckedChange = remember(onWrongWayToggle) {
                        { onWrongWayToggle(SignalScreens.WRONG_WAY_DRIVER, it) }
                    },
                    onClick = remember(onClose) { { onClose() } },
                    enabled = nearingEnabled
                )
            }
            // The text reflects playState.isPlayingTestSound, which is the same flag that disables
            // the button below.
            PlaySoundText(
                modifier = Modifier
                    .padding(
                        top = AppTheme.current.spacing.medium,
                        bottom = mediumSpacing()
                    )
                    .align(Alignment.CenterHorizontally),
                isPlaying = playState.isPlayingTestSound
            )
            // The button has a fixed size of 330 by 60 dp and is disabled while a test sound is
            // playing, so no second example can start until playState reports that playback has
            // stopped.
            fmButton(
                modifier = Modifier.width(330.dp).requiredHeight(60.dp).align(Alignment.CenterHorizontally),
                text = stringResourceLocale(R.string.play_example),
                color = accentColor(),
                enabled = !playState.isPlayingTestSound,
                icon = R.drawable.ic_play_settings,
                showIcon = true,
                onClick = remember(onPlayExample) { { onPlayExample(SignalScreens.WRONG_WAY_DRIVER) } }
            )
            // Leaves room at the bottom for at least the banner's measured height.
            val minHeight = dpToPx(70)
            // Reading bannerSize.value during composition means this content recomposes whenever
            // the measured banner height changes.
            val bannerHeight = bannerSize.value.height.toFloat()
            // The height is the larger of the minimum and the banner height plus the dpToPx(56)
            // margin, truncated to Int pixels and then converted back to dp. For example, if
            // dpToPx(70) gives 184, dpToPx(56) gives 147 and the banner is 200 px, then max(184,
            // 347) gives 347 px.
            Spacer(
                Modifier.height(
                    (max(minHeight, dpToPx(56) + bannerHeight).toInt()).pxToDp()
                )
            )
        }
    }
}
