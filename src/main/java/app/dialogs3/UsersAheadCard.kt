/*
 * Places the users-ahead dialog content inside a full-width card with horizontal padding, using
 * the theme's large shape, primary surface color and card content color.
 */
package app.dialogs3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.wrappers2.AppTheme

@Composable
internal fun UsersAheadCard(
    @DrawableRes icon: Int,
    title: String,
    subtitle: String,
    onCloseClick: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.large),
        shape = AppTheme.shapes.large,
        backgroundColor = AppTheme.colors.surface.primary,
        contentColor = AppTheme.colors.cardContent,
    ) {
        // All four arguments pass through unchanged; onCloseClick reaches the close button inside,
        // and the card itself handles no clicks.
        UsersAheadDialogContent(
            icon = icon,
            title = title,
            subtitle = subtitle,
            onCloseClick = onCloseClick,
        )
    }
}
