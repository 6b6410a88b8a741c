/*
 * Renders the value cell of the birthday row as a @Composable (RowScope) -> Unit object, reading
 * profileState.value.birthday during composition so that a change to the birthday recomposes the
 * cell. A null birthday shows the shared placeholder string in the secondary text color. Otherwise
 * the date is formatted as day-month-year in UTC and shown in the primary color. Both branches
 * share the right-aligned, single-line, ellipsized styling used by the country and gender cells.
 */
package app.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.AppTypography
import app.language.stringResourceLocale
import androidx.compose.ui.semantics.contentDescription

import nl.talririx.R
import app.theme.smallSpacing

/**
 * Value cell of the birthday row: the formatted date, or a placeholder when no birthday is set.
 */
internal class ProfileDateRow(val profileState: State<ProfileViewModel.ProfileState>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        with(scope) {
            // Unlike the country and gender cells, this inner Row sets no arrangement, which makes
            // no visible difference with a single full-width child.
            Row(Modifier.weight(1f)) {
                if (profileState.value.birthday == null) {
                    // "birthdate empty" and "birthdate" give the two states distinct content
                    // descriptions for accessibility services and semantics-based tests.
                    val modifier = Modifier
                        .semantics { contentDescription = "birthdate empty" }
                        .padding(end = smallSpacing())
                        .fillMaxWidth()
                        .alignByBaseline()
                    val text = stringResourceLocale(R.string.profile_settings_empty_field)
                    val color = AppTheme.colors().text.secondary
                    val style = AppTypography.titleMedium(AppTheme.typography())
                    Text(
                        text = text,
                        modifier = modifier,
                        color = color,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = style,
                    )
                } else {
                    val modifier = Modifier
                        .semantics { contentDescription = "birthdate" }
                        .padding(end = smallSpacing())
                        .fillMaxWidth()
                        .alignByBaseline()
                    // The pattern gives two-digit day and month with a four-digit year joined by
                    // hyphens, for example 05-03-1990 for the fifth of March.
                    val format: DateFormat = SimpleDateFormat("dd-MM-yyyy")
                    // Formatting in UTC keeps the shown day independent of the device time zone:
                    // an instant at 00:00 UTC on 5 March 1990 prints as 05-03-1990 here, whereas a
                    // formatter in a UTC-5 zone would print 04-03-1990.
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    val text = format.format(profileState.value.birthday!!)
                    val color = AppTheme.colors().text.primary
                    val style = AppTypography.titleMedium(AppTheme.typography())
                    Text(
                        text = text,
                        modifier = modifier,
                        color = color,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = style,
                    )
                }
            }
        }
    }
}
