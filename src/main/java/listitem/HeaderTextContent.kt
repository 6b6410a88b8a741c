/*
 * Draws the header title as centered text with medium weight, the theme title size, the on-surface
 * color and a fixed 30 sp line height. It is a composable lambda over a RowScope so it can fill a
 * row's leading slot.
 */
package listitem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.onSurfaceColor
import app.theme.titleFontSize

class HeaderTextContent(
    private val modifier: Modifier,
    private val text: String
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the flags masked with 0x11 equal 16 and the composer allows skipping;
        // for example flags of 16 skip, while 17 or 0 run the body.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -524789876,
                    changed,
                    -1,
                    "nl.talririx.design_lib.composables.listitem.ComposableHeaderItem.<anonymous>.<anonymous> (ComposableHeaderItem.kt:47)"
                )
            }
            val fontWeight = FontWeight.Medium;
            val color = onSurfaceColor()
            val lineHeight = 30.sp;
            Text(
                text = text,
                modifier = modifier,
                textAlign = TextAlign.Center,
                fontSize = titleFontSize(),
                fontWeight = fontWeight,
                color = color,
                lineHeight = lineHeight
            )
            // Closes the trace section opened above, and only when tracing is active, matching the
            // start call.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
