/*
 * Draws a clickable text label, the saving action of a birth-date dialog. The composable is
 * exposed as an object that can be passed around as a plain composable function. Clicking it hands
 * the date fixed at construction to the view model.
 */
package app.dialogs5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import nl.talririx.R
import app.language.stringResourceLocale
import java.util.Date
import app.theme.bodyFontSize
import app.theme.fieldColor
import app.theme.screenPadding

class EditBirthDateDialogContent(
    private val modifier: Modifier,
    private val viewModel: EditBirthDateViewModel,
    private val date: Date?,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        Text(
            text = stringResourceLocale(R.string.action_save),
            modifier = modifier
                .padding(
                    end = screenPadding(),
                    bottom = screenPadding()
                )
                .clickable(onClick = { viewModel.saveBirthDate(date) }),
            color = fieldColor(),
            fontSize = bodyFontSize(),
            fontWeight = FontWeight.W500
        )
    }
}
