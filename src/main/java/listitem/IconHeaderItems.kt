package listitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A header item with its icons in a row under the title and no switch: a tap runs [onClick]
 * (see checkableIconHeaderItem).
 */
@Composable
fun IconHeaderItem(
    modifier: Modifier = Modifier,
    icons: List<@Composable () -> Unit>,
    text: String,
    onClick: () -> Unit,
    isChecked: Boolean = false,
) = checkableIconHeaderItem(
    modifier = modifier,
    onFallback = onClick,
    items = icons,
    title = text,
    checked = isChecked,
)
