package app.dash.callbacks

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import kotlinx.coroutines.CoroutineScope
import nl.talririx.features.dash.onboarding.DashOnboardingActionContent
import nl.talririx.features.dash.onboarding.DashOnboardingActivity
import nl.talririx.features.dash.onboarding.DashOnboardingNavEntry
import nl.talririx.features.dash.onboarding.DashOnboardingReadyToUseDestination
import nl.talririx.features.dash.onboarding.DashOnboardingStepContent

class DashNavGraphBuilder(
    val navController: NavHostController,
    val activity: DashOnboardingActivity,
    val enableOnboarding: Boolean,
    val coroutineScope: CoroutineScope,
) : Function1<Any, Any> {
    /**
     * Registers the three type-safe destinations on the NavGraphBuilder passed as p1: the start
     * (congratulations), the steps pager the start's button opens and the ready-to-use screen the
     * pager ends on. Each destination composes the Java content lambda built for it.
     */
    override fun invoke(p1: Any): Any {
        (p1 as NavGraphBuilder).apply {
            val onboardingActivity = activity
            val navHostController = navController
            composable<OnboardingScreenSerializer> {
                DashOnboardingNavEntry(navHostController, onboardingActivity).invoke(this, it, currentComposer, 0)
            }

            // enableOnboarding is fixed at construction, so a different value needs a new builder.
            composable<OnboardingDataSerializer> {
                DashOnboardingStepContent(onboardingActivity, enableOnboarding, navHostController).invoke(this, it, currentComposer, 0)
            }

            composable<DashOnboardingReadyToUseDestination> {
                DashOnboardingActionContent(coroutineScope, onboardingActivity).invoke(this, it, currentComposer, 0)
            }
        }
        return Unit
    }
}
