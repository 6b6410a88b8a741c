/*
 * Draws a check mark centred on a filled circle whose size and colours the caller chooses. The
 * icon is inset by the theme's large padding, so the drawn check is the circle's size minus twice
 * that padding.
 */
package app.design.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme2.DimensLocals.LocalDimens

object RoundedCheckIcon {
    @Composable
    fun RoundedCheck(
        modifier: Modifier = Modifier,
        size: Dp,
        backgroundColor: Color,
        iconColor: Color
    ) {
        // Clipping to the circle keeps the child icon inside the round shape, and the background
        // is painted with the same shape.
        Box(
            modifier = modifier
                .size(size)
                .clip(CircleShape)
                .background(backgroundColor, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // With a null content description, accessibility services treat the check as
            // decoration.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier
                    .padding(LocalDimens.current.padding.l),
                tint = iconColor
            )
        }
    }
}
