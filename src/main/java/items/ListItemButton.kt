/*
 * Draws a tappable row through DefaultItem, passing the click handler and the optional leading and
 * trailing slots straight through and showing the title as plain Text in the centre.
 */
package items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.items.DefaultItem

/** A tappable list row: [title] between an optional leading and trailing content, no arrow. */
@Composable
fun ListItemButton(
    modifier: Modifier = Modifier,
    title: String,
    leadingContent: @Composable (RowScope.() -> Unit)? = null,
    trailingContent: @Composable (RowScope.() -> Unit)? = null,
    onClick: () -> Unit,
) {
    // The title reaches DefaultItem twice: as its title argument and inside the centre Text. A
    // null slot is passed on as null.
    DefaultItem(
        modifier = modifier,
        onClick = onClick,
        title = title,
        startContent = leadingContent,
        centerContent = { Text(text = title) },
        endContent = trailingContent,
        arrowContent = null,
    )
}
