/*
 * Shows centered text in the headline-medium style, resolved from the typography that the
 * composition local currently provides rather than from AppTheme.
 */
package app.dialogs3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.compose.wrappers2.AppTypography
import app.lambdas.BannerSemanticsLambda

@Composable
fun LandscapeText(text: String) {
    Text(
        text = text,
        modifier = Modifier.semantics(false, BannerSemanticsLambda(3)),
        textAlign = TextAlign.Center,
        style = AppTypography.headlineMedium(AppTypography.LocalTypography.current)
    )
}
