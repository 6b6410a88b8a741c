/*
 * Shows the profile email as a single end-aligned line that fills the row width left by its
 * siblings, always in the secondary text color.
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

@Composable
fun RowScope.ProfileValueText(state: State<ProfileModel>) {
    // The weight(1f) modifier needs the RowScope receiver and gives this row the remaining
    // horizontal space.
    Row(modifier = Modifier.weight(1f)) {
        // A null email becomes an empty string, so unlike the username field no placeholder
        // appears and the text stays blank. Overflowing addresses are cut with an ellipsis.
        Text(
            modifier = Modifier
                .semantics { }
                .padding(start = 0.dp, top = 0.dp, end = AppTheme.dimens.padding.medium, bottom = 0.dp)
                .fillMaxWidth()
                .alignByBaseline(),
            text = state.value.email ?: "",
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.titleMedium(AppTheme.typography),
            color = AppTheme.colors.text.secondary,
        )
    }
}
