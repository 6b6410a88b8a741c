/*
 * Renders a volume description as one row, with its additionalText on the left and, when present,
 * its emoji on the right through VolumeLabelText. Both pieces follow the same styling rules: the
 * alert color when makeRed is set and bold when makeAdditionTextBold is set.
 */
package settings.sound

import app.theme.mediumSpacing
import androidx.compose.animation.AnimatedVisibility
import app.theme.labelFontSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import app.theme.smallSpacing
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme

@Composable
fun VolumeItemRow(item: SoundViewModel.SoundUIState) {
    Row(
        modifier = Modifier.padding(
            horizontal = smallSpacing(),
            vertical = 0.dp
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        val text = item.volumeItem.volumeDescription
        // weight(1f) makes the text take the width left after the emoji is measured, so long text
        // wraps instead of pushing the emoji out of the row.
        Text( modifier = Modifier
            .padding(top = mediumSpacing())
            .weight(1f),
            text = text.additionalText,
            fontSize = labelFontSize(),
            color = if (text.makeRed) {
                AppTheme.appTheme.colors.text.alert
            } else {
                AppTheme.appTheme.colors.text.primary
            },
            fontWeight = if (text.makeAdditionTextBold) {
                FontWeight.Bold
            } else {
                // null keeps the weight from the Text's style rather than forcing a normal weight.
                null
            },
            textAlign = TextAlign.Start
        )
        // An empty emoji hides the label. In a row, AnimatedVisibility by default fades and
        // expands it horizontally when emoji becomes non-empty.
        AnimatedVisibility(visible = text.emoji.isNotEmpty()) {
            VolumeLabelText(
                item = item
            )
        }
    }
}
