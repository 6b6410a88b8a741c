/*
 * Renders the given text as a centered labelLarge label inside a vertically centered row, with no
 * icon.
 */
package app.dialogs3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.compose.wrappers2.AppTheme

@Composable
fun LandscapeLabelContent(text: String) {
    // Spacing uses the theme's medium value, but with a single child no gap is ever drawn.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            AppTheme.dimensions().spacing.medium
        )
    ) {
        Text(
            text = text,
            style = AppTheme.typography().labelLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.semantics { }
        )
    }
}
