package composables.settings.vibration

import androidx.compose.runtime.Composable
import settings.sound.SoundViewModel

/**
 * Preview with never off, so the mapping in SettingsSoundVibration can pass its NEVER
 * branch and reach the normal flag.
 */
internal val settingsSoundVibrationPreview: @Composable () -> Unit = {
    SettingsSoundVibration(
        onUserIsScrolling = {},
        onVibrationChanged = {},
        onDisableVibrate = {},
        onProFeatureTapped = {},
        state = SoundViewModel.SoundUIState(
            vibrationStrength = SoundViewModel.VibrationStrength(
                never = false,
                normal = true,
            ),
        ),
    )
}

/**
 * Uses every SoundUIState default, so this shows whatever vibration level those defaults map to.
 */
internal val settingsSoundVibrationDefaultPreview: @Composable () -> Unit = {
    SettingsSoundVibration(
        onUserIsScrolling = {},
        onVibrationChanged = {},
        onDisableVibrate = {},
        onProFeatureTapped = {},
        state = SoundViewModel.SoundUIState(),
    )
}
