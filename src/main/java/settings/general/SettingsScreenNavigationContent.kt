/*
 * Draws the settings screen's leading navigation button, showing at most one button from two state
 * flags and sending its click either to the view model or to the caller's back callback.
 */
package settings.general

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.compose.wrappers2.AppTheme
import app.theme.smallSpacing
import app.theme.defaultSpacing

class SettingsScreenNavigationContent(
    val actions: SettingsHomeViewModel,
    val navController: NavHostController,
    val onNavigateBack: () -> Unit,
    val showCloseButton: State<Boolean>,
    val showBackButton: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The close flag wins, so if both flags are true only the close button appears; it asks
        // the view model to close with navController.
        if (showCloseButton.value) {
            IconButton(
                onClick = {
                    actions.onCloseClicked(navController)
                },
                modifier = Modifier
                    .padding(start = smallSpacing())
                    .size(AppTheme.dimensions().iconButton().size()),
                content = SettingsBackIconLambda,
            )
        } else if (showBackButton.value) {
            // It gets extra end spacing and calls onNavigateBack.
            IconButton(
                onClick = { onNavigateBack() },
                modifier = Modifier
                    .padding(
                        start = smallSpacing(),
                        end = defaultSpacing()
                    ).size(AppTheme.dimensions().iconButton().size()),
                content = SettingsCloseIconLambda,
            )
        }
    }
}
