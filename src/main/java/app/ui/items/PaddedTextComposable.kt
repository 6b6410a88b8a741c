/*
 * Draws one text block in the theme's primary color and body font size, aligned to the start. Only
 * the top edge gets padding, the theme's medium spacing, which separates it from whatever sits
 * above it.
 */
package app.ui.items

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.bodyFontSize
import app.theme.mediumSpacing
import app.theme.textPrimaryColor

@Composable
fun PaddedTextComposable(
    text: String
) {
    Text(
        text = text,
        modifier = Modifier.padding(
            top = mediumSpacing(),
        ),
        textAlign = TextAlign.Start,
        color = textPrimaryColor(),
        fontSize = bodyFontSize()
    )
}
