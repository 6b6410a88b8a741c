/*
 * Draws the settings top app bar. The title is the string resource whose id titleRes holds, the
 * bar uses the theme's top-bar container color, the back icon comes from
 * SettingsScreenNavigationContent, and there are no action buttons.
 */
package settings.general

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.compose.wrappers2.AppTheme
import app.design.composables.DefaultTopAppBar
import app.design.composables.defaultTopAppBarColors
import app.language.stringResourceLocale
import app.theme.surfaceColor

@Composable
fun SettingsScreenContent(
    titleRes: State<Int>,
    settingsViewModel: SettingsHomeViewModel,
    navController: NavHostController,
    onBack: () -> Unit,
    isVisible: State<Boolean>,
    isEnabled: State<Boolean>,
) {
    DefaultTopAppBar(
        modifier = Modifier.background(surfaceColor()),
        title = stringResourceLocale(titleRes.value),
        colors = defaultTopAppBarColors(AppTheme.current().colors().topBar().container()),
        navigationIcon = {
            SettingsScreenNavigationContent(
                settingsViewModel,
                navController,
                onBack,
                isVisible,
                isEnabled,
            )()
        },
        actions = {}
    )
}
