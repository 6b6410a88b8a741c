/*
 * Renders a scrollable settings screen where the user mutes and unmutes speed cameras, with
 * everything it shows read from the view model's uiState. The column holds four blocks in order: a
 * highlighted intro item, the muted cameras, the recently passed cameras, and two group toggles.
 * Taps never change local state. They call the view model, and the screen redraws only when
 * uiState emits a new value. MuteIcon turns one muted flag into the matching bell icon and spoken
 * description.
 */
package draneza

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.navigation4.BooleanToggleAction
import app.ui.items.StyledTextItem
import app.ui.items.TextItem
import listitem.HeaderItem
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import app.language.stringResourceLocale
import app.theme.mediumArrangement
import app.theme.screenPadding
import app.theme.mediumClip
import app.theme.surfaceColor

@Composable
fun DisabledSpeedCams(
    modifier: Modifier = Modifier,
    disabledSpeedCamsViewModel: DisabledSpeedCamsViewModel,
    onScrollChange: BooleanToggleAction
) {
    // The scroll position is remembered across recompositions and shared by the verticalScroll
    // modifier and the scroll callback. Because its value is read during composition, each scroll
    // step recomposes this function and calls onScrollChange again.
    val scrollState = rememberScrollState()
    // collectAsState without an initial value reads the flow's current value and recomposes on
    // each emission. The lists and flags below all come from this one snapshot.
    val state by disabledSpeedCamsViewModel.uiState.collectAsState()
    // Tells the caller whether the content is scrolled away from the top.
    onScrollChange.invoke(scrollState.value > 0)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The intro item is static: its icon is always the muted one, it allows up to four lines,
        // and its click does nothing.
        StyledTextItem(
            modifier = mediumClip(Modifier),
            label = stringResourceLocale(R.string.speedcam_settings_top_text),
            value = { MuteIcon(muted = true) },
            lines = 4,
            highLighted = true,
            onClicked = {}
        )

        Spacer(modifier = Modifier.height(AppTheme.dimensions().spacing.section))

        HeaderItem(modifier = Modifier, text = stringResourceLocale(R.string.turned_off_speedcams))
        Column(
            modifier = mediumClip(Modifier),
            verticalArrangement = mediumArrangement()
        ) {
            // An empty list shows a three-line placeholder instead of rows. A camera with a null
            // smallRoad gets a row with an empty label rather than being skipped.
            if (state.disabledSpeedCams.isNotEmpty()) {
                for (speedCam in state.disabledSpeedCams) {
                    // Tapping a muted camera passes that camera object to enableSpeedCam. The
                    // visible list only changes once the view model publishes new state.
                    StyledTextItem(
                        modifier = Modifier,
                        label = speedCam.smallRoad ?: "",
                        value = { MuteIcon(muted = true) },
                        onClicked = { disabledSpeedCamsViewModel.enableSpeedCam(speedCam) },
                    )
                }
            } else {
                StyledTextItem(
                    modifier = Modifier,
                    label = stringResourceLocale(R.string.screen_settings_speedcam_none_muted_text),
                    value = { MuteIcon(muted = true) },
                    lines = 3,
                    onClicked = {},
                )
            }
        }

        Spacer(modifier = Modifier.height(AppTheme.dimensions().spacing.section))

        HeaderItem(modifier = Modifier, text = stringResourceLocale(R.string.recently_passed_speedcams))
        Column(
            modifier = mediumClip(Modifier),
            verticalArrangement = mediumArrangement()
        ) {
            // This block mirrors the muted list, but with the unmuted icon and a click that calls
            // disableSpeedCam. A camera's row here does not check whether that camera is also in
            // the muted list.
            if (state.recentSpeedCams.isNotEmpty()) {
                for (speedCam in state.recentSpeedCams) {
                    StyledTextItem(
                        modifier = Modifier,
                        label = speedCam.smallRoad ?: "",
                        value = { MuteIcon(muted = false) },
                        onClicked = { disabledSpeedCamsViewModel.disableSpeedCam(speedCam) },
                    )
                }
            } else {
                StyledTextItem(
                    modifier = Modifier,
                    label = stringResourceLocale(R.string.screen_settings_speedcam_none_passed),
                    value = { MuteIcon(muted = false) },
                    lines = 3,
                    onClicked = {},
                )
            }
        }

        Spacer(modifier = Modifier.height(AppTheme.dimensions().spacing.section))

        HeaderItem(modifier = Modifier, text = stringResourceLocale(R.string.speedcam_group))
        Column(
            modifier = mediumClip(Modifier),
            verticalArrangement = mediumArrangement()
        ) {
            // The icon shows the group's mute flag. The click passes the current state so the view
            // model can flip it.
            StyledTextItem(
                modifier = Modifier,
                label = stringResourceLocale(R.string.speedcams_for_traffic_dozing),
                value = {
                    MuteIcon(muted = state.speedCamsTraffic)
                },
                onClicked = {
                    disabledSpeedCamsViewModel.toggleTraffic(state)
                }
            )
            // This toggle follows the same pattern as the traffic toggle: the icon reads
            // speedCamsTruckers, and the click hands the whole current state to toggleTruckers.
            StyledTextItem(
                modifier = Modifier,
                label = stringResourceLocale(R.string.speedcams_for_truckers),
                value = {
                    MuteIcon(muted = state.speedCamsTruckers)
                },
                onClicked = {
                    disabledSpeedCamsViewModel.toggleTruckers(state)
                }
            )
        }
        // A fixed 70 dp of trailing space after the last block. Unlike the section spacers above,
        // it does not come from the theme dimensions.
        Spacer(Modifier.height(70.dp))
    }
}

/**
 * For muted = true it picks ic_notifications_off and the description "Muted". For false it picks
 * ic_notifications and "Unmuted". The tint is the theme's primary icon color in both cases, so
 * only the drawable shows the state.
 */
@Composable
fun MuteIcon(modifier: Modifier = Modifier, muted: Boolean) {
    Icon(
        painter = painterResource(
            id = if (muted) {
                R.drawable.ic_notifications_off
            } else {
                R.drawable.ic_notifications
            }
        ),
        contentDescription = if (muted) {
            "Muted"
        } else {
            "Unmuted"
        },
        modifier = modifier,
        tint = FMXTheme.colors.primaryColors.icon
    )
}
