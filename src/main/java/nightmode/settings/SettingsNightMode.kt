/*
 * Builds the night mode settings screen as a scrollable column inside a pro banner. The column
 * holds a pro-gated automatic switch and, only while dark or light is chosen, an animated
 * two-option toggle. The current type is read from the view model's flow, and every change goes
 * back through the view model, so the controls redraw from the flow rather than from local state.
 */
package nightmode.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import app.design.composables.OnLifecycleEventEffect
import app.language.stringResourceLocale
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.models.enums.NightModeTypes
import app.compose.util.rememberIsPro
import listitem.proSwitchItem
import app.ui.buttons.FMXMultiToggleColumn
import app.daltario.StateSetterCallback
import app.theme.mediumArrangement
import app.theme.screenPadding
import app.theme.themedBlock
import app.theme.surfaceColor

/**
 * isPremium defaults to the remembered pro flag and drives both the switch's interactive flag and
 * the banner's visible flag.
 */
@Composable
fun SettingsNightMode(
    modifier: Modifier = Modifier,
    viewModel: NightModeViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit,
    upgradeHandler: Function0<*>,
    isPremium: Boolean = rememberIsPro().value,
) {
    // region state
    val isProBannerVisible = remember { mutableStateOf(IntSize(0, 0)) }
    // Each emission recomposes the switch and toggle. AUTOMATIC turns the switch on and hides the
    // toggle, while DARK_THEME or LIGHT_THEME turns the switch off and shows it.
    val nightModeTypeState = viewModel.nightModeTypeFlow.collectAsState()
    val settingsProBannerState = rememberSettingsProBannerState()
    val columnScrollState = rememberScrollState()
    // Reading the scroll value during composition makes this run again as the offset changes: the
    // caller gets true once the column has moved by a pixel and false back at the top.
    onUserIsScrolling(columnScrollState.value>0)
    // endregion
    // region lifecycleObserver
    val lifecycleObserver = remember(viewModel) { NightModeObserver(viewModel, 0) }
    // The observer is remembered per view model, so the same instance is registered across
    // recompositions.
    OnLifecycleEventEffect.OnLifecycleEvent(lifecycleObserver)
    // endregion

    SettingsProBanner(
        onProBannerClicked = { upgradeHandler() },
        state = settingsProBannerState.value,
        text = stringResourceLocale(id = R.string.settings_display_pro_banner_body_text),
        onClose = remember { StateSetterCallback(isProBannerVisible as MutableState<Any?>, 1) },
        visible = isPremium,
        scrollState = columnScrollState,
        content = {
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(surfaceColor())
                    .padding(horizontal = screenPadding())
                    .verticalScroll(columnScrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val topPadding = screenPadding()
                Column(
                    modifier = themedBlock(modifier.padding(top = topPadding)),
                    verticalArrangement = mediumArrangement(),
                    horizontalAlignment = Alignment.Start,
                ) {
                    val text = stringResourceLocale(NightModeTypes.AUTOMATIC.onOffResId)
                    val isAutomatic = nightModeTypeState.value == NightModeTypes.AUTOMATIC
                    // Keyed on all three inputs, so a change in pro status or handler gives the
                    // switch a fresh callback holding the current values.
                    val proClosedAndSetterFunction = remember(isPremium, viewModel, upgradeHandler) {
                        ProClosedAndSetter(isPremium, viewModel, upgradeHandler)
                    }

                    // Checked mirrors AUTOMATIC, and what flipping it does is left to
                    // ProClosedAndSetter.
                    proSwitchItem(
                        onCheckedChange = proClosedAndSetterFunction,
                        text = text,
                        checked = isAutomatic,
                        interactive = isPremium,
                    )
                    AnimatedVisibility(
                        nightModeTypeState.value == NightModeTypes.DARK_THEME ||
                            nightModeTypeState.value == NightModeTypes.LIGHT_THEME
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.padding.size),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            val darkMode = stringResourceLocale(NightModeTypes.DARK_THEME.onOffResId)
                            val lightMode = stringResourceLocale(NightModeTypes.LIGHT_THEME.onOffResId)
                            // AUTOMATIC falls back to the dark theme option
                            val selected = if (nightModeTypeState.value != NightModeTypes.AUTOMATIC) {
                                nightModeTypeState.value
                            } else {
                                // Inside this block the value is normally dark or light. This
                                // branch matters while the exit animation still composes the
                                // content after a switch to AUTOMATIC.
                                NightModeTypes.DARK_THEME
                            }

                            // Items are ordered dark then light, and onSelected relies on that
                            // order, mapping index 0 to DARK_THEME and any other index to
                            // LIGHT_THEME.
                            FMXMultiToggleColumn(
                                Modifier,
                                items = listOf(darkMode, lightMode),
                                defaultOption = stringResourceLocale(selected.onOffResId),
                                buttonWrapperPadding = false,
                                onSelected = remember(viewModel) {
                                    { _: String, int: Int ->
                                        val selectedOption = if (int == 0) NightModeTypes.DARK_THEME else NightModeTypes.LIGHT_THEME
                                        // Only the view model is written. For example, picking
                                        // index 1 stores LIGHT_THEME, and the toggle shows it once
                                        // the flow emits.
                                        viewModel.setNightModeType(selectedOption)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    )
}
