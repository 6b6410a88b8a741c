/*
 * Draws a circular check toggle of a given size that reports the requested new state through
 * onCheckedChange. Its colors come from a BorderColors set and depend on whether the box is
 * enabled and checked, and an optional custom icon can replace the checked look.
 */
package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.FMXTheme
import app.theme.AppColorScheme.BorderColors

@Composable
@JvmName("RoundedCheckBox")
fun RoundedCheckBox(
    modifier: Modifier,
    size: Dp = 28.dp,
    iconSlot: (@Composable () -> Unit)? = null,
    isChecked: Boolean,
    isEnabled: Boolean = true,
    colors: BorderColors = FMXTheme.colors.elementColors.ripple,
    onCheckedChange: (Boolean) -> Unit
) {
    // A checked box with a custom icon gets no background or border, leaving its look to the icon,
    // and a tap only ever asks to uncheck.
    val mod = if (isChecked && iconSlot != null) {
        // Clipping before clickable keeps the ripple inside the circle; when disabled, the box
        // still takes taps but never calls back.
        modifier
            .size(size)
            .clip(CircleShape)
            .clickable { if (isEnabled) onCheckedChange(false) }
    } else {
        modifier
            .size(size)
            .clip(CircleShape)
            .clickable { if (isEnabled) onCheckedChange(!isChecked) }
            .background(
                color = when {
                    // Background: subtle when disabled, thin when checked, thick when unchecked.
                    !isEnabled -> colors.subtle
                    isChecked -> colors.thin
                    else -> colors.thick
                },
                shape = CircleShape
            )
            .border(
                width = FMXTheme.dimensions.stroke.thin,
                color = when {
                    // The border uses the same order but falls back to dashed when unchecked.
                    !isEnabled -> colors.subtle
                    isChecked -> colors.thin
                    else -> colors.dashed
                },
                shape = CircleShape
            )
    }

    Box(
        modifier = mod,
        contentAlignment = Alignment.Center
    ) {
        if (isChecked) {
            if (iconSlot != null) {
                iconSlot()
            } else {
                // Default check mark, padded inside the circle and tinted with the strong color.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    tint = colors.strong,
                    modifier = Modifier.padding(FMXTheme.dimensions.magic)
                )
            }
        }
    }
}
