/*
 * Builds the same text-and-optional-icon row as ActivityUtils, with the same spacing, text size,
 * two-line limit and dialog style.
 */
package app.dialogs3

import androidx.annotation.DrawableRes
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
import app.compose.wrappers2.dialogText
import composables.texts.ScalingText

@Composable
fun AdsViewModel(
    text: String,
    @DrawableRes icon: Int?
) {
    // Children are centered vertically. The medium gap appears only when the icon is present.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens().spacing().medium),
    ) {
        // Modifier and text are passed by position here, so the argument order must match
        // ScalingText's parameters. 18.sp binds to its third parameter.
        ScalingText(
            Modifier.semantics {  },
            text,
            18.sp,
            maxLines = 2,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.dialogText,
        )
        // The image is added only for a non-null resource id. A null id leaves a text-only row.
        icon?.let {
            Image(
                painter = painterResource(icon), modifier = Modifier.semantics {  },
                contentDescription = "",
            )
        }

    }
}
