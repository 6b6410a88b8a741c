/*
 * Adds two stacked texts to the caller's column for a stopped session: a localized total cost
 * heading in the accent color, with the formatted session cost below it.
 */
package parking.topnotification

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.language.LocaleStringResources
import app.ui2.Currency2 as Currency
import app.ui2.formatCurrency
import nl.talririx.R
import nl.talririx.parking.domain.model.Parking4411Session
import app.compose.wrappers2.AppTheme
import app.theme.accentColor
import app.theme.labelColor

/**
 * Stopped parking top notification content: the total cost label and the session cost in euros.
 */
@Composable
internal fun ColumnScope.StoppedSessionContent(
    session: Parking4411Session?
) {
    val text0 = LocaleStringResources.stringResourceLocale(R.string.common_total_cost)
    val bodyMedium = AppTheme.typography.bodyMedium
    val color = accentColor()
    Text(
        text = text0,
        color = color,
        style = bodyMedium
    )

    // The session cost is stored in cents.
    val cost = session?.sessionCost
    // For example, a cost of 1250 becomes 12.5 and is formatted with the EUR code and two
    // decimals. A null session or a null cost gives an empty string, which leaves the second text
    // blank.
    val costText = cost?.let { formatCurrency(Currency.EUR.code, 2, it.toDouble() / 100.0) } ?: ""
    Text(
        text = costText,
        color = labelColor(),
        style = AppTheme.typography.titleMedium
    )
}
