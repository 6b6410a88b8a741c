/*
 * Renders one label in a vertically centered row with small themed spacing. The label is 18 sp,
 * centered, at most two lines, and uses the theme's labelLarge style. It differs from the
 * landscape row only in style and semantics block.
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
import app.lambdas.SwitchSemanticsLambda
import composables.texts.ScalingText

@Composable
fun PortraitLabelRow(text: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions().spacing().small()), verticalAlignment = Alignment.CenterVertically) {
        ScalingText(modifier = Modifier.semantics(false, SwitchSemanticsLambda(1)), text = text, fontSize = 18.sp, maxLines = 2, textAlign = TextAlign.Center, style = AppTheme.typography().labelLarge)
    }
}
