/*
 * Renders the vibration settings screen as a scrolling column wrapped in a pro banner. The boolean
 * flags in the incoming state are reduced to one vibration level, and that level drives the
 * switch's checked state, the selector's default option, the description text and the pocket note.
 * User actions leave only through the callbacks. Pro status gates the switch and decides where a
 * tap goes. One scroll state is shared by the banner, the column and the scrolling report.
 */
package composables.settings.vibration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.buttons.ExpandableSwitchToggleButton
import app.ui.buttons.FMXMultiToggleButton as OptionSelector
import icons.AppIcon
import icons.AppIconSource
import app.language.stringResourceLocale
import nl.talririx.R
import app.compose.util.rememberIsPro
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import settings.sound.SoundViewModel
import prefs.VolumeVibrateMode as VibrationStrength
import app.theme.bodyFontSize
import app.theme.screenPadding
import app.theme.textSecondaryColor
import app.theme.surfaceColor

/**
 * Nothing here writes to the state directly, so the screen changes only when the caller passes a
 * new SoundUIState back in.
 */
@Composable
fun SettingsSoundVibration(
    modifier: Modifier = Modifier,
    onUserIsScrolling: (Boolean) -> Unit,
    onVibrationChanged: (String?) -> Unit,
    onDisableVibrate: () -> Unit,
    onProFeatureTapped: () -> Unit,
    state: SoundViewModel.SoundUIState,
) {
    // This single scroll state is handed to both the banner and the column, so both see the same
    // scroll offset.
    val scrollState = androidx.compose.foundation.rememberScrollState()
    // Reading the scroll value during composition makes this line run again on each scroll change,
    // so the callback can receive the same boolean many times in a row.
    onUserIsScrolling.invoke(scrollState.value > 0)
    // This one flag sets the banner's visibility, enables the switch, sets its showContent flag
    // and decides whether a tap goes to the pro flow.
    val isPro by rememberIsPro()

    // The value starts as IntSize(0, 0) and is replaced by whatever the banner passes to onClose.
    // It is remembered, so the value survives recomposition.
    @Suppress("UNCHECKED_CAST")
    val callbacks = remember { mutableStateOf<Any?>(IntSize(0, 0)) }
    val configProBanner = rememberSettingsProBannerState()

    // The banner text is resolved through the app's locale-aware lookup on each composition.
    val string: String = stringResourceLocale(R.string.settings_vibrate_pro_banner_body_text)
    // The column below is passed as the banner's trailing content, so it renders inside the
    // banner.
    SettingsProBanner(
        state = configProBanner.value,
        onProBannerClicked = onProFeatureTapped,
        onClose = remember { { callbacks.value = it } },
        visible = isPro,
        scrollState = scrollState,
        text = string,
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(surfaceColor())
                .padding(horizontal = screenPadding())
                .verticalScroll(state = scrollState),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        ) {
            // The first true flag wins, so the order of these checks decides the level.
            // never is read before the other flags. With no flag set the
            // result is also NEVER, which unchecks the switch and hides the pocket note.
            val vibrationSetting = when {
                // Because the flags are checked top to bottom, if both short and long were true
                // the result would be SHORT.
                state.vibrationStrength.never -> VibrationStrength.NEVER
                state.vibrationStrength.short -> VibrationStrength.SHORT
                state.vibrationStrength.normal -> VibrationStrength.NORMAL
                state.vibrationStrength.long -> VibrationStrength.LONG
                else -> {
                    VibrationStrength.NEVER
                }
            }
            // The selector lists only SHORT, NORMAL and LONG, so the off state is expressed solely
            // through the switch being unchecked.
            ExpandableSwitchToggleButton(
                title = stringResourceLocale(R.string.screen_settings_volume_vibrate_title),
                content = {
                    AppIcon(
                        Modifier.padding(end = 8.dp),
                        AppIconSource.Glyph(AppIconSource.Glyph.Kind.Vibration),
                    )
                },
                bottomComposable = {
                    OptionSelector(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .semantics { },
                        options = listOf(
                            stringResourceLocale(VibrationStrength.SHORT.text),
                            stringResourceLocale(VibrationStrength.NORMAL.text),
                            stringResourceLocale(VibrationStrength.LONG.text),
                        ),
                        defaultOption = stringResourceLocale(vibrationSetting.text),
                        onSelected = { onVibrationChanged(it) },
                    )
                },
                onCheckedChanged = { checked: Boolean ->
                    if (!isPro) {
                        // For users who are not pro, any toggle goes to the pro flow. For pro
                        // users, only unchecking fires a callback here, and a level is chosen
                        // through the selector, which forwards its value unchanged.
                        onProFeatureTapped()
                    } else if (!checked) {
                        onDisableVibrate()
                    }
                },
                checked = vibrationSetting != VibrationStrength.NEVER,
                enabled = isPro,
                showContent = !isPro,
            )
            // The description is shown for every level, including NEVER.
            Text(
                text = stringResourceLocale(vibrationSetting.description),
                color = textSecondaryColor(),
                fontSize = bodyFontSize(),
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp,
            )
            // The pocket note appears only while some vibration level is active, so it disappears
            // together with the switch's checked state.
            if (vibrationSetting != VibrationStrength.NEVER)
                Text(
                    stringResourceLocale(R.string.settings_sound_vibration_pocket),
                    color = textSecondaryColor(),
                    fontSize = bodyFontSize(),
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.W400,
                    lineHeight = 21.sp,
                )
        }
    }
}

// Rebuilds a TextUnit from its packed bits: unit type in the upper word, float value in the lower word.
private fun Long.toTextUnit(): TextUnit =
    TextUnit(Float.fromBits(toInt()), TextUnitType(this and 0xFF00000000L))

/** The vibration switch's checked state as its click handler reads it (the value of the State it was given). */
fun isChecked(state: androidx.compose.runtime.State<Boolean>): Boolean = state.value
