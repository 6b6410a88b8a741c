/*
 * Shows a centered text followed by an optional drawable image in one row, using the bold label
 * style rather than the dialog style.
 */
package app.dialogs3

import androidx.annotation.DrawableRes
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
import app.compose.wrappers2.labelBold

@Composable
fun AlertNoListener(
    text: String,
    @DrawableRes iconRes: Int?
) {
    // The medium spacing from the theme applies only between the text and the image, so a null
    // iconRes adds no gap.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens().spacing().medium),
    ) {
        // This is the material3 Text with no maxLines, so long text wraps onto as many lines as it
        // needs.
        Text(
            text,
            Modifier.semantics {  },
            textAlign = TextAlign.Center,
            style = AppTheme.typography.labelBold,
        )
        // iconRes is checked for null before painterResource is called.
        iconRes?.let {
            Image(
                painter = painterResource(iconRes),
                contentDescription = "",
                modifier = Modifier.semantics {  },
            )
        }
    }
}
