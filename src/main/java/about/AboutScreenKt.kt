/*
 * Hosts navigation for the About section, starting at AboutHomeDestination with routes from
 * AboutNavGraphBuilder. The builder is remembered with all four inputs as keys, so a new onClose
 * or onSelectBaseUrl lambda instance causes it to be rebuilt.
 */
@file:JvmName("AboutScreenKt")

package about

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import landeto.cits.sdk.core.model.enums.CITSBaseURL

@Composable
fun AboutScreen(
    viewModel: AboutViewModel2,
    navController: NavHostController,
    onSelectBaseUrl: (CITSBaseURL?) -> Unit,
    onClose: () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = AboutDestination.AboutHomeDestination,
        builder = remember(viewModel, navController, onSelectBaseUrl, onClose) {
            AboutNavGraphBuilder(viewModel, navController, onSelectBaseUrl, onClose)
        }
    )
}
