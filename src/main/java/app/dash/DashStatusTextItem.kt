/*
 * Renders the trailing status label of a row: accent-coloured "active on dash" text when
 * `tripHistoryActive` is `true`, and warning-coloured "activate now" text otherwise.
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
import app.compose.wrappers2.textMedium
import app.language.stringResourceLocale
import nl.talririx.R

@Composable
fun RowScope.DashStatusTextItem(dashState: State<DashViewModel.DashState>) {
    // `weight(1f)` takes the outer row's leftover width, which is why this is a `RowScope`
    // extension. `fillMaxWidth` together with `TextAlign.End` pushes the label to the right edge.
    Row(
        modifier = Modifier.Companion.weight(1f),
        verticalAlignment = Alignment.Companion.Top
    ) {
        // Reading `dashState.value` here recomposes the label whenever the state changes. The two
        // branches differ only in the string and the colour.
        if (dashState.value.tripHistoryActive) {
            Text(
                modifier = Modifier.Companion.padding(end = AppTheme.dimens.itemSpacing).fillMaxWidth()
                    .alignByBaseline(),
                text = stringResourceLocale(R.string.dash_active_on_dash),
                color = AppTheme.colors.accent.primary.color,
                style = AppTheme.typography.textMedium,
                textAlign = TextAlign.Companion.End,
            )
        } else {
            Text(
                modifier = Modifier.Companion.padding(end = AppTheme.dimens.itemSpacing).fillMaxWidth()
                    .alignByBaseline(),
                text = stringResourceLocale(R.string.dash_activate_now),
                color = AppTheme.colors.warning,
                style = AppTheme.typography.textMedium,
                textAlign = TextAlign.Companion.End,
            )
        }
    }
}
