package app.ui.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * The item in the form the licence-plate list's "add a plate" row calls: [title] is the row's content,
 * padded by [padding] on each side; with [effectOnState] false the row takes no taps. [padding] and
 * [effectOnState] have no defaults, so calls in the other forms keep resolving to the other DefaultItems.
 */
@Composable
fun DefaultItem(
    onClick: () -> Unit,
    padding: Dp,
    title: @Composable RowScope.() -> Unit,
    effectOnState: Boolean,
) = DefaultItem(
    onClick = onClick,
    horizontalPadding = padding,
    verticalPadding = padding,
    title = null,
    centerContent = title,
    showArrow = false,
    enabled = effectOnState,
)
