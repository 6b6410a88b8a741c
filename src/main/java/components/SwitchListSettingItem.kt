package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.items.DefaultItem

/**
 * A settings row with its [label] content and a switch showing [state]. A tap on the row or the
 * switch reports the opposite of [state]; the switch moves once the caller updates [state].
 */
@Composable
fun SwitchListSettingItem(
    label: @Composable RowScope.() -> Unit,
    state: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    DefaultItem(
        modifier = modifier,
        onClick = { onCheckedChange(!state) },
        centerContent = label,
        endContent = { Switch(checked = state, onCheckedChange = onCheckedChange) },
        showArrow = false,
    )
}
