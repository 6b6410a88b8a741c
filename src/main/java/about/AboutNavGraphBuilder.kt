/*
 * Registers the three about-section destinations on a navigation graph. The class is itself a
 * (NavGraphBuilder) -> Unit, so an instance can be passed wherever a graph-building lambda is
 * expected. Each route's content is built from the shared view model, nav controller and callbacks
 * captured at construction.
 */
package about

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import landeto.cits.sdk.core.model.enums.CITSBaseURL

class AboutNavGraphBuilder(
    val state: AboutViewModel2,
    val navHostController: NavHostController,
    val onSelectBaseUrl: (selectedUrl: CITSBaseURL?) -> Unit,
    val onClose: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        with(
            receiver = navGraphBuilder,
        ) {
            composable<AboutDestination.AboutHomeDestination>(
            ) {
                AboutNavGraphContent(
                    navHostController,
                    state,
                    onClose
                ).invoke(this, it, currentComposer, 0)
            }

            // Only this route gets onSelectBaseUrl, so a chosen CITS base URL, which may be null,
            // is reported back to the caller from here.
            composable<AboutDestination.AboutCitsEnvironmentDestination>(
            ) {
                MenuNavGraphContent(
                    onSelectBaseUrl,
                    navHostController,
                    0
                ).invoke(this, it, currentComposer, 0)
            }

            composable<AboutDestination.AboutAndroidAutoDestination>(
            ) {
                AboutNavGraphContent2(
                    navHostController
                ).invoke(this, it, currentComposer, 0)
            }
        }

    }
}
