/*
 * When invoked, registers four autostart destinations on a navigation graph and builds each
 * route's content from the constructor's objects.
 */
package app.navigation4

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.autostart.AutoStartViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.util.DispatchHandler
import settings.general.SettingsHomeViewModel

class AutostartNavGraphBuilder(val appState : SettingsHomeViewModel, val navController : NavHostController, val session : DispatchHandler, val repository : ConfirmationDialogViewModel, val cameraState : AutoStartViewModel, val database : Function0<*>) : Function1<NavGraphBuilder,Unit> {

    /**
     * Only autostart_home gets appState and navController. bluetooth_start and motion_start share
     * database, session, cameraState and repository. hardware_start gets only cameraState,
     * repository and session.
     */
    override fun invoke(p1: NavGraphBuilder) {
        p1.composable("autostart_home",
            AutoStartGraphContent(appState,navController,session,repository)
        )
        p1.composable("bluetooth_start",
            AutoStartGraphContent2(database,session,cameraState,repository)
        )
        p1.composable ("motion_start",
            AutostartComposable(database,session,cameraState,repository)
        )
        p1.composable("hardware_start",
            AutoStartRoute(cameraState,repository,session)
        )
    }
}
