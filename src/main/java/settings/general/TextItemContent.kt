/*
 * Composable trailing area of a settings row, placed inside the caller's RowScope. When
 * state.isPro is true it shows the calendar link text, kept to one line and aligned to the end.
 * Otherwise it shows a LabelForVariant label in small custom font.
 */
package settings.general

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import composables.texts.FontSpec
import composables.texts.LabelForVariant
import app.theme.labelFontSize
import app.theme.smallArrangement
import app.theme.smallSpacing
import app.theme.textSecondaryColor

class TextItemContent(
    val state: NavigationViewModel.NavigationUIState
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // weight(2f, false) gives this row up to two shares of the parent's spare width without
        // forcing it to fill them, so short content leaves the space to siblings.
        Row(
            modifier = scope.run { Modifier.weight(2f, false) },
            horizontalArrangement = smallArrangement(),
            verticalAlignment = Alignment.Top,
        ) {
            // Re-evaluated on each recomposition, so the shown branch follows state.isPro.
            if (state.isPro) {
                // weight(1f) gives the text the whole width of this inner row, and alignByBaseline
                // lines it up with baseline-aligned siblings. A long link ends in an ellipsis
                // rather than wrapping.
                Text(
                    text = state.calendarLinkState,
                    modifier = Modifier.weight(1f).alignByBaseline(),
                    color = textSecondaryColor(),
                    fontSize = labelFontSize(),
                    lineHeight = 19.36.sp,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            } else {
                // Without pro, a pro label is shown in the bottom end corner instead of the text
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // align on the child overrides the box's TopStart content alignment, and the
                    // horizontal padding keeps the label off the box edges.
                    LabelForVariant(
                        modifier = Modifier.align(Alignment.BottomEnd)
                            .padding(
                                horizontal = smallSpacing(),
                                vertical = 0.dp
                            ),
                        fontSpec = FontSpec.CustomFont(size = FontSpec.CustomFont.Size2.Small),
                    )
                }
            }
        }
    }
}
