package nl.talririx.fmx.activities.menu.about

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import about.AboutDestination
import about.AboutNavGraphBuilder
import about.AboutViewModel2
import app.compose.wrappers2.AppTheme
import app.dialogs.MapActions
import app.core.AppPrefs
import dagger.hilt.android.AndroidEntryPoint
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow

/**
 * The about screens of the menu: the home (version, links, licences, diagnosis), the C-ITS
 * environment and Android Auto. Back pops the about graph and closes the screen at its start.
 */
@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {
    val viewModel: AboutViewModel2 by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            val backCallback = remember { AboutBackCallback(navController, this) }
            DisposableEffect(backCallback) {
                onBackPressedDispatcher.addCallback(backCallback)
                onDispose { backCallback.remove() }
            }
            AppTheme(DarkThemeFlow.darkThemeFlow) {
                NavHost(
                    navController = navController,
                    startDestination = AboutDestination.AboutHomeDestination,
                    builder = AboutNavGraphBuilder(
                        viewModel,
                        navController,
                        // The chosen C-ITS environment is kept as the base URL the C-ITS service
                        // connects to.
                        { url -> AppPrefs.citsBaseUrl.putString(this, url?.name) },
                        { MapActions(this, 9).invoke() },
                    ),
                )
            }
        }
    }
}
