package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.items.DefaultItem

/**
 * A settings row with a [title] line, a [description] line under it and a switch at its end. A tap
 * on the row or the switch reports the opposite of [checked]; the switch moves once the caller
 * updates [checked]. [locked] and [loading] show the lock or a spinner at the end, as DefaultItem does.
 */
@Composable
fun SettingsSwitch(
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    checked: Boolean,
    title: @Composable RowScope.() -> Unit,
    description: @Composable () -> Unit,
    locked: Boolean = false,
    loading: Boolean = false,
    alignBaseline: Boolean = false,
) {
    DefaultItem(
        modifier = modifier,
        onClick = { onCheckedChange(!checked) },
        centerContent = {
            Column {
                Row(content = title)
                description()
            }
        },
        endContent = { Switch(checked = checked, onCheckedChange = onCheckedChange) },
        locked = locked,
        loading = loading,
        alignBaseline = alignBaseline,
        showArrow = false,
    )
}
