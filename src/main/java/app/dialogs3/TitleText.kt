/*
 * Shows centered title text in the labelLarge style read from the typography composition local,
 * with a semantics block that leaves mergeDescendants off.
 */
package app.dialogs3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.style.TextAlign
import app.compose.wrappers2.AppTypography
import app.lambdas.PopUpLambda

@Composable
fun TitleText(text: String) {
    Text(
        text = text,
        modifier = Modifier.semantics(false, PopUpLambda(3) as SemanticsPropertyReceiver.() -> Unit),
        textAlign = TextAlign.Center,
        style = AppTypography.LocalTypography.current.labelLarge
    )
}
