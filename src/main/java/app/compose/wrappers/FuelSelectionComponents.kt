/*
 * Compose building blocks for choosing and showing fuel types. There is a round toggle checkbox, a
 * badge row that puts a fuel code badge next to its localized label, and the code badge itself,
 * whose outline follows the fuel type's shape. A diamond is drawn by rotating the badge box 45
 * degrees and turning the code text back by the same angle. None of these composables keeps state;
 * checked state and fuel data come from the caller.
 */
package app.compose.wrappers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedIconToggleButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.levels.FuelCodeShape
import app.model.levels.FuelType
import app.language.stringResourceLocale
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import composables.texts.ScalingText
import app.theme.textPrimaryColor

/**
 * The button is forced square by aspectRatio(1f), and the caller owns the checked state, so
 * onCheckChanged must lead to a new checked value being passed in or the toggle will not change.
 * The default borderColor can read checked because checked is declared before it, so the border is
 * blue when checked and gray when unchecked.
 */
@Composable
fun CheckboxCircle(
    modifier: Modifier,
    onCheckChanged: (Boolean) -> Unit,
    content: @Composable () -> Unit = {},
    checked: Boolean,
    checkedContainerColor: Color = colorResource(id = R.color.fm_blue),
    borderColor: Color = colorResource(
        id = if (!checked) R.color.fm_gray_400 else R.color.fm_blue
    )
) {
    OutlinedIconToggleButton(
        checked = checked,
        onCheckedChange = { onCheckChanged(it) },
        modifier = modifier
            .aspectRatio(1f),
        colors = IconButtonDefaults.outlinedIconToggleButtonColors(
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            checkedContainerColor = checkedContainerColor,
            checkedContentColor = Color.White
        ),
        border = BorderStroke(
            width = 3.dp,
            color = borderColor
        ),
        content = {
            AnimatedVisibility(
                visible = checked,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
            ) {
                // The content appears only while checked, fading and scaling in and out. When
                // unchecked, the container is transparent, so only the border shows.
                content()
            }
        }
    )
}

@Composable
fun FuelBadge(modifier: Modifier = Modifier, fuelType: FuelType) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The code badge comes before the label, 10.dp apart, and the label is limited to one
        // line.
        FuelCodeBadge(fuelType)
        ScalingText(
            text = fuelType.label.stringResourceLocale(),
            fontSize = 18.sp,
            maxLines = 1,
            color = FMXTheme.colors.contentColors.text.primary,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp,
        )
    }
}

/**
 * A null fuelType draws the same circle as CIRCLE and shows the unknown-code string instead of a
 * fuel code.
 */
@Composable
fun FuelCodeBadge(fuelType: FuelType?) {
    Box(
        modifier = Modifier
            .size(32.dp)
            .rotate(if (fuelType?.shape == FuelCodeShape.DIAMOND) 45f else 0f)
            .border(
                width = 2.dp,
                color = textPrimaryColor(),
                shape = when (fuelType?.shape) {
                    // SQUARE and DIAMOND share this rounded outline and differ only by the
                    // 45-degree rotation applied to the box above.
                    FuelCodeShape.SQUARE, FuelCodeShape.DIAMOND -> RoundedCornerShape(6.67.dp) // Rounded square
                    FuelCodeShape.CIRCLE, null -> CircleShape
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        val text = if (fuelType != null) {
            fuelType.code.stringResourceLocale()
        } else {
            stringResource(R.string.fuel_type_unknown_code)
        }
        // For example, a three-character code gets 12.sp and a two-character code gets 14.sp,
        // keeping longer codes smaller inside the 32.dp badge.
        val fontSize = if (text.length > 2) {
            12.sp // Smaller font size for texts longer than 2 characters
        } else {
            14.sp // Normal font size
        }

        // The -45 rotation cancels the box's +45 for DIAMOND, so the code reads upright inside the
        // tilted outline.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .rotate(if (fuelType?.shape == FuelCodeShape.DIAMOND) -45f else 0f),
            color = textPrimaryColor(),
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold
        )
    }
}
