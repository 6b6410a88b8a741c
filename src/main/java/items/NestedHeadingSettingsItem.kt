package items

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.items.TextAndDescriptionItem

/** A settings row that opens a nested page: its [title], a [subtitle] under it and an arrow at its end. */
@Composable
fun NestedHeadingSettingsItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
) {
    TextAndDescriptionItem(
        modifier = modifier,
        text = title,
        description = subtitle,
        onClick = onClick,
    )
}
