package listitem

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.items.DefaultItem

/**
 * The switch row in the form the licence-plate list (LicensePlateItem) calls: [checkedContent] fills the
 * row, the switch at its end starts at [initialChecked] and hands each new state to [checked]. [padding]
 * and [verticalPadding] pad the row. While [enabled] is false a tap on the row does nothing (the switch
 * itself still works); [isLoading] shows the row's spinner and holds the switch. A [isDiscardable] row
 * drops a flip that its owner did not take over: the switch follows [initialChecked] again when that
 * changes. [switchTestTag] tags the switch "switch" for UI tests.
 */
@Composable
fun SwitchItem(
    modifier: Modifier?,
    padding: Float,
    verticalPadding: Dp,
    checked: Function1<*, *>,
    checkedContent: @Composable () -> Unit,
    initialChecked: Boolean,
    isDiscardable: Boolean,
    enabled: Boolean,
    isLoading: Boolean,
    switchTestTag: Boolean,
) {
    @Suppress("UNCHECKED_CAST")
    val onChange = checked as (Boolean) -> Any?
    var on by remember(if (isDiscardable) initialChecked else Unit) { mutableStateOf(initialChecked) }
    val flip: (Boolean) -> Unit = { value ->
        on = value
        onChange(value)
    }
    DefaultItem(
        modifier = modifier ?: Modifier,
        onClick = { if (enabled && !isLoading) flip(!on) },
        horizontalPadding = padding.dp,
        verticalPadding = verticalPadding,
        title = null,
        centerContent = { Box { checkedContent() } },
        endContent = {
            Switch(
                checked = on,
                onCheckedChange = flip,
                enabled = !isLoading,
                modifier = if (switchTestTag) Modifier.testTag("switch") else Modifier,
            )
        },
        showArrow = false,
        loading = isLoading,
    )
}
