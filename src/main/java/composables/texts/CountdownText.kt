/*
 * Lays out a countdown as one "hours:minutes" text followed by a separate seconds text, each in
 * its own style, side by side in a row. The seconds text gets a minimum width taken from measuring
 * sample digits, so changing seconds values keep their reserved slot.
 */
package composables.texts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import app.theme2.DimensLocals.LocalDimens

@Composable
fun CountdownText(
    modifier: Modifier,
    hours: String,
    minutes: String,
    seconds: String,
    minutesStyle: TextStyle,
    secondsStyle: TextStyle,
) {

    // Both children use alignByBaseline, which in a Row takes precedence over the Bottom
    // alignment, so texts with different styles share one baseline.
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.spacing.textGap, Alignment.Start),
        verticalAlignment = Alignment.Bottom,
        modifier = modifier,

        ) {
        // Hours and minutes are joined with a colon into a single line, cut with an ellipsis if
        // the row is too narrow.
        Text(
            text = "$hours:$minutes",
            style = minutesStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.alignByBaseline()
        )

        // Reserve room for two digits so the seconds don't shift the layout
        val textMeasurer = rememberTextMeasurer()
        // The sample is measured in secondsStyle, so the reserved width follows that style's font
        // and size; a wider seconds string still grows beyond this minimum.
        val textMeasured = textMeasurer.measure("88", secondsStyle)
        val textWidthPx = textMeasured.size.width
        // The measurer reports pixels, and the current density converts them to the Dp that
        // widthIn expects.
        val textWidthDp = with(LocalDensity.current) { textWidthPx.toDp() }

        Text(
            text = seconds,
            style = secondsStyle,
            modifier = Modifier
                .alignByBaseline()
                .widthIn(min = textWidthDp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
