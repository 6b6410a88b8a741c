package components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.compose.wrappers2.AppTheme

/**
 * The title above a group of settings: a heading in the secondary text colour, dimmed to the
 * disabled alpha (0.38) while the group's settings cannot be changed ([enabled] false).
 */
@Composable
fun SettingsHeader(
    modifier: Modifier,
    title: String,
    enabled: Boolean = true,
) {
    Text(
        text = title,
        modifier = modifier
            .padding(vertical = AppTheme.dimensions.spacing.small)
            .semantics { heading() },
        style = AppTheme.typography.titleMedium,
        color = if (enabled) AppTheme.colors.text.secondary else AppTheme.colors.text.secondary.copy(alpha = 0.38f),
    )
}
