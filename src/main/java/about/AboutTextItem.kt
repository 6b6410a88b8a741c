/*
 * Draws one Text in the theme's primary text colour and body font size, with a fixed 21.78 sp line
 * height; the RowScope receiver limits callers to a Row's content.
 */
package about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.FMXTheme
import app.compose.wrappers2.body

class AboutTextItem(val text: String) {
    @Composable
    fun RowScope.Content() = Text(
        text = text,
        modifier = Modifier,
        color = FMXTheme.colors.lightDarkColors.textPrimary,
        fontSize = FMXTheme.typography.body.fontSize,
        lineHeight = 21.78.sp,
    )
}
