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

/**
 * The dash screen's parking row end text, as DashStatusTextItem is the trip row's: "active on dash"
 * while parking is active (DashState.parkingActive), else "activate now". Sits inside the row's Row.
 */
@Composable
fun RowScope.DashParkingTextItem(dashState: State<DashViewModel.DashState>) {
    Row(
        modifier = Modifier.Companion.weight(1f),
        verticalAlignment = Alignment.Companion.Top
    ) {
        val active = dashState.value.parkingActive
        Text(
            modifier = Modifier.Companion.padding(end = AppTheme.dimens.itemSpacing).fillMaxWidth()
                .alignByBaseline(),
            text = stringResourceLocale(if (active) R.string.dash_active_on_dash else R.string.dash_activate_now),
            color = if (active) AppTheme.colors.accent.primary.color else AppTheme.colors.warning,
            style = AppTheme.typography.textMedium,
            textAlign = TextAlign.Companion.End,
        )
    }
}
