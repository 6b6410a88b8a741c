/*
 * Renders a fixed string inside a Row in the theme's item text color, cutting overflow with an
 * ellipsis.
 */
package app.ui.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ColorResources.LocalColors

class TextItem(
    val maxLines: Int?,
    val text: String,
    val modifier: Modifier,
    val style: TextStyle
) {
    /**
     * Needs a RowScope receiver, so it can only run within a Row's content.
     */
    @Composable
    operator fun RowScope.invoke() {
        val color = LocalColors.current.contentColors.textColors.itemText
        // A null maxLines becomes Int.MAX_VALUE, so the text wraps freely; with maxLines = 1, a
        // long label is cut to one line ending in an ellipsis.
        Text(
            text = text,
            style = style,
            modifier = modifier,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines ?: Int.MAX_VALUE
        )
    }
}
