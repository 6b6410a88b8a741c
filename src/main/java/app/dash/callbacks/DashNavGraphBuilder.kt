package app.dash.callbacks

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import kotlinx.coroutines.CoroutineScope
import nl.talririx.features.dash.onboarding.DashOnboardingActionContent
import nl.talririx.features.dash.onboarding.DashOnboardingActivity
import nl.talririx.features.dash.onboarding.DashOnboardingNavEntry
import nl.talririx.features.dash.onboarding.DashOnboardingStepContent

class DashNavGraphBuilder(
    val navController: NavHostController,
    val activity: DashOnboardingActivity,
    val enableOnboarding: Boolean,
    val coroutineScope: CoroutineScope,
) : Function1<Any, Any> {
    /**
     * Registers three type-safe destinations on the NavGraphBuilder passed as p1. The route
     * classes serve here only as destination keys.
     */
    override fun invoke(p1: Any): Any {
        (p1 as NavGraphBuilder).apply {
            val onboardingActivity = activity
            val navHostController = navController
            composable<DashboardViewModel> {
                DashOnboardingNavEntry(navHostController, onboardingActivity)
            }

            // enableOnboarding is fixed at construction, so a different value needs a new builder.
            composable<AdsViewModel> {
                DashOnboardingStepContent(onboardingActivity, enableOnboarding, navHostController)
            }

            composable<SettingsLanguageViewModel> {
                DashOnboardingActionContent(coroutineScope, onboardingActivity)
            }
        }
        return Unit
    }
}
