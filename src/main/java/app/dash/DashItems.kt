package app.dash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/*
 * The row forms the dash screen (DashScreenContent2) writes: a text row whose end shows an icon
 * (in place of the arrow) or content of its own and whose click runs one of the R8 action classes,
 * and a switch row toggled through an R8 action. They hand on to the design library's TextItem and
 * switchItemWithColors.
 */

@Composable
internal fun TextItem(
    modifier: Modifier = Modifier,
    text: String,
    icon: (@Composable RowScope.() -> Unit)? = null,
    content: (@Composable RowScope.() -> Unit)? = null,
    onClicked: () -> Any?,
) {
    if (icon != null) {
        app.ui.items.TextItem(modifier = modifier, text = text, endContent = content, arrowContent = icon, onClick = { onClicked() })
    } else {
        app.ui.items.TextItem(modifier = modifier, text = text, endContent = content, onClick = { onClicked() })
    }
}

@Composable
internal fun switchItemWithColors(
    modifier: Modifier = Modifier,
    onToggleAction: (Boolean) -> Any?,
    text: String,
    toggled: Boolean,
) {
    listitem.switchItemWithColors(modifier = modifier, onCheckedChange = { onToggleAction(it) }, text = text, checked = toggled)
}
