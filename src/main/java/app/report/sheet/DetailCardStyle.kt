package app.report.sheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme

/**
 * The text style of the rows of a report's detail card: labels in the secondary text colour,
 * values in bold.
 */
object DetailCardStyle {
    val labelsColor: Color
        @Composable get() = AppTheme.colors.textSecondary
    val labelsTextSize = 18.sp
    val labelsFontWeight = FontWeight.W500
    val valuesFontWeight = FontWeight.W700
}

/**
 * The gap between a camera's label and its caption, shown while the caption stands alone.
 */
internal val animatedSpacerLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Spacer(modifier = Modifier.width(8.dp))
}
