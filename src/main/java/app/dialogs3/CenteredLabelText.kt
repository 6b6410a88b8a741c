/*
 * Renders a string as centered text in the labelLarge style taken from AppTypography's current
 * typography, with an empty semantics modifier attached.
 */
package app.dialogs3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.compose.wrappers2.AppTypography

@Composable
internal fun CenteredLabelText(text: String) {
    Text(
        text = text,
        modifier = Modifier.semantics { },
        textAlign = TextAlign.Center,
        style = AppTypography.LocalTypography.current.labelLarge,
    )
}
