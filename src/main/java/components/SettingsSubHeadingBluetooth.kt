package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.compose.wrappers2.AppTheme

/** The heading of a group inside the Bluetooth start settings, in the secondary text colour. */
@Composable
fun SettingsSubHeadingBluetooth(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier.semantics { heading() },
        style = AppTheme.typography.titleMedium,
        color = AppTheme.colors.text.secondary,
    )
}
