package app.ui.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A settings row that opens another screen: its title, what stands at its end, and the arrow. */
@Composable
fun NavigationItem(
    modifier: Modifier = Modifier,
    description: String,
    trailingContent: @Composable (RowScope.() -> Unit)? = null,
    onClick: () -> Unit,
) {
    DefaultItem(modifier = modifier, onClick = onClick, title = description,
        centerContent = { Text(text = description) }, endContent = trailingContent)
}
