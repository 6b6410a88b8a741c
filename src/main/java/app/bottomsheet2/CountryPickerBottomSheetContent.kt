/*
 * Draws the country picker sheet's action row: a full-width row, as tall as the theme's action-row
 * height, holding one right-aligned and vertically centered "Done" label. Tapping the label runs a
 * remembered DispatchAction built from the view model and the picker state.
 */
package app.bottomsheet2

import app.theme.fieldColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import app.theme.screenPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.smallFontSize
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.ui.buttons.PickerState
import app.util.DispatchAction
import nl.talririx.R

/**
 * Action row of the country picker sheet with a right-aligned "Done" button.
 */
@Composable
fun CountryPickerBottomSheetContent(
    modifier: Modifier,
    listener: CountryPickerViewModel,
    dismissAction: PickerState
) {
    // The height is read from the current AppTheme's dimensions, so the row follows the theme's
    // size.
    val actionHeight = AppTheme.current().dimensions.actionRowHeight
    Row(
        modifier = modifier
            .height(actionHeight)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click handler is remembered with listener and dismissAction as keys, so the same
        // DispatchAction is reused across recompositions and is rebuilt only when either argument
        // changes. It is cast to () -> Unit so it can be passed as onClick.
        Text(
            text = stringResourceLocale(R.string.done),
            modifier = modifier.padding(end = screenPadding())
                .clickable(onClick = remember(listener, dismissAction) { DispatchAction(1, listener, dismissAction) as () -> Unit }),
            color = fieldColor(),
            fontSize = smallFontSize(),
            fontWeight = FontWeight.W600
        )
    }
}
