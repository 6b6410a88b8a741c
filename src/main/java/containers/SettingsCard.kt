package containers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.mediumClip
import app.theme.surfaceColor

/** A block of settings drawn on the surface colour with the theme's medium corners. */
@Composable
fun SettingsCard(
    modifier: Modifier?,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = mediumClip(modifier ?: Modifier).background(surfaceColor()),
        content = content,
    )
}
