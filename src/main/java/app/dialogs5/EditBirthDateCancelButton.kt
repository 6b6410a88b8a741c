/*
 * Draws a themed, clickable cancel label for the birth date dialog and sends the tap to the view
 * model. The label is localised, padded at its end and bottom, and styled with the field colour.
 */
package app.dialogs5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.language.LocaleStringResources
import nl.talririx.R
import app.theme.bodyFontSize
import app.theme.fieldColor
import app.theme.screenPadding

/**
 * Cancel label for the birth date dialog. A tap calls the view model's dismiss.
 */
class EditBirthDateCancelButton(
    val modifier: Modifier,
    val viewModel: EditBirthDateViewModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        run {
            val text = LocaleStringResources.stringResourceLocale(R.string.action_cancel)
            // End and bottom padding both use the screen padding, so the label keeps the same gap
            // from the dialog's bottom edge as from its end edge.
            val bottomPadding = screenPadding()
            val endPadding = screenPadding()
            val paddedModifier = modifier.padding(end = endPadding, bottom = bottomPadding)
            // remember keyed on viewModel keeps one click lambda across recompositions and makes a
            // new one only when a different view model is passed.
            val onCancel = remember(viewModel) { { viewModel.dismiss() } }
            Text(
                text,
                paddedModifier.clickable(onClick = onCancel),
                fieldColor(),
                bodyFontSize(),
                fontWeight = FontWeight.W500,
            )
        }
    }
}
