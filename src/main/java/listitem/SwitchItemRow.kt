package listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.items.DefaultItem

/**
 * A switch row with a [title]: a tap sends the flipped [selected] to [onSwitchClick]. [trailingContent]
 * shows while [showTrailingContent], the switch while [drawSwitch], a divider below while [drawDivider].
 */
@Composable
fun switchItem(
    modifier: Modifier = Modifier,
    onSwitchClick: (Boolean) -> Unit,
    title: String,
    selected: Boolean,
    drawDivider: Boolean = false,
    trailingContent: @Composable RowScope.() -> Unit = {},
    showTrailingContent: Boolean = false,
    drawSwitch: Boolean = true,
) {
    Column(modifier = modifier) {
        DefaultItem(
            onClick = { onSwitchClick(!selected) },
            title = title,
            centerContent = { Text(text = title) },
            endContent = {
                if (showTrailingContent) trailingContent()
                if (drawSwitch) Switch(checked = selected, onCheckedChange = onSwitchClick)
            },
            showArrow = false,
        )
        if (drawDivider) HorizontalDivider()
    }
}
