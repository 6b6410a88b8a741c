/*
 * Shows a right-aligned status label inside a row. It shows the "active" text in the primary text
 * colour when the activation state is active, and the "activate now" prompt in the accent colour
 * otherwise. Because the label reads the State's value during composition, a change to isActive
 * recomposes it and swaps the text.
 */
package app.dash

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.AppTypography
import app.language.LocaleStringResources.stringResourceLocale
import dashstate.DashActivationState
import nl.talririx.R

/**
 * This is an extension on RowScope so the inner Row can use weight(1f) and share the parent row's
 * leftover width with other weighted children, which means it can only be called inside a Row.
 */
@Composable
fun RowScope.ActivationStatusItem(activeState: State<DashActivationState>) {
    Row(
        modifier = Modifier.Companion.weight(1f),
        verticalAlignment = Alignment.Companion.Top
    ) {
        // Reading activeState.value here subscribes this composable to the state, so any later
        // change to isActive triggers recomposition.
        if (activeState.value.isActive) {
            // fillMaxWidth with TextAlign.End pushes the text to the right edge, leaving a small
            // end gap from the padding, while alignByBaseline lines it up with baseline-aligned
            // siblings in the row.
            Text(
                text = stringResourceLocale(R.string.dash_active),
                modifier = Modifier
                    .padding(end = AppTheme.dimensions().spacing().small())
                    .fillMaxWidth()
                    .alignByBaseline(),
                color = AppTheme.colors().text().primary(),
                textAlign = TextAlign.End,
                style = AppTypography.titleMedium(AppTheme.typography())
            )
        } else {
            // This branch uses the same layout as the active one, and only the string and the
            // accent colour differ.
            Text(
                text = stringResourceLocale(R.string.dash_activate_now),
                modifier = Modifier
                    .padding(end = AppTheme.dimensions().spacing().small())
                    .fillMaxWidth()
                    .alignByBaseline(),
                color = AppTheme.colors().text().accent(),
                textAlign = TextAlign.End,
                style = AppTypography.titleMedium(AppTheme.typography())
            )
        }
    }
}
