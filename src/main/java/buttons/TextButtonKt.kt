/*
 * Renders a clickable text button whose height, padding and text style follow a size and whose
 * label color follows a tone. The button's Box takes its shape and spacing from the size helpers.
 * It then passes the tone color and size text style to the content through composition locals, so
 * the content lambda picks them up without taking parameters.
 */
package buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.theme.ColorResources.LocalColors
import app.ui.theme.Size2 as Size
import app.ui.theme.Tone

@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    role: Tone,
    size: Size,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val shape = RoundedCornerShape(AppTheme.dimensions.radii.button)


    // Clip comes before clickable so the press indication stays inside the rounded shape. Padding
    // comes last so it insets only the content and not the touch area.
    val buttonModifier = modifier
        .defaultMinSize(minWidth = 240.dp)
        .height(heightForSize(size))
        .clip(shape)
        .clickable(onClick = onClick, enabled = enabled)
        .padding(contentPaddingForSize(size))

    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center,
    ) {
        // A disabled button keeps its tone color at 0.2 alpha, so the label fades rather than
        // changing hue.
        val labelColor = if (enabled) {
            contentColorForRole(role)
        } else {
            disabledContentColorForRole(role)
        }
        CompositionLocalProvider(
            LocalContentColor provides labelColor,
            LocalTextStyle provides textStyleForSize(size)
        ) {
            content()
        }
    }
}

@Composable
private fun contentPaddingForSize(size: Size): PaddingValues {
    // Large and ExtraLarge use the wider horizontal padding, while Small and Medium use the
    // narrower one. Both groups use the same vertical padding.
    when (size) {
        Size.Large, Size.ExtraLarge -> {
            val spacing = AppTheme.dimensions
            return PaddingValues(
                horizontal = spacing.padding.horizontalLarge,
                vertical = spacing.padding.vertical
            )
        }

        Size.Small, Size.Medium -> {
            val spacing = AppTheme.dimensions
            return PaddingValues(
                horizontal = spacing.padding.horizontalSmall,
                vertical = spacing.padding.vertical
            )
        }
    }
}

@Composable
private fun disabledContentColorForRole(role: Tone): Color {
    return contentColorForRole(role).copy(alpha = 0.2f)
}

@Composable
private fun contentColorForRole(role: Tone): Color {
    val colorResources = LocalColors.current
    // Each Alt tone shares its base tone's color, and Weak uses the same primary base as Primary.
    // Danger reads the status color directly, while the other status tones read its value.
    return when (role) {
        Tone.Primary -> colorResources.contentColors.primary.base
        Tone.Warning, Tone.WarningAlt -> colorResources.contentColors.status.warning.value
        Tone.Informative -> colorResources.contentColors.status.informative.value
        Tone.Danger, Tone.DangerAlt -> colorResources.contentColors.status.danger
        Tone.Success, Tone.SuccessAlt -> colorResources.contentColors.status.success.value
        Tone.Secondary -> colorResources.contentColors.secondary.base
        Tone.Weak -> colorResources.contentColors.primary.base
    }
}
