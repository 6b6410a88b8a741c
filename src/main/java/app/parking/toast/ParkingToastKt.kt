/*
 * Draws a toast-style row. The caller's modifier is extended with rounded clipping, a surface
 * background and padding, and the caller's content is laid out horizontally and centred
 * vertically. Content inherits a medium-weight label text style and the primary content colour
 * through composition locals, so plain text inside needs no styling of its own.
 */
@file:JvmName("ParkingToastKt")
package app.parking.toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.compose.wrappers2.AppTheme
import app.theme.screenPadding
import app.theme.smallArrangement

@Composable
fun ParkingToast(
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // Clip comes before background so the fill is cut to the rounded corners. Padding comes last
    // so it insets the content inside the coloured area rather than outside it.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(AppTheme.dimensions.cornerRadius.medium))
            .background(AppTheme.colors.surface.primary)
            .padding(
                horizontal = screenPadding(),
                vertical = AppTheme.dimensions.spacing.medium
            ),
        horizontalArrangement = smallArrangement(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // These values apply only to composables called inside content, not to the row itself.
        CompositionLocalProvider(
            LocalTextStyle provides AppTheme.typography.labelMedium.copy(fontWeight = FontWeight.W500),
            LocalContentColor provides AppTheme.colors.content.primary
        ) {
            content()
        }
    }
}
