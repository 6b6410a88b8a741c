package app.design.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.wrappers2.AppTheme

/** The explanatory line above a setting's control, in the body style and the main text colour. */
@Composable
fun SettingsItemText(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        style = AppTheme.typography.bodyMedium,
    )
}
