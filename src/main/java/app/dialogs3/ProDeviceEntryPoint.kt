/*
 * Shows one centered text in the dialog text style, with no icon.
 */
package app.dialogs3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.compose.wrappers2.AppTypography.LocalTypography
import app.compose.wrappers2.dialogText

/**
 * The style is read from LocalTypography.current, not from AppTheme.typography as in the row
 * composables.
 */
@Composable
fun ProDeviceEntryPoint(text: String) { Text(text, Modifier.semantics {  }, textAlign = TextAlign.Center, style = LocalTypography.current.dialogText) }
