/*
 * Renders a license plate string as bold text in a box with a rounded, clipped background and a
 * 1.5 dp border. Colours are picked by type and the text style by size.
 */
package app.galbezo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.theme.ColorResources.LocalColors
import app.theme.horizontalSpacing
import app.theme.verticalSpacing

/**
 * Shows a license plate.
 *
 * The colors depend on the plate type, the text style on the size.
 * */
@Composable
@Suppress("MagicNumber")
fun LicensePlate(
    modifier: Modifier = Modifier,
    licensePlate: String,
    type: Int,
    size: PlateSize = PlateSize.MEDIUM
) {
    val colors = LocalColors.current
    // Only type 0 gets a white background, and every other type gets black.
    val backgroundColor = when (type) {
        0 -> colors.featureColors.elementColors.white.value
        else -> colors.featureColors.elementColors.black.value
    }

    val borderColor = when (type) {
        0 -> colors.featureColors.elementColors.gray300.value
        1 -> colors.featureColors.elementColors.gray400.value
        // Types 3 and 9 share gray500, and any type other than 0, 1, 3 or 9 falls back to gray200.
        3, 9 -> colors.featureColors.elementColors.gray500.value
        else -> colors.featureColors.elementColors.gray200.value
    }

    val textColor = when (type) {
        0 -> colors.featureColors.elementColors.defaultText.value
        1 -> colors.featureColors.elementColors.gray800.value
        else -> colors.featureColors.elementColors.gray700.value
    }

    val shape = RoundedCornerShape(AppTheme.shapes.radius.small)
    val strokeWidth = 1.5.dp
    // The stroke width is added to the padding because the border draws inside the bounds.
    // Example: a spacing of 8 dp becomes 9.5 dp, so the text keeps its full gap from the border.
    val paddingHorizontal = horizontalSpacing() + strokeWidth
    val paddingVertical = verticalSpacing() + strokeWidth

    val textStyle = when (size) {
        // Only MEDIUM uses labelMedium, and every other size uses bodySmall with a slightly
        // smaller line height.
        PlateSize.MEDIUM -> AppTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold, lineHeight = 21.7.sp)
        else -> AppTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold, lineHeight = 21.sp)
    }
    // Clip comes before background so the fill follows the rounded corners. Padding comes after
    // border so it applies inside the border.
    Box(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor)
            .border(width = strokeWidth, color = borderColor, shape = shape)
            .padding(horizontal = paddingHorizontal, vertical = paddingVertical),
        contentAlignment = Alignment.TopStart,
        content = {
            Text(text = licensePlate, color = textColor, style = textStyle)
        }
    )
}
