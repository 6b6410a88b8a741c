/*
 * Renders the start-with-device settings section in Compose and picks its body from the
 * AutoStartState it is given. SettingsAutoStartWithDevice first tells the caller whether the
 * scroll offset is above zero. It then shows the hardware promotion banner in a card when the
 * state has no hardware, and otherwise a header, a switch and an animated detail built from
 * state.texts. Banner clicks and switch toggles go back to the caller through the callbacks.
 */
@file:JvmName("AutoStartSettingsKt")
package app.autostart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import banners.HardwarePromotionBanner
import components.SettingsHeader
import components.SettingsSwitch
import containers.SettingsCard
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import app.language.stringResourceLocale as formattedResourceString
import app.language.stringResourceLocale as resourceString

/** The start-with-device section under the name and argument names the autostart settings screen calls it by. */
@Composable
fun AutoStartWithDeviceSettings(
    modifier: Modifier = Modifier,
    onHardwareBannerClicked: () -> Unit,
    onAutoStartWithDeviceChanged: (Boolean) -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
    autoStartWithDevice: AutoStartViewModel.AutoStartState,
    scrollState: ScrollState = rememberScrollState()
) = SettingsAutoStartWithDevice(modifier, onHardwareBannerClicked, onAutoStartWithDeviceChanged, onUserIsScrolling, autoStartWithDevice, scrollState)

@Composable
fun SettingsAutoStartWithDevice(
    modifier: Modifier = Modifier,
    onBannerClicked: () -> Unit,
    onAutoStartWithDeviceChanged: (Boolean) -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
    state: AutoStartViewModel.AutoStartState,
    scrollState: ScrollState = rememberScrollState()
) {
    // This runs on every composition. Because it reads scrollState.value, it repeats as the offset
    // changes, and any offset above zero reports true.
    onUserIsScrolling.invoke(scrollState.value > 0)

    // Without hardware the switch is never shown, only the promotion banner.
    if (!state.hasHardware) {
        SettingsCard(null) {
            SettingsHardwareBanner(modifier, onBannerClicked)
        }
    } else {
        SettingsAutoStartWithDeviceEnabled(modifier, onAutoStartWithDeviceChanged, state)
    }
}

@Composable
fun SettingsAutoStartWithDeviceEnabled(
    modifier: Modifier,
    onValueChanged: (Boolean) -> Unit,
    state: AutoStartViewModel.AutoStartState
) {
    Column(modifier = modifier) {
        val texts = state.texts
        SettingsHeader(
            Modifier,
            texts.first
        )

        // The switch shows state.isEnabled and passes each toggle to onValueChanged without
        // changing the state here, so it only moves once the caller supplies a new state.
        SettingsSwitch(
            Modifier.clip(RoundedCornerShape(FMXTheme.dimensions.corners.cornerRadius)),
            onValueChanged,
            state.isEnabled,
            AutoStartDeviceTitle(texts),
            AutoStartDeviceDescription(texts),
            false,
            false,
            false,
        )

        // The detail appears and disappears with AnimatedVisibility's default enter and exit
        // animations as isEnabled flips.
        AnimatedVisibility(
            visible = state.isEnabled
        ) {
            AutoStartDeviceDetail(texts)
        }
    }
}

@Composable
fun SettingsHardwareBanner(
    modifier: Modifier,
    onBannerClicked: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // formattedResourceString and resourceString are both aliases of the same
        // stringResourceLocale import, and the inner call supplies the format argument for the
        // outer one.
        SettingsHeader(
            Modifier,
            formattedResourceString(R.string.autostart_with_device, resourceString(R.string.fm_one_and_two))
        )

        HardwarePromotionBanner(onBannerClicked, null)
    }
}
