/*
 * Draws a row label styled like the description item, but the caller supplies the modifier and the
 * line limit. The centeredVertically flag only switches the horizontal text alignment to centered;
 * it does not move the text vertically.
 */
package app.ui.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme2.DimensLocals.LocalDimens

@Composable
fun RowScope.TextItemComposable(
    centeredVertically: Boolean,
    lines: Int?,
    text : String,
    modifier: Modifier,
    color : Color
) {
    // With lines = 2 the text ellipsizes after two lines; lines = null becomes Int.MAX_VALUE, so
    // the text wraps with no limit.
    Text(
        text = text,
        modifier = modifier,
        textAlign = if (centeredVertically) TextAlign.Center else TextAlign.Start,
        color = color,
        fontSize = LocalDimens.current.fontSize.itemText,
        fontWeight = FontWeight.W500,
        lineHeight = 21.78.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = lines ?: Int.MAX_VALUE
    )
}
