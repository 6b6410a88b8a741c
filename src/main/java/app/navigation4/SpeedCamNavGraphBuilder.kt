/*
 * When invoked, registers two speed-camera destinations on a navigation graph. Both routes take
 * their content from the view models and handlers given to the constructor.
 */
package app.navigation4

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import settings.general.SettingsHomeViewModel
import settings.warnings.WarningsSettingsViewModel
import draneza.DisabledSpeedCamsViewModel

class SpeedCamNavGraphBuilder(
    private val presenter: WarningsSettingsViewModel,
    private val database: Function0<*>,
    private val appState: SettingsHomeViewModel,
    private val navController: NavHostController,
    private val alertHandler: BooleanToggleAction,
    private val settingsState: DisabledSpeedCamsViewModel,
) : Function1<NavGraphBuilder,Unit> {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // This home route gets the presenter, database, settings state, navController and
        // alertHandler.
        navGraphBuilder.composable("speed_cam_home",
            WarningsSpeedCamGraphRoute(presenter,database,appState,navController,alertHandler)
        )
        // Gets the same alertHandler instance as speed_cam_home, plus the disabled-speed-cams view
        // model.
        navGraphBuilder.composable("disabled_speed_cams",
            WarningsSpeedCamScreenRoute(settingsState,alertHandler)
        )
    }
}
