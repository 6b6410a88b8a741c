/*
 * Lays out one horizontal row: a centered text styled with the theme's dialog style, then an image
 * from a drawable resource if one is given.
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
fun ActivityUtils(
    text: String,
    @DrawableRes icon: Int?,
) {
    // spacedBy adds the theme's medium spacing only between children, so a row without an icon
    // gets no gap.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens().spacing().medium),
    ) {
        // 18.sp is passed by position as the third argument, so it binds to whatever ScalingText
        // declares third. maxLines limits the text to two lines.
        ScalingText(
            modifier =
                Modifier
                    .semantics { },
            text = text,
            18.sp,
            maxLines = 2,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.dialogText,
        )
        // let runs only for a non-null id, so painterResource never gets null. The image follows
        // the text, at the row's end.
        icon?.let {
            Image(
                painter = painterResource(icon),
                modifier =
                    Modifier
                        .semantics { },
                contentDescription = "",
            )
        }
    }
}
