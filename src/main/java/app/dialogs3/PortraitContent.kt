/*
 * Places text, via ScalingText capped at two lines, and an optional trailing icon in a vertically
 * centered row spaced by the theme's medium spacing.
 */
package app.dialogs3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import composables.texts.ScalingText

@Composable
fun PortraitContent(
    text: String,
    iconResId: Int?
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            AppTheme.dimensions().spacing.medium
        )
    ) {
        // An explicit 18.sp fontSize is passed alongside the labelLarge style, and maxLines caps
        // the text at two lines.
        ScalingText(
            text = text,
            fontSize = 18.sp,
            maxLines = 2,
            style = AppTheme.typography().labelLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.semantics { }
        )
        // As in LandscapeMultilineContent, a null resource id omits the icon so the row holds only
        // the text and no spacing gap.
        iconResId?.let {
            Image(
                painter = painterResource(it),
                contentDescription = "",
                modifier = Modifier.semantics { }
            )
        }
    }
}
