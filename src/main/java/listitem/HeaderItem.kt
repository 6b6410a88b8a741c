/*
 * Draws a full-width header row. The text is shown in bold uppercase on a single line, followed by
 * optional leading and trailing content, all centered vertically.
 */
package listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import java.util.Locale
import app.theme.bodyFontSize
import app.theme.screenPadding
import app.theme.smallSpacing

@Composable
fun HeaderItem(
    modifier: Modifier = Modifier,
    text: String,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null
) {
    val uppercase = text.uppercase(Locale.ROOT)
    // SpaceBetween spreads the children across the row, so when both slots are present the text
    // sits at the start, leading in the middle and trailing at the end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = screenPadding(),
                bottom = smallSpacing()
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Long text is cut to a single line ending in an ellipsis instead of wrapping.
        Text(
            text = uppercase,
            color = AppTheme.current().colors().text().primary,
            fontSize = bodyFontSize(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            lineHeight = 16.94.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            softWrap = false
        )
        // The leading slot is emitted after the text, not before it.
        leading?.invoke()
        trailing?.invoke()
    }
}
