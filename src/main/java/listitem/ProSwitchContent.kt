/*
 * Builds the switch slot for a row as a RowScope lambda, so the switch can use alignByBaseline
 * inside the caller's Row.
 */
package listitem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.compose.wrappers2.AppTheme

/**
 * When enabled is false, the switch is drawn disabled with a no-op callback, still at full alpha.
 * When enabled is true, it reports !checked to the caller.
 */
fun ProSwitchContent(
    enabled: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
): @Composable RowScope.() -> Unit = {
    if (enabled) Switch(
        checked = checked,
        onCheckedChange = { onCheckedChange(!checked) },
        modifier = Modifier
            .alpha(1f)
            .alignByBaseline(),
        enabled = true,
        colors = AppTheme.switchColors()
    ) else Switch(
        checked = checked,
        onCheckedChange = {},
        modifier = Modifier
            .alpha(1f)
            .alignByBaseline(),
        enabled = false,
        colors = AppTheme.switchColors()
    )
}
