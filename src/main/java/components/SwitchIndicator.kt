package components

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The colour of a [SwitchIndicator]: a preset of the theme's switch colours. */
sealed class SwitchColor {
    class Preset(val style: Style) : SwitchColor() {
        enum class Style { Muted }
    }
}

/**
 * A switch drawn only to show that a setting can be switched (the user cannot toggle it here);
 * a muted preset draws it in the disabled colours.
 */
@Composable
fun SwitchIndicator(modifier: Modifier = Modifier, color: SwitchColor) {
    val muted = color is SwitchColor.Preset && color.style == SwitchColor.Preset.Style.Muted
    Switch(checked = false, onCheckedChange = null, modifier = modifier, enabled = !muted)
}
