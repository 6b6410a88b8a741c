/*
 * Builds the road closure warning settings screen as a pro banner around a scrolling column
 * holding a header item, one warning switch and a bottom spacer. The pro state and the pinned flag
 * decide what the header and the switch show. Turning the switch on reports the change through
 * onToggleWarning and then plays a test sound. The size the banner reports sets how much empty
 * space ends the list.
 */
@file:JvmName("RoadClosureWarningKt")

package app.valsadex

import app.util.dpToPx

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.semantics.pxToDp
import kotlin.math.max
import app.language.stringResourceLocale
import listitem.SwitchItem as SwitchListItem
import app.navigation4.SettingToggleCallback
import nl.talririx.R
import nl.talririx.models.enums.SignalScreens
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import app.compose.util.rememberIsPro
import settings.warnings.SettingsSignalTrajectoryHeaderItem
import settings.warnings.SettingsSmallSignalItem
import app.theme.screenPadding
import app.theme.tinyArrangement
import app.theme.mediumClip
import app.theme.surfaceColor

@Composable
fun RoadClosureWarning(
    modifier: Modifier = Modifier,
    isPinned: Boolean,
    isPro: Boolean = rememberIsPro().value,
    onDetailClicked: Function0<*>,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onPlayTestSound: (SignalScreens) -> Unit,
    onScrollChanged: SettingToggleCallback,
) {
    val scrollState = rememberScrollState()
    // Called on every recomposition with true once the column is scrolled off the top, so the
    // caller can react to scrolling.
    onScrollChanged.invoke(scrollState.value > 0)
    val context = LocalContext.current
    val bannerState = rememberSettingsProBannerState()
    // Remembered at 0x0 and replaced by the size the banner passes to onClose. The bottom spacer
    // takes max(dpToPx(70), dpToPx(56) + height), so at a density of 1 a height of 0 gives 70 and
    // a height of 30 gives 86.
    val bannerSize = remember { mutableStateOf(IntSize(0, 0)) }
    // Rebuilt on each composition from the road closure icon and the localized title, then shown
    // by the header item.
    val uiState = SettingsSmallSignalItem(R.drawable.ic_road_closure, stringResourceLocale(R.string.wegafsluiting))
    val config = bannerState.value
    // Tracks the measured size of the banner
    val onSizeChanged = remember { { size: IntSize -> bannerSize.value = size } }
    SettingsProBanner(
        state = config,
        onProBannerClicked = { onDetailClicked() },
        onClose = onSizeChanged,
        visible = isPro,
        scrollState = scrollState,
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(surfaceColor())
                .padding(horizontal = screenPadding())
                .verticalScroll(scrollState)
                .animateContentSize(),
            verticalArrangement = tinyArrangement(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The first flag is true whenever the user is not pro or the warning is pinned. The
            // trajectory line is hidden, and sound clicks do nothing.
            SettingsSignalTrajectoryHeaderItem(
                Modifier,
                uiState,
                R.drawable.ic_road_closure_pin,
                R.drawable.ic_traject_line_red,
                24.dp,
                !isPro || isPinned,
                isPinned,
                showTrajectory = false,
                onSoundClicked = { },
            )
            // Without pro the switch is disabled but shown checked. With pro it mirrors isPinned.
            SwitchListItem(
                modifier = mediumClip(Modifier),
                title = stringResourceLocale(R.string.common_warning),
                checked = !isPro || isPinned,
                onCheckedChange = { enabled: Boolean ->
                    onToggleWarning(SignalScreens.ROAD_CLOSURE, enabled)
                    if (enabled) {
                        // Runs only after the toggle has been reported, and only when the warning
                        // is being turned on.
                        onPlayTestSound(SignalScreens.ROAD_CLOSURE)
                    }
                },
                onClick = { },
                enabled = isPro,
            )
            // Bottom spacing that grows with the measured banner height
            Spacer(
                Modifier.height(
                    pxToDp(
                        max(
                            dpToPx(70),
                            dpToPx(56) + bannerSize.value.height,
                        ).toInt()
                    )
                )
            )
        }
    }
}
