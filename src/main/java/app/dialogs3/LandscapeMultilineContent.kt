/*
 * Lays out a bold label and an optional trailing icon in one row, vertically centered and
 * separated by the theme's medium spacing.
 */
package app.dialogs3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.AppTypography

@Composable
fun LandscapeMultilineContent(
    text: String,
    iconResId: Int?
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            AppTheme.dimensions().spacing.medium
        )
    ) {
        val interFamily = AppTypography.interFamily

        // Style comes from passing the current theme typography to AppTypography.labelBold.
        Text(
            text = text,
            style = AppTypography.labelBold(AppTheme.typography()),
            textAlign = TextAlign.Center,
            modifier = Modifier.semantics { }
        )
        // A null id skips the Image, leaving the text as the row's only child, so spacedBy adds no
        // gap.
        iconResId?.let {
            Image(
                painter = painterResource(it),
                contentDescription = "",
                modifier = Modifier.semantics { }
            )
        }
    }
}
