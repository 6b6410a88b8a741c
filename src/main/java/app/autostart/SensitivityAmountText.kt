/*
 * Shows the current sensitivity value as one line of text: the value is placed into a localized
 * string resource, indented from the start edge and drawn in the theme's dark text color.
 */
package app.autostart

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.autostart.AutoStartViewModel.AutoStartUiState
import app.language.stringResourceLocaleFormat
import app.theme2.DimensLocals.LocalDimens
import app.theme2.DimensLocals.LocalDimens as LocalStyle
import nl.talririx.R

@Composable
fun SensitivityAmountText(state: AutoStartUiState) {

    // The sensitivity is turned into a string before formatting, so the resource gets it as a text
    // argument. LocalStyle is LocalDimens under another name, so the padding and the color come
    // from the same composition local.
    Text(
        modifier = Modifier.padding(start = LocalDimens.current.gridSize3),
        text = stringResourceLocaleFormat(
            R.string.amount_sensitivity,
            state.sensitivity.toString()
        ),
        color = LocalStyle.current.backgroundFirstBlack
    )
}
