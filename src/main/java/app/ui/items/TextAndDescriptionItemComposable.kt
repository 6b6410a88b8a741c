/*
 * Draws a label inside a Row, centered vertically within that row and cut off with an ellipsis
 * after maxLines lines. The font size comes from the local dimension theme, while the 500 weight
 * and the 21.78sp line height are fixed here.
 */
package app.ui.items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme2.DimensLocals.LocalDimens

@Composable
fun RowScope.TextAndDescriptionItemComposable(
    text : String,
    color : Color,
    maxLines : Int
) {
    // maxLines must be at least 1, because Compose's Text rejects zero or negative limits.
    Text(
        text = text,
        modifier = Modifier.align(
            alignment = Alignment.CenterVertically
        ),
        textAlign = TextAlign.Start,
        color = color,
        fontSize = LocalDimens.current.fontSize.itemText,
        fontWeight = FontWeight.W500,
        lineHeight = 21.78.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}
