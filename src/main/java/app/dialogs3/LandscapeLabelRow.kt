/*
 * Renders one text label in a row with small themed spacing and vertical centering. The label is
 * 18 sp, centered, at most two lines, and uses the headline-medium style taken from the app
 * theme's typography.
 */
package app.dialogs3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.AppTypography
import app.lambdas.ReportAndSessionLambda
import composables.texts.ScalingText

@Composable
fun LandscapeLabelRow(text: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions().spacing().small()), verticalAlignment = Alignment.CenterVertically) {
        // Passing false as the first semantics argument leaves mergeDescendants off, so this label
        // keeps its own semantics node.
        ScalingText(modifier = Modifier.semantics(false, ReportAndSessionLambda(1)), text = text, fontSize = 18.sp, maxLines = 2, textAlign = TextAlign.Center, style = AppTypography.headlineMedium(AppTheme.typography()))
    }
}
