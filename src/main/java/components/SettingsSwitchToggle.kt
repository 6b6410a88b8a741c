package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import listitem.SwitchItem

/**
 * A settings switch row: [title], the switch showing [checked], [icon] (the pro label) beside it
 * while [showProBadge], and a divider below while [showDivider]. While not [enabled] taps do nothing.
 */
@Composable
fun SettingsSwitchToggle(
    modifier: Modifier = Modifier,
    title: String,
    showProBadge: Boolean = false,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
    icon: (@Composable RowScope.() -> Unit)? = null,
    showDivider: Boolean = true,
) {
    Column(modifier = modifier) {
        SwitchItem(
            title = title,
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            trailingContent = if (showProBadge) icon else null,
        )
        if (showDivider) HorizontalDivider()
    }
}
