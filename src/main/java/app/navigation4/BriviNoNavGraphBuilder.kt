/*
 * When invoked, registers two warning-settings destinations on a navigation graph. Both routes
 * take their content from the view models and handlers given to the constructor.
 */
package app.navigation4

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import settings.general.SettingsHomeViewModel
import settings.warnings.WarningsSettingsViewModel
import app.settings.warnings.DisabledCountriesViewModel

class BriviNoNavGraphBuilder(
    private val presenter: WarningsSettingsViewModel,
    private val database: Function0<*>,
    private val appState: SettingsHomeViewModel,
    private val navController: NavHostController,
    private val callback: BooleanSettingAdapter,
    private val countriesState: DisabledCountriesViewModel,
) : Function1<NavGraphBuilder,Unit> {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // This home route gets the presenter, database, settings state, navController and
        // callback.
        navGraphBuilder.composable("valmelix_home",
            WarningsBorderComposable(presenter,database,appState,navController,callback)
        )
        // Gets the same callback instance as valmelix_home, plus the disabled-countries view
        // model.
        navGraphBuilder.composable("disabled_countries",
            WarningsBorderRoute(countriesState,callback)
        )
    }
}
