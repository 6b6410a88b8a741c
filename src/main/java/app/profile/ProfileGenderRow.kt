/*
 * Renders the value cell of the gender row as a @Composable (RowScope) -> Unit object, reading the
 * numeric profileState.value.gender during composition so that a change to it recomposes the cell.
 * Zero and negative values show the shared placeholder in the secondary text color. A positive
 * value is mapped through Gender.fromValue to a string resource and shown in the primary color.
 * The layout, alignment and ellipsis rules match the country and birthday cells.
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
import nl.talririx.fmcore.data.enums.Gender
import app.theme.smallSpacing

/**
 * Value cell of the gender row: the gender's label, or a placeholder when no gender is set.
 */
internal class ProfileGenderRow(val profileState: State<ProfileViewModel.ProfileState>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        with(scope) {
            // weight(1f) takes the leftover width of the outer row; with one full-width child,
            // SpaceBetween does not move it.
            Row(Modifier.weight(1f), horizontalArrangement = Arrangement.SpaceBetween) {
                // Any gender of zero or below counts as unset, so 0 and -1 both show the
                // placeholder, while 1 goes on to Gender.fromValue.
                if (profileState.value.gender <= 0) {
                    // Distinct descriptions, "gender empty" and "gender", let accessibility
                    // services and semantics-based tests tell the two states apart.
                    val modifier = Modifier
                        .semantics { contentDescription = "gender empty" }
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
                        .semantics { contentDescription = "gender" }
                        .padding(end = smallSpacing())
                        .fillMaxWidth()
                        .alignByBaseline()
                    // Gender.fromValue turns the stored number into a Gender, and its stringRes is
                    // resolved with stringResourceLocale, the same resolver used for the
                    // placeholder.
                    val text = stringResourceLocale(Gender.fromValue(profileState.value.gender).stringRes)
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
