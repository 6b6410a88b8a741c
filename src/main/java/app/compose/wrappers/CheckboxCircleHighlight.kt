package app.compose.wrappers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The plan rows' check circle: filled with [selectedColor] and showing [checkedIcon] while
 * [highlight] is on, [unselectedColor] with a grey ring otherwise; a tap runs [checked] (the row's
 * plan click), whatever the state. Drawn by the toggle circle above.
 */
@Composable
fun CheckboxCircle(
    modifier: Modifier,
    checked: () -> Unit,
    checkedIcon: @Composable (Modifier) -> Unit,
    highlight: Boolean,
    unselectedColor: Color,
    selectedColor: Color,
) {
    CheckboxCircle(
        modifier = modifier,
        onCheckChanged = { checked() },
        content = { checkedIcon(Modifier) },
        checked = highlight,
        checkedContainerColor = if (highlight) selectedColor else unselectedColor,
    )
}
