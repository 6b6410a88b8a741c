/*
 * Shows the profile username as one end-aligned line that fills the row's leftover width. When no
 * username is set, it falls back to a localized empty-field text.
 */
package app.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.AppTypography
import app.profile.ProfileViewModel.ProfileState as ProfileModel
import app.language.stringResourceLocale as localizedString
import nl.talririx.R

@Composable
fun RowScope.ProfileFieldText(state: State<ProfileModel>) {
    // weight(1f) is a RowScope modifier, which is why this composable is an extension on RowScope.
    // It lets this row take the width left by its siblings.
    Row(modifier = Modifier.weight(1f)) {
        // Null and empty usernames are treated alike. For example, "" shows the placeholder in
        // secondary color, while "user42" shows itself in primary. Long names are cut to one line
        // with an ellipsis.
        Text(
            modifier = Modifier
                .semantics { }
                .padding(start = 0.dp, top = 0.dp, end = AppTheme.dimens.padding.medium, bottom = 0.dp)
                .fillMaxWidth()
                .alignByBaseline(),
            text = state.value.username.takeIf { !it.isNullOrEmpty() } ?: localizedString(R.string.profile_settings_empty_field),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.titleMedium(AppTheme.typography),
            color = if (state.value.username.isNullOrEmpty()) AppTheme.colors.text.secondary else AppTheme.colors.text.primary,
        )
    }
}
