/*
 * Renders a small ProLabel at the end of a row, with its state chosen from the profile's proType.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile.ProfileViewModel.ProfileState as ProfileModel
import composables.texts.FontSpec.CustomFont
import composables.texts.ScreenState
import composables.texts.ProLabel
import app.theme2.DimensLocals.LocalDimens

@Composable
fun RowScope.ProfileSpacerItem(state: State<ProfileModel>) {
    // The end padding comes from LocalDimens, so it follows whatever dimensions the composition
    // provides.
    ProLabel(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = LocalDimens.current.padding.medium,
                bottom = 0.dp,
            ),
        size = CustomFont.Size2.Small,
        state = if (!state.value.proType.isActive() && !state.value.proType.isTrial()) {
            // Empty is chosen only when proType is neither active nor trial. If either check is
            // true, as in a trial, the label gets Loaded.
            ScreenState.Empty
        } else {
            ScreenState.Loaded
        },
    )
}
