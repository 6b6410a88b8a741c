/*
 * Renders the value cell of the country row as an object of type @Composable (RowScope) -> Unit,
 * so a row-building composable that supplies the RowScope can call it like a lambda. Each
 * composition reads profileState.value.country, and because that read happens inside composition,
 * Compose recomposes the cell when the state changes. A null country shows the shared placeholder
 * string in the secondary text color. Any other value shows the flag and display name from
 * UserCountries in the primary color, and both branches use one right-aligned, single-line Text
 * that ellipsizes when too long.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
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

import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.AppTypography
import app.language.stringResourceLocale
import androidx.compose.ui.semantics.contentDescription

import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import app.theme.smallSpacing

/**
 * Value cell of the country row: flag and country name, or a placeholder when no country is set.
 */
internal class ProfileCountryRow(val profileState: State<ProfileViewModel.ProfileState>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        with(scope) {
            // weight(1f) comes from the caller's RowScope, so this cell takes the width left over
            // after its siblings in the outer row; the single child fills that width, so
            // SpaceBetween does not change its position.
            Row(Modifier.weight(1f), horizontalArrangement = Arrangement.SpaceBetween) {
                // A null country is the only case that counts as unset; any non-null value goes
                // through the UserCountries lookups below.
                if (profileState.value.country == null) {
                    // The content description differs between the branches ("country empty" versus
                    // "country"), so screen readers and semantics-based test matchers can tell an
                    // unset field from a filled one.
                    val modifier = Modifier
                        .semantics { contentDescription = "country empty" }
                        .padding(end = smallSpacing())
                        .fillMaxWidth()
                        .alignByBaseline()
                    // The placeholder comes from stringResourceLocale, the same resolver the other
                    // profile cells use for their empty state.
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
                        .semantics { contentDescription = "country" }
                        .padding(end = smallSpacing())
                        .fillMaxWidth()
                        .alignByBaseline()
                    // Flag and name are joined by two spaces: a flag F and name N yield "F  N",
                    // and that whole string is cut with an ellipsis on a narrow row.
                    val text = UserCountries.getFlag(profileState.value.country) + "  " +
                        UserCountries.getCountryDisplayName(profileState.value.country)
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
