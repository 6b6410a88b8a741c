/*
 * Lays out a centered column holding a drawable icon, a heavy title, a lighter subtitle and a
 * close button, padded by theme spacing. The caller's onCloseClick is the only action, and no
 * state is kept here.
 */
package app.dialogs3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.ui.buttons.ProgressButton as progressButton
import nl.talririx.R

@Composable
internal fun UsersAheadDialogContent(
    @DrawableRes icon: Int,
    title: String,
    subtitle: String,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.spacing.medium, horizontal = AppTheme.spacing.screenHorizontal),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // requiredSizeIn overrides the parent's constraints, so the icon is measured between 60
        // and 212 dp wide and between 60 and 96 dp tall, even if that overflows a narrow column.
        Image(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier.requiredSizeIn(
                minWidth = 60.dp,
                minHeight = 60.dp,
                maxWidth = 212.dp,
                maxHeight = 96.dp,
            ),
        )

        // Weight 800 with a fixed 41.6 sp line height, so a long title wraps with even spacing and
        // stays centered.
        Text(
            modifier = Modifier.padding(top = AppTheme.spacing.small),
            text = title,
            color = AppTheme.colors.onSurface,
            fontSize = AppTheme.fontSizes.title,
            lineHeight = 41.6.sp,
            fontWeight = FontWeight.W800,
            textAlign = TextAlign.Center,
        )

        // The subtitle is lighter, at weight 500, with a 27 sp line height.
        Text(
            modifier = Modifier.padding(top = AppTheme.spacing.small),
            text = subtitle,
            color = AppTheme.colors.onSurface,
            fontSize = AppTheme.fontSizes.subtitle,
            lineHeight = 27.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
        )

        // ProgressButton, imported as progressButton, is forced to 60 dp tall and labelled with
        // the close string resolved through stringResourceLocale.
        progressButton(
            modifier = Modifier
                .padding(top = AppTheme.spacing.medium)
                .requiredHeight(60.dp),
            text = stringResourceLocale(R.string.action_close),
            onClick = onCloseClick,
        )
    }
}
