/*
 * Shows the volume description's emoji with the same top padding, font size, color and weight
 * rules as the additional text in VolumeItemRow, so both pieces line up and change together.
 */
package settings.sound

import app.theme.mediumSpacing
import app.theme.labelFontSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.compose.wrappers2.AppTheme

@Composable
fun VolumeLabelText(
    item: SoundViewModel.SoundUIState
) {
    val volume = item.volumeItem.volumeDescription
    Text( modifier = Modifier
        .padding(top = mediumSpacing()),
        text = volume.emoji,
        fontSize = labelFontSize(),
        color = if (volume.makeRed) {
            // makeRed switches to the theme's alert text color, matching the text beside it.
            AppTheme.appTheme.colors.text.alert
        } else {
            AppTheme.appTheme.colors.text.primary
        },
        fontWeight = if (volume.makeAdditionTextBold) {
            FontWeight.Bold
        } else {
            null
        },
        textAlign = TextAlign.Start
    )
}
